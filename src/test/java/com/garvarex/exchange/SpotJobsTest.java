package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.logIn;
import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.type;
import static com.garvarex.exchange.AppSession.waitFor;
import static com.garvarex.exchange.AppSession.tabs;
import static com.garvarex.exchange.AppSession.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.market.coin.CoinMarketCache;
import app.market.coin.LoginManager;
import com.garvarex.exchange.new_version.activity.CurrentEntrustActivity;
import com.garvarex.exchange.new_version.activity.HistoryEntrustActivity;
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.ExchangeServer;

/** Spot trading jobs from the main screen's trade tab against the replacement server (C1-C4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SpotJobsTest {
    private static final String EMAIL = "cid@example.com";
    private ExchangeServer server;
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
        // The chosen pair is kept in the app's store and live data, which the tests of one run share: start on the default.
        CoinMarketCache.store.removeValuesForKeys(new String[] {"current_coin_map"});
        if (CVCTradeFragment.Companion.getCoinMapLive().getValue() != null) {
            CVCTradeFragment.Companion.getCoinMapLive().setValue(CoinMarketCache.Companion.getInstance().getCurrentCoinMap());
        }
        main = logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, EMAIL, "Secret123");
    }

    @After
    public void stop() {
        LoginManager.getInstance().logout();
        AppSession.stop(server);
    }

    /** Presses the trade tab (the third) and gives the trade screen's view. */
    private View tradeTab() {
        tabs(main).getChildAt(2).performClick();
        assertTrue(waitFor(() -> trade() != null && trade().getView() != null, 5_000));
        return trade().getView();
    }

    private CVCTradeFragment trade() {
        return shown(main.getSupportFragmentManager(), CVCTradeFragment.class);
    }

    /** Picks limit or market (0 or 1) in the order-type list of the trade form. */
    private void chooseOrderType(View screen, int position) {
        screen.findViewById(R.id.tv_order_type).performClick();
        DialogFragment[] shown = new DialogFragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) shown[0] = (DialogFragment) f;
            }
            return shown[0] != null;
        }, 5_000));
        RecyclerView list = shown[0].getView().findViewById(R.id.mRecyclerView);
        assertTrue(waitFor(() -> list.getChildCount() > position, 2_000));
        list.getChildAt(position).performClick();
        waitFor(() -> false, 300);
    }

    /** The order form that shows: each depth layout holds one, and the hidden one comes first in the layout. */
    private static View form(View screen) {
        View horizontal = screen.findViewById(R.id.v_horizontal_depth);
        return horizontal.getVisibility() == View.VISIBLE ? horizontal : screen.findViewById(R.id.v_vertical_depth);
    }

    /** Fills in an order in the shown form: the order type (0 limit, 1 market), the side tab, then price and amount. */
    private void fill(View screen, int orderType, int side, String price, String volume) {
        chooseOrderType(form(screen), orderType);
        ViewGroup sides = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.stl_buy_sell)).getChildAt(0);
        sides.getChildAt(side).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the switch clears the price field
        if (orderType == 0) type(form(screen).findViewById(R.id.et_price), price);
        type(form(screen).findViewById(R.id.et_volume), volume);
    }

    /** Places a limit order through the shown trade form and its button. */
    private void placeLimit(View screen, int side, String price, String volume) {
        fill(screen, 0, side, price, volume);
        form(screen).findViewById(R.id.cbtn_create_order).performClick();
    }

    /** The texts of the open-order list. */
    private static String openOrders(View screen) {
        return texts(screen.findViewById(R.id.rv_current_entrust));
    }

    /** C1: a limit buy below the market is accepted and shows among the pair's open orders. */
    @Test
    public void placeALimitBuyThatShowsAmongTheOpenOrders() {
        View screen = tradeTab();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("Available 10000"), 10_000));
        placeLimit(screen, 0, "60000", "0.01");
        assertTrue(openOrders(screen), waitFor(() -> openOrders(screen).contains("60000"), 10_000));
        String row = openOrders(screen);
        assertTrue(row, row.contains("BTC/USDT") && row.contains("0.01"));
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("Available 9400"), 10_000));
        TextView level = ((ViewGroup) form(screen).findViewById(R.id.ll_sell)).getChildAt(0).findViewById(R.id.tv_price_item_for_depth);
        assertTrue(level.getText().toString(), waitFor(() -> level.getText().toString().matches("\\d+\\.\\d{2}"), 5_000)); // BTC's finest step, 0.01

        // A limit sell above the market keeps its typed price through the next price pushes and rests at it.
        fill(screen, 0, 1, "71500", "0.001");
        waitFor(() -> false, 3_000);
        assertEquals("71500", ((TextView) form(screen).findViewById(R.id.et_price)).getText().toString());
        form(screen).findViewById(R.id.cbtn_create_order).performClick();
        assertTrue(openOrders(screen), waitFor(() -> openOrders(screen).contains("71500"), 10_000));
    }

    /** C3: the open order's cancel button cancels it on the server; it leaves the list and its funds are free again. */
    @Test
    public void cancelAnOpenOrder() {
        View screen = tradeTab();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("Available 10000"), 10_000));
        placeLimit(screen, 0, "60000", "0.01");
        RecyclerView list = screen.findViewById(R.id.rv_current_entrust);
        assertTrue(waitFor(() -> openOrders(screen).contains("60000") && texts(screen).contains("Available 9400"), 10_000));
        list.getChildAt(0).findViewById(R.id.text_cancel_entrust).performClick();
        assertTrue(openOrders(screen), waitFor(() -> !openOrders(screen).contains("60000"), 10_000));
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("Available 10000"), 10_000));
    }

    /**
     * C4: a limit buy above the market fills at once and leaves the open orders; the history screen shows it filled, a
     * cancelled sell as cancelled and a market sell, and its filter's side, order type and cancelled switch pick them.
     */
    @Test
    public void aFilledOrderShowsInTheHistory() {
        View screen = tradeTab();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("Available 10000"), 10_000));
        placeLimit(screen, 0, "70000", "0.01");
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("Available 93"), 10_000));
        assertFalse(openOrders(screen).contains("70000"));

        placeLimit(screen, 1, "71500", "0.001");
        assertTrue(waitFor(() -> openOrders(screen).contains("71500"), 10_000));
        ((RecyclerView) screen.findViewById(R.id.rv_current_entrust)).getChildAt(0).findViewById(R.id.text_cancel_entrust).performClick();
        assertTrue(openOrders(screen), waitFor(() -> !openOrders(screen).contains("71500"), 10_000));
        fill(screen, 1, 1, "", "0.005");
        form(screen).findViewById(R.id.cbtn_create_order).performClick();

        screen.findViewById(R.id.ll_all_entrust_order).performClick();
        CurrentEntrustActivity current = next(main, CurrentEntrustActivity.class);
        current.findViewById(R.id.tv_history_order).performClick();
        HistoryEntrustActivity history = next(current, HistoryEntrustActivity.class);
        View list = history.findViewById(R.id.rv_history_entrust);
        assertTrue(texts(list), waitFor(() -> texts(list).contains("Cancelled") && texts(list).contains(history.getString(R.string.SELL)), 10_000));
        String rows = texts(list);
        assertTrue(rows, rows.contains(history.getString(R.string.BUY)) && rows.contains(history.getString(R.string.base_completed))
                && rows.contains("70000") && rows.contains("0.01") && rows.contains(history.getString(R.string.SELL)));

        // The filter: sells, with "show cancelled orders" off, leaves the market sell alone; limit orders with it on, the
        // cancelled limit sell.
        history.findViewById(R.id.right_icon).performClick();
        history.findViewById(R.id.tv_commissioned_side_sell).performClick();
        assertFalse(((CompoundButton) history.findViewById(R.id.switch_visible_cancellations)).isChecked());
        history.findViewById(R.id.cub_confirm).performClick();
        assertTrue(waitFor(() -> !texts(list).contains("70000") && texts(list).contains("BTC/USDT"), 10_000));
        rows = texts(list);
        assertTrue(rows, rows.contains(history.getString(R.string.all_price)) && !rows.contains("71500") && !rows.contains("Cancelled"));
        history.findViewById(R.id.right_icon).performClick();
        history.findViewById(R.id.tv_commissioned_type_limit).performClick();
        ((CompoundButton) history.findViewById(R.id.switch_visible_cancellations)).setChecked(true);
        history.findViewById(R.id.cub_confirm).performClick();
        assertTrue(waitFor(() -> texts(list).contains("71500"), 10_000));
        rows = texts(list);
        assertTrue(rows, rows.contains("Cancelled") && !rows.contains(history.getString(R.string.all_price)) && !rows.contains("70000"));
    }

    /** C2: the pair name opens the drawer's pair search; a found pair becomes the trade screen's pair and the drawer closes. */
    @Test
    public void switchThePairFromTheDrawerSearch() {
        View screen = tradeTab();
        assertTrue(waitFor(() -> "BTC/USDT".contentEquals(((TextView) screen.findViewById(R.id.tv_coin_map)).getText()), 5_000));
        chooseOrderType(form(screen), 0);
        TextView price = form(screen).findViewById(R.id.et_price), close = screen.findViewById(R.id.tv_close_price);
        assertTrue(waitFor(() -> price.length() > 0, 10_000));
        String btcPrice = price.getText().toString();
        screen.findViewById(R.id.tv_coin_map).performClick();
        DrawerLayout drawer = main.findViewById(R.id.ly_drawer);
        assertTrue(waitFor(() -> drawerOpen(drawer), 5_000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.et_search).getVisibility());

        type(main.findViewById(R.id.et_search), "eth");
        ViewPager pages = main.findViewById(R.id.vp_market);
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        RecyclerView rows = page.getView().findViewById(R.id.rv_search_coin);
        assertTrue(texts(rows), waitFor(() -> texts(rows).contains("ETH/USDT") && !texts(rows).contains("BTC/USDT"), 5_000));
        rows.getChildAt(0).performClick();

        assertTrue(waitFor(() -> "ETH/USDT".contentEquals(((TextView) screen.findViewById(R.id.tv_coin_map)).getText()), 5_000));
        assertTrue(waitFor(() -> !drawerOpen(drawer), 5_000));
        // The limit form's price follows the new pair's close (which moves on with each tick), and its converted price shows.
        assertTrue(price.getText() + " / " + close.getText(), waitFor(() -> !btcPrice.contentEquals(price.getText())
                && price.length() > 0 && Math.abs(Double.parseDouble(price.getText().toString())
                / Double.parseDouble(close.getText().toString().replace(",", "")) - 1) < 0.05, 10_000));
        TextView converted = form(screen).findViewById(R.id.tv_convert_price);
        assertTrue(converted.isShown() && !"--".contentEquals(converted.getText()));
    }

    /** The form refuses a limit order without a price, and one beyond the balance, with its message; nothing reaches the server. */
    @Test
    public void theFormRefusesAnOrderWithoutPriceOrBeyondTheBalance() {
        View screen = tradeTab();
        View window = main.getWindow().getDecorView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("Available 10000"), 10_000));
        placeLimit(screen, 0, "", "0.01");
        assertTrue(texts(window), waitFor(() -> texts(window).contains(main.getString(R.string.price_null_tips)), 5_000));

        placeLimit(screen, 0, "60000", "1");
        assertTrue(texts(window), waitFor(() -> texts(window).contains(main.getString(R.string.money_bug_tip)), 5_000));
        waitFor(() -> false, 1_000);
        assertFalse(openOrders(screen), openOrders(screen).contains("60000"));
        assertTrue(texts(screen), texts(screen).contains("Available 10000"));

        // an amount begun with the point is cleared; the price typed before it stays
        fill(screen, 0, 0, "60000", ".");
        assertEquals("60000", ((TextView) form(screen).findViewById(R.id.et_price)).getText().toString());
        assertEquals("", ((TextView) form(screen).findViewById(R.id.et_volume)).getText().toString());
    }

    /** Whether the drawer has slid fully open; runs the frame's scroll step the host draws no frames for. */
    private static boolean drawerOpen(DrawerLayout drawer) {
        drawer.computeScroll();
        return drawer.isDrawerOpen(GravityCompat.START);
    }
}
