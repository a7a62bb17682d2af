/*
 * Drives the personal centre, the settings, the home page, the bottom tabs and the web product
 * screens against a fresh ExchangeServer. Each test starts signed out on a new MainActivity.
 * openPersonalCentre signs in first and openSettings goes one screen further. Most tests move on
 * by taking the activity the last screen started. After each test, stop signs out, stops the
 * server and resets language, theme, colour and product flags in CoinMarketCache.store.
 * startWithProductOn turns a web product on at the server, waits until the app has stored the
 * flag, and then builds a new main screen.
 */
package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.dialogOf;
import static com.garvarex.exchange.AppSession.logIn;
import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.waitFor;
import static com.garvarex.exchange.AppSession.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.exchange.ui.BinaryOptionJsBridge;
import app.exchange.ui.FinanceJsBridge;
import app.market.coin.CoinMarketCache;
import app.market.coin.LoginManager;
import app.util.AppLanguageUtils;
import com.coorchice.library.SuperTextView;
import com.garvarex.exchange.fiat.fragment.FiatFragment;
import com.garvarex.exchange.new_version.activity.RechargeActivity;
import com.garvarex.exchange.new_version.activity.ToggleLanguageActivity;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.new_version.fragment.NewVersionMarketFragment;
import com.garvarex.exchange.ui.activity.BinaryOptionActivity;
import com.garvarex.exchange.ui.activity.FinanceActivity;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.garvarex.exchange.ui.activity.SplashActivity;
import com.garvarex.exchange.ui.new_ui.AboutActivity;
import com.garvarex.exchange.ui.new_ui.AccountItemView;
import com.garvarex.exchange.ui.new_ui.ItemDetailActivity;
import com.garvarex.exchange.ui.new_ui.MailActivity;
import com.garvarex.exchange.ui.new_ui.NoticeActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.ExchangeServer;

/**
 * Announcements, inbox, language, colours, theme, about, help, customer service and the web products (H1-H10), from
 * the homepage avatar, the settings and the bottom bar against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    /**
     * The account signed in by the tests that need a user.
     */
    private static final String EMAIL = "hana@example.com";
    private ExchangeServer server;
    /**
     * Built signed out in start; tests that sign in replace it with what logIn returns.
     */
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
        LoginManager.getInstance().logout();
        // No login here, because some tests work signed out.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // A test that signed in leaves its session in the LoginManager singleton, so it is cleared
        // here.
        LoginManager.getInstance().logout();
        AppSession.stop(server);
        // The app's stores outlive a test: back to English, day, green for rises and no web products.
        AppLanguageUtils.saveLanguage(RuntimeEnvironment.getApplication(), AppLanguageUtils.LANGUAGE_EN);
        // The integer keys go back to 0; chooseRedForRises and switchToTheNightTheme set them to
        // 1.
        for (String key : new String[] {"theme_mode", "color_selected"}) CoinMarketCache.store.encode(key, 0);
        // The product flags are stored as strings, which startWithProductOn compares with "1".
        for (String key : new String[] {"financeOpen", "optionOpen"}) CoinMarketCache.store.encode(key, "0");
    }

    /** Signs in, then the homepage avatar opens the personal centre. */
    private PersonalCenterActivity openPersonalCentre() {
        main = logIn(main, server, EMAIL, "Secret123");
        // The homepage avatar is the way in, and the centre is the screen it starts.
        main.findViewById(R.id.iv_personal_logo).performClick();
        return next(main, PersonalCenterActivity.class);
    }

    private NewSettingActivity openSettings() {
        PersonalCenterActivity centre = openPersonalCentre();
        // Settings sit one screen deeper, behind the centre's settings row.
        centre.findViewById(R.id.aiv_setting).performClick();
        return next(centre, NewSettingActivity.class);
    }

    /** Picks an entry of the list dialog the activity shows. */
    private static void choose(AppCompatActivity activity, int item) {
        RecyclerView list = dialogOf(activity).findViewById(R.id.mRecyclerView);
        // item is zero-based and the wait needs more than item rows, so choose(settings, 1) waits
        // for two rows.
        assertTrue(waitFor(() -> list.getChildCount() > item, 5_000));
        list.getChildAt(item).performClick();
    }

    /** The page at url as the server gives it. */
    private static String page(String url) throws Exception {
        // Fetches the page over HTTP straight from the server, outside the app, to check what the
        // app pointed at.
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The app starts again after public/index turned a web product on for English; gives its main screen. */
    private MainActivity startWithProductOn(String flag) {
        // For example, financeOpen sets financeOpen to 1 and financeOpenLanguage to en at the
        // server.
        server.setFlag(flag, "1");
        server.setFlag(flag + "Language", "en");
        // Asks the app to fetch public info again now that the flags have changed.
        CoinMarketCache.getInstance().requestPublicInfo();
        // The stored flag turning "1" shows that the app has taken in the new info.
        assertTrue(waitFor(() -> "1".equals(CoinMarketCache.store.decodeString(flag)), 10_000));
        // The new main screen is built only after the flag is stored; the product tests then press
        // its item 4.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void pressTab(MainActivity activity, int tab) {
        // tab is the child index in the bottom bar: 1 is market, 3 is P2P, and 4 is the web
        // product when one is on.
        tabs(activity).getChildAt(tab).performClick();
    }

    /**
     * H1: the notices row lists the server's announcements, newest first; one opens its page, as the home tab's
     * ticker does.
     */
    @Test
    public void readTheAnnouncements() throws Exception {
        PersonalCenterActivity centre = openPersonalCentre();
        // The centre's announcement row opens the notice list.
        centre.findViewById(R.id.aiv_announcement).performClick();
        NoticeActivity notices = next(centre, NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        // Exactly two notices must load.
        assertTrue(waitFor(() -> list.getChildCount() == 2, 10_000));
        // Newest first: the trading pairs notice sits above the server-start one.
        assertTrue(texts(list.getChildAt(0)).startsWith("Trading pairs"));
        assertTrue(texts(list.getChildAt(1)).startsWith("Local exchange server started"));
        list.getChildAt(0).performClick();
        ItemDetailActivity detail = next(notices, ItemDetailActivity.class);
        assertTrue(texts(detail.findViewById(R.id.v_title)).contains("Trading pairs"));
        // The detail screen loads the notice's URL in its WebView; the shadow reports the last URL
        // loaded.
        String url = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Notice 2 is the trading pairs notice, the newer of the two.
        assertEquals(server.baseUrl() + "notice/2", url);
        // The served page, fetched separately, must carry the pairs text.
        assertTrue(page(url).contains("Spot pairs open: "));

        ViewSwitcher ticker = main.findViewById(R.id.vtc_advertising);
        // The ticker rotates, so the test waits until the trading pairs notice is the current
        // view.
        assertTrue(waitFor(() -> "Trading pairs".equals(((TextView) ticker.getCurrentView()).getText().toString()), 10_000));
        ticker.getCurrentView().performClick();
        InnerBrowserActivity browser = next(main, InnerBrowserActivity.class);
        // The ticker must open the same URL as the notice list.
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * H2: the unread badge shows the login notice; the inbox lists it and marks the mail read, so back in the centre
     * the badge is gone.
     */
    @Test
    public void readTheInboxAndMarkItRead() {
        main = logIn(main, server, EMAIL, "Secret123");
        main.findViewById(R.id.iv_personal_logo).performClick();
        // A controller is built around the started centre so the test can pause and resume it.
        ActivityController<PersonalCenterActivity> controller =
                Robolectric.buildActivity(PersonalCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        PersonalCenterActivity centre = controller.get();
        // The mail row's badge must become visible once the unread count arrives.
        View badge = ((AccountItemView) centre.findViewById(R.id.aiv_mail)).badgeView;
        assertTrue(waitFor(() -> badge.getVisibility() == View.VISIBLE, 10_000));

        centre.findViewById(R.id.aiv_mail).performClick();
        // The centre is paused while the inbox is in front.
        controller.pause();
        MailActivity mail = next(centre, MailActivity.class);
        View list = mail.findViewById(R.id.rv_mail);
        // Both the subject and the start of the body must appear.
        assertTrue(texts(list), waitFor(() -> texts(list).contains("Login notice")
                && texts(list).contains("New login to your account on "), 10_000));
        // Opening the inbox must mark the mail read at the server.
        assertTrue(waitFor(() -> server.unreadMessages(EMAIL) == 0, 10_000));

        // After the centre resumes, as it would on going back, the badge must disappear.
        controller.resume();
        assertTrue(waitFor(() -> badge.getVisibility() == View.GONE, 10_000));
    }

    /** H3: choosing Arabic starts the app's screens again in it; the settings then name it. */
    @Test
    public void switchTheLanguage() {
        NewSettingActivity settings = openSettings();
        settings.findViewById(R.id.aiv_change_language).performClick();
        ToggleLanguageActivity languages = next(settings, ToggleLanguageActivity.class);
        RecyclerView list = languages.findViewById(R.id.rv_location);
        // Exactly two languages are offered.
        assertTrue(waitFor(() -> list.getChildCount() == 2, 5_000));
        // English comes first, then the second language under its own name, each on its own line
        // as texts joins them.
        assertEquals("English\n\u0627\u0644\u0639\u0631\u0628\u064a\u0629\n", texts(list));
        // Only the current language's row shows the tick.
        assertEquals("English ticked", View.VISIBLE, list.getChildAt(0).findViewById(R.id.select_icon).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.select_icon).getVisibility());
        list.getChildAt(0).performClick();
        // Tapping the language already in use must start nothing.
        assertNull("the language in use restarts nothing", shadowOf(languages).getNextStartedActivity());
        list.getChildAt(1).performClick();

        // The new language restarts the app from the splash, and the language screen finishes.
        SplashActivity splash = next(languages, SplashActivity.class);
        assertTrue(languages.isFinishing());
        main = next(splash, MainActivity.class);
        // The main screen the splash hands over to must carry the ar locale.
        assertEquals("ar", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        main.findViewById(R.id.iv_personal_logo).performClick();
        PersonalCenterActivity centre = next(main, PersonalCenterActivity.class);
        centre.findViewById(R.id.aiv_setting).performClick();
        View row = next(centre, NewSettingActivity.class).findViewById(R.id.aiv_change_language);
        // The settings row names the chosen language in the same form as the list's second entry.
        assertTrue(texts(row).contains("\u0627\u0644\u0639\u0631\u0628\u064a\u0629"));
    }

    /** H4: red for rises is kept and shown on the row, and the market tab's rows take it. */
    @Test
    public void chooseRedForRises() {
        NewSettingActivity settings = openSettings();
        settings.findViewById(R.id.aiv_rise_and_fall_color).performClick();
        // Entry 1 of the colour dialog is red up, green down; entry 0 is the green-for-rises
        // default that stop restores.
        choose(settings, 1);
        assertTrue(texts(settings.findViewById(R.id.aiv_rise_and_fall_color)).contains("Red up, green down"));
        // The choice is stored under color_selected as 1.
        assertEquals(1, CoinMarketCache.store.decodeInt("color_selected", 0));

        // Tab 1 is the market tab.
        pressTab(main, 1);
        Fragment[] market = new Fragment[1];
        // The market fragment is found by its class name used as a tag, and it must be visible.
        assertTrue(waitFor(() -> (market[0] = main.getSupportFragmentManager().findFragmentByTag(
                NewVersionMarketFragment.class.getName())) != null && market[0].isVisible(), 5_000));
        // The rows checked belong to the second of the market fragment's pages.
        RecyclerView rows = ((NewVersionMarketFragment) market[0]).getFragments().get(1).getView().findViewById(R.id.rv_market_detail);
        int red = ContextCompat.getColor(main, R.color.red);
        int green = ContextCompat.getColor(main, R.color.green);
        assertTrue(waitFor(() -> {
            // An empty list means the rows have not loaded yet, so the wait goes on.
            if (rows.getChildCount() == 0) return false;
            for (int i = 0; i < rows.getChildCount(); i++) {
                SuperTextView change = rows.getChildAt(i).findViewById(R.id.tv_rose);
                String text = change.getText().toString();
                // Each row must show a percentage, or the wait goes on. Rows reading 0.00%, with
                // or without a sign, need no colour. Otherwise j must equal green for a leading
                // minus and red for anything else: +1.25% must be red and -0.50% green.
                if (!text.matches("[+-]?\\d+\\.\\d+%") || !text.matches("[+-]?0\\.00%") && change.j != (text.startsWith("-") ? green : red)) return false;
            }
            return true;
        }, 15_000));
    }

    /** H5: night is kept and the main screen starts again in a night configuration. */
    @Test
    public void switchToTheNightTheme() {
        NewSettingActivity settings = openSettings();
        settings.findViewById(R.id.aiv_skin_is_set).performClick();
        // Entry 1 of the theme dialog is night.
        choose(settings, 1);
        // Choosing night starts a new main screen.
        MainActivity restarted = next(settings, MainActivity.class);
        assertEquals(1, CoinMarketCache.store.decodeInt("theme_mode", 0));
        // The restarted screen's night bits must read yes.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                restarted.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    /**
     * H6: the about page shows the app's version and the server's rows; a newer build is offered and downloaded, and
     * the main screen offers it as it starts.
     */
    @Test
    public void seeTheAboutPageAndUpdate() {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.findViewById(R.id.aiv_about_us).performClick();
        AboutActivity about = next(centre, AboutActivity.class);
        View rows = about.findViewById(R.id.rv_about);
        // The version row V1.0(1) and the server's pair count must both show.
        assertTrue(texts(rows), waitFor(() -> texts(rows).contains("Version\nV1.0(1)\n") && texts(rows).contains("4 spot pairs"), 10_000));

        // The server now offers build 2 against the app's build 1.
        server.setLatestBuild(2);
        // cub_submit runs the update check.
        about.findViewById(R.id.cub_submit).performClick();
        View dialog = dialogOf(about);
        assertTrue(texts(dialog).contains("Build 2 is available (you have 1)."));
        // tvRight2 in the update dialog accepts the download, which leaves the app as a VIEW
        // intent to the build's URL.
        dialog.findViewById(R.id.tvRight2).performClick();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "download/app-2.apk", download.getDataString());

        // A freshly started main screen runs its own check and shows the offer right away.
        MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
        View offer = dialogOf(started);
        assertTrue(texts(offer), texts(offer).contains("-New version available\nBuild 2 is available (you have 1).\n"));
        offer.findViewById(R.id.layout_go).performClick();
        // Its go button opens the same download URL.
        assertEquals(download.getDataString(), shadowOf(started).getNextStartedActivity().getDataString());
    }

    /** H7: help opens the help centre under its title; the homepage guide opens the server's guide page. */
    @Test
    public void openTheHelpCentreAndGuide() throws Exception {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.findViewById(R.id.aiv_help_center).performClick();
        ItemDetailActivity help = next(centre, ItemDetailActivity.class);
        assertTrue(texts(help.findViewById(R.id.v_title)).contains("Help centre"));
        // The help page's URL ends with the language and the help-center path.
        assertTrue(shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/en/help-center"));

        ViewGroup functions = main.findViewById(R.id.ll_func);
        // The home page's function row fills from the server; it has four entries, and the third
        // is the guide.
        assertTrue(waitFor(() -> functions.getChildCount() == 4, 10_000));
        functions.getChildAt(2).performClick();
        InnerBrowserActivity guide = next(main, InnerBrowserActivity.class);
        String url = shadowOf((WebView) guide.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "guide", url);
        // The guide URL must serve the guide page.
        assertTrue(page(url).contains("<h1>Beginner guide</h1>"));
    }

    /** H8: the P2P tab's service button opens the server's customer service page for the user. */
    @Test
    public void contactCustomerService() throws Exception {
        main = logIn(main, server, EMAIL, "Secret123");
        // Tab 3 is P2P.
        pressTab(main, 3);
        assertTrue(waitFor(() -> {
            FiatFragment f = (FiatFragment) main.getSupportFragmentManager().findFragmentByTag(FiatFragment.class.getName());
            // The service button needs the URL the P2P fragment got from the server, so the test
            // waits until that URL is not empty.
            return f != null && !f.customerServiceUrl.isEmpty();
        }, 10_000));
        main.findViewById(R.id.mAvCustomerService).performClick();
        InnerBrowserActivity chat = next(main, InnerBrowserActivity.class);
        String url = shadowOf((WebView) chat.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The service URL carries the signed-in user's id as uid.
        assertEquals(server.baseUrl() + "support?uid=" + LoginManager.getInstance().getUserInfo().getId(), url);
        assertTrue(page(url).contains("<h1>Customer service</h1>"));
    }

    /** H9: the options row loads the server's products page with the bridge, which hands the page the session. */
    @Test
    public void tradeBinaryOptionsInTheWebPage() throws Exception {
        PersonalCenterActivity centre = openPersonalCentre();
        // aiv_test_item_1 is the centre's options row.
        centre.findViewById(R.id.aiv_test_item_1).performClick();
        BinaryOptionActivity options = next(centre, BinaryOptionActivity.class);
        WebView web = options.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is loaded from the server's base URL with p, v and lang as query parameters.
        assertEquals(server.baseUrl() + "?p=android&v=10034&lang=en_US", url);
        // The served page asks the app for the token through the bridge.
        assertTrue(page(url).contains("a({action:'getToken',callback:'page.onToken'})"));

        // The bridge is the object the activity registered under the name androidobj.
        BinaryOptionJsBridge bridge = (BinaryOptionJsBridge) shadowOf(web).getJavascriptInterface("androidobj");
        // The test sends the call the page would make straight to the bridge.
        bridge.doAppAction("{\"action\":\"getToken\",\"callback\":\"page.onToken\"}");
        String token = LoginManager.getInstance().getToken();
        // The bridge answers by running JavaScript that passes the token as a quoted string.
        assertTrue(waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("\"" + token + "\""), 5_000));
    }

    /** H10: with finance on, bottom item 4 loads the products page; the bridge's deposit opens the coin's deposit. */
    @Test
    public void useFinanceProductsInTheWebPage() throws Exception {
        // Finance takes bottom item 4 once its flag is on.
        MainActivity restarted = startWithProductOn("financeOpen");
        pressTab(restarted, 4);
        FinanceActivity finance = next(restarted, FinanceActivity.class);
        WebView web = finance.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "?p=android&v=10034&lang=en_US", shadowOf(web).getLastLoadedUrl());

        FinanceJsBridge bridge = (FinanceJsBridge) shadowOf(web).getJavascriptInterface("androidobj");
        // The page asks for the account page of a coin given in lower case.
        bridge.doAppAction("{\"action\":\"exchangeAccountCoinPage\",\"coin\":\"btc\"}");
        Intent deposit = shadowOf(finance).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), deposit.getComponent().getClassName());
        // The deposit screen gets the coin upper-cased: btc becomes BTC.
        assertEquals("BTC", deposit.getStringExtra("RECHARGE_SYMBOL"));
    }

    /** Signed out, the options page (bottom item 4) gets an empty token, and its login action opens the login screen. */
    @Test
    public void aSignedOutPageGetsNoTokenAndCanAskForALogin() throws Exception {
        // Options take item 4 here, and no one is signed in.
        MainActivity restarted = startWithProductOn("optionOpen");
        pressTab(restarted, 4);
        BinaryOptionActivity options = next(restarted, BinaryOptionActivity.class);
        WebView web = options.findViewById(R.id.web_view);
        BinaryOptionJsBridge bridge = (BinaryOptionJsBridge) shadowOf(web).getJavascriptInterface("androidobj");
        bridge.doAppAction("{\"action\":\"getToken\",\"callback\":\"page.onToken\"}");
        // Signed out, the callback is called with an empty string.
        assertTrue(waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(".call(o,\"\")"), 5_000));
        bridge.doAppAction("{\"action\":\"login\"}");
        // The login action must start LoginActivity from the options screen.
        next(options, LoginActivity.class);
    }

    /** The update check with no newer build says the app is up to date and offers nothing. */
    @Test
    public void noNewerBuildMeansNoUpdate() {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.findViewById(R.id.aiv_about_us).performClick();
        AboutActivity about = next(centre, AboutActivity.class);
        // The server's latest build is left unchanged, so the check finds nothing newer.
        about.findViewById(R.id.cub_submit).performClick();
        View screen = about.getWindow().getDecorView();
        // The up-to-date message is looked for anywhere in the window.
        assertTrue(waitFor(() -> texts(screen).contains("You are using the latest version"), 10_000));
        // No fragment may hold a download button, which shows that no update dialog was shown.
        assertFalse(about.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && f.getView().findViewById(R.id.tvRight2) != null));
    }
}
