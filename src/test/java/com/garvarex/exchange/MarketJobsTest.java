package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.waitFor;
import static com.garvarex.exchange.AppSession.tabs;
import static com.garvarex.exchange.AppSession.startRates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.market.coin.CoinListStore;
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity;
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment;
import com.garvarex.exchange.new_version.fragment.NewVersionMarketFragment;
import com.garvarex.exchange.new_version.view.CustomCheckBoxView;
import com.garvarex.exchange.ui.activity.CoinMapActivity;
import com.garvarex.exchange.ui.fragment.LikesFragment;
import com.tencent.mmkv.MMKV;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.ExchangeServer;

/** Home page and market jobs from the main screen against the replacement server (D1-D4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MarketJobsTest {
    private static final Pattern PERCENT = Pattern.compile("^[+-]?\\d+\\.\\d+%$", Pattern.MULTILINE);
    private ExchangeServer server;
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        // Favourites and search history live in MMKV, which the tests of one run share.
        MMKV.defaultMMKV().removeValuesForKeys(new String[] {"like", "history"});
        startRates(); // the rates are in before the main screen opens
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // delivers what the test's last step posted, as the app's looper would
        AppSession.stop(server);
    }

    /**
     * D1: the home tab shows the server's newest notice, its shortcuts and services, and the ranking tabs with the
     * pairs ordered by the day's change and the coins by turnover; a service entry routes to the market tab.
     */
    @Test
    public void homePageShowsNoticesShortcutsAndRankings() {
        View screen = main.getWindow().getDecorView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("BTC/USDT"), 15_000));
        String home = texts(screen);
        for (String shown : new String[] {"Trading pairs", "Verify identity", "C2C trade", "Beginner guide",
                "Invite rewards", "Markets", "Gainers", "Losers", "Turnover"}) {
            assertTrue(shown + " in\n" + home, home.contains(shown));
        }
        NewVersionHomepageFragment page = (NewVersionHomepageFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.flContent);
        List<Fragment> rankings = page.getFragments();
        assertEquals(3, rankings.size());
        List<Double> rising = changes(rankings.get(0).getView());
        List<Double> falling = changes(rankings.get(1).getView());
        assertEquals(4, rising.size());
        for (int i = 1; i < rising.size(); i++) {
            assertTrue("gainers " + rising, rising.get(i - 1) >= rising.get(i));
            assertTrue("losers " + falling, falling.get(i - 1) <= falling.get(i));
        }
        // The turnover ranking lists coins, each with its day's turnover and its price in the user's currency.
        clickText(screen, "Turnover");
        Pattern coinRow = Pattern.compile("^BTC\n[0-9.]+[KMB]?\n[1-9][0-9]*\\.[0-9]{2}$", Pattern.MULTILINE);
        waitFor(() -> rankings.get(2).getView() != null && coinRow.matcher(texts(rankings.get(2).getView())).find(), 10_000);
        View turnover = rankings.get(2).getView();
        assertTrue(texts(screen), turnover != null && coinRow.matcher(texts(turnover)).find());

        clickText(screen, "Markets");
        assertTrue(waitFor(() -> {
            Fragment market = main.getSupportFragmentManager().findFragmentByTag(NewVersionMarketFragment.class.getName());
            return market != null && market.isVisible();
        }, 5_000));
    }

    /**
     * D2: the market tab opens on the USDT zone (no favourites yet), whose rows get their prices from the socket;
     * the favourites zone offers the server's most traded pairs, and "add to favourites" keeps them there.
     */
    @Test
    public void marketTabListsTheZoneAndKeepsAFavouritesZone() {
        NewVersionMarketFragment market = pressMarketTab();
        ViewPager pager = market.getView().findViewById(R.id.vp_market);
        assertEquals(1, pager.getCurrentItem());
        View zone = market.getFragments().get(1).getView();
        assertTrue(texts(zone), waitFor(() -> changes(zone).size() == 4 && !texts(zone).contains("\n--\n"), 15_000));
        for (String pair : new String[] {"BTC/USDT", "ETH/USDT", "LTC/USDT", "XRP/USDT"}) {
            assertTrue(texts(zone), texts(zone).contains(pair));
        }

        pager.setCurrentItem(0);
        LikesFragment likes = (LikesFragment) market.getFragments().get(0);
        View page = likes.getView();
        assertTrue(texts(page), waitFor(() -> texts(page).contains("XRP/USDT"), 10_000));
        page.findViewById(R.id.cubtn_view).performClick();
        assertEquals(4, CoinListStore.INSTANCE.loadMap(true).size());
        assertTrue(CoinListStore.INSTANCE.isLiked("btcusdt"));
        assertTrue(texts(page), waitFor(() -> page.findViewById(R.id.rv_market_detail).isShown()
                && changes(page.findViewById(R.id.rv_market_detail)).size() == 4, 15_000));
    }

    /**
     * D3: the market tab's search finds a pair by part of its symbol, its button adds it to the favourites and a
     * second press removes it; picking a found pair keeps it in the search history.
     */
    @Test
    public void searchFindsAPairAndTogglesItsFavourite() {
        CoinMapActivity search = openSearch();
        View screen = search.getWindow().getDecorView();
        AppSession.type(search.findViewById(R.id.et_search), "eth");
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("ETH\n/USDT"), 5_000));
        assertFalse(texts(screen), texts(screen).contains("BTC"));

        RecyclerView list = search.findViewById(R.id.rv_coinmap);
        View add = list.getChildAt(0).findViewById(R.id.iv_add);
        add.performClick();
        assertTrue(CoinListStore.INSTANCE.isLiked("ethusdt"));
        add.performClick();
        assertFalse(CoinListStore.INSTANCE.isLiked("ethusdt"));

        list.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        assertTrue(CoinListStore.INSTANCE.loadMap(false).containsKey("ethusdt"));
    }

    /** A search that matches no pair shows the empty state instead of the list. */
    @Test
    public void searchWithNoMatchShowsTheEmptyState() {
        CoinMapActivity search = openSearch();
        View screen = search.getWindow().getDecorView();
        AppSession.type(search.findViewById(R.id.et_search), "doge");
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("No data"), 5_000));
        assertFalse(texts(screen), texts(screen).contains("/USDT"));
    }


    /**
     * D4: a pair tapped in the USDT zone opens its detail: the day's stats from the ticker push and the K-line
     * history from the socket, drawn by the chart.
     */
    @Test
    public void tappingAPairOpensItsKLineAndDayStats() {
        NewVersionMarketFragment market = pressMarketTab();
        View zone = market.getFragments().get(1).getView();
        assertTrue(texts(zone), waitFor(() -> findText(zone, "ETH/USDT") != null, 15_000));
        clickText(zone, "ETH/USDT");
        MarketDetail4Activity detail = next(main, MarketDetail4Activity.class);
        View screen = detail.getWindow().getDecorView();
        TextView close = detail.findViewById(R.id.tv_close_price);
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("ETH/USDT")
                && close.getText().toString().matches("[0-9.,]+") && detail.getKlineData().size() > 50, 15_000));

        // A period picked in the scale grid closes the grid and names the period on the scale label.
        RecyclerView scales = detail.findViewById(R.id.rv_kline_scale);
        assertTrue(scales.isShown());
        for (int i = 0; i < scales.getChildCount(); i++) {
            View item = scales.getChildAt(i);
            if ("1day".equals(((CustomCheckBoxView) item.findViewById(R.id.cb_scale)).getMiddle())) item.performClick();
        }
        assertFalse(scales.isShown());
        assertEquals("1day", ((TextView) detail.findViewById(R.id.tv_scale)).getText().toString());

        // The depth tab's buy-end label is a plain price near the pair's close.
        TextView buyEnd = detail.findViewById(R.id.customize_depth_chart).findViewById(R.id.tv_buy_price);
        double last = Double.parseDouble(close.getText().toString().replace(",", ""));
        assertTrue(buyEnd.getText().toString(), waitFor(() -> buyEnd.getText().toString().matches("[0-9.]+")
                && Math.abs(Double.parseDouble(buyEnd.getText().toString()) - last) < last * 0.05, 10_000));
    }

    private CoinMapActivity openSearch() {
        NewVersionMarketFragment market = pressMarketTab();
        market.getView().findViewById(R.id.iv_search).performClick();
        return next(main, CoinMapActivity.class);
    }

    private NewVersionMarketFragment pressMarketTab() {
        tabs(main).getChildAt(1).performClick();
        NewVersionMarketFragment[] market = new NewVersionMarketFragment[1];
        assertTrue(waitFor(() -> (market[0] = (NewVersionMarketFragment) main.getSupportFragmentManager()
                .findFragmentByTag(NewVersionMarketFragment.class.getName())) != null && market[0].isVisible(), 5_000));
        return market[0];
    }

    /** The day's changes ("+1.23%") a ranking page shows, top to bottom. */
    private static List<Double> changes(View page) {
        List<Double> out = new ArrayList<>();
        Matcher m = PERCENT.matcher(texts(page));
        while (m.find()) out.add(Double.parseDouble(m.group().replace("%", "").replace("+", "")));
        return out;
    }

    /** Clicks the shown text (or the nearest clickable view holding it), as a finger would. */
    private static void clickText(View root, String text) {
        TextView view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
    }

    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
