/*
 * Robolectric tests that drive the fiat tab of the main screen against a local ExchangeServer,
 * checking both what the screens show and what the server then holds. Each test starts a fresh
 * server with one user, and signIn, which sets the user's verification level and logs in, must run
 * before any helper, because the helpers all read main. fiatPage finds a page of the fiat tab, and
 * quickBuyForm and swapForm build on it and wait until their currencies have loaded. sellBtc is
 * shared by the swap test and the records test. stop logs the app session out and then stops the
 * server.
 */
package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.dialogOf;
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

import android.Manifest;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import app.fiat.bridge.FiatAssetJsBridge;
import app.fiat.bridge.FiatTradeJsBridge;
import com.garvarex.exchange.fiat.activity.BankDepositGuideActivity;
import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;
import com.garvarex.exchange.fiat.activity.FiatAssetActivity;
import com.garvarex.exchange.fiat.activity.FiatRecordActivity;
import com.garvarex.exchange.fiat.activity.FiatTradeActivity;
import com.garvarex.exchange.fiat.fragment.BankCardRechargeFragment;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;
import org.robolectric.RuntimeEnvironment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.market.coin.LoginManager;
import com.garvarex.exchange.fiat.activity.CryptoBuyPaymentActivity;
import com.garvarex.exchange.fiat.fragment.CryptoBuyFragment;
import com.garvarex.exchange.fiat.fragment.FiatFragment;
import com.garvarex.exchange.fiat.fragment.FiatSwapFragment;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import com.smallbuer.jsbridge.core.BridgeTiny;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.ExchangeServer;

/**
 * Fiat jobs from the main screen's fiat tab against the replacement server: quick buy through a payment provider (G1),
 * fiat/crypto swap (G2), bank deposit with proof (G3), fiat records (G4), the web fiat pages (G5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FiatJobsTest {
    /**
     * The one account every test registers and logs in with; the server's balance, deposit and
     * quote calls are keyed by it too.
     */
    private static final String EMAIL = "fay@example.com";
    private ExchangeServer server;
    /**
     * Assigned only by signIn, and replaced in G1 when the provider's page leads back to a new
     * MainActivity.
     */
    private MainActivity main;

    @Before
    public void start() {
        // The login is left to signIn, because each test picks its verification level, and the
        // level is set on the server before logging in.
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
    }

    @After
    public void stop() {
        // The logout runs before the server stops, so the next test's logIn does not begin with
        // this test's token.
        LoginManager.getInstance().logout();
        AppSession.stop(server);
    }

    /**
     * The tests pass 1 for flows that must succeed and 3 for the unverified user, who is refused
     * the swap.
     */
    private void signIn(int kycLevel) {
        server.setKyc(EMAIL, "Fay", kycLevel);
        main = logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, EMAIL, "Secret123");
    }

    /** Presses the fiat tab (the fourth), then the page of its own tab row that has the title; gives the fiat fragment. */
    private FiatFragment fiatPage(int title) {
        // Child 3 of the main tab row is the fourth tab.
        tabs(main).getChildAt(3).performClick();
        // A one-element array lets the waiting lambda keep the fragment it finds, since a lambda
        // cannot assign a local variable.
        FiatFragment[] fiat = new FiatFragment[1];
        assertTrue(waitFor(() -> (fiat[0] = shown(main.getSupportFragmentManager(), FiatFragment.class)) != null
                && fiat[0].getView() != null, 5_000));
        // The first child of the mTlTabs view holds one view per page tab, in the same order as
        // the pager's items.
        ViewGroup pages = (ViewGroup) ((ViewGroup) fiat[0].getView().findViewById(R.id.mTlTabs)).getChildAt(0);
        // The scan stops at the first tab whose texts contain the title, so that tab's index is
        // also the pager item to expect.
        int page = 0;
        while (!texts(pages.getChildAt(page)).contains(main.getString(title))) page++;
        pages.getChildAt(page).performClick();
        ViewPager pager = fiat[0].getView().findViewById(R.id.mVpContent);
        // The loop changes page, so a final copy is needed for the lambda below.
        int chosen = page;
        // Callers look up the page's fragment next, so the pager must already show the chosen
        // item.
        assertTrue(waitFor(() -> pager.getCurrentItem() == chosen, 5_000));
        return fiat[0];
    }


    /** The quick-trade page's buy form, once its fiat currency is loaded. */
    private View quickBuyForm() {
        fiatPage(R.string.quick_trade);
        CryptoBuyFragment[] buy = new CryptoBuyFragment[1];
        assertTrue(waitFor(() -> (buy[0] = shown(main.getSupportFragmentManager(), CryptoBuyFragment.class)) != null
                && buy[0].getView() != null, 5_000));
        View form = buy[0].getView();
        // The chosen fiat's label starting with USD marks the end of the form's loading; typing
        // before then would be checked against no currency.
        assertTrue(waitFor(() -> text(form, R.id.mTvChooseFiat).startsWith("USD"), 10_000));
        return form;
    }

    /** The swap page of the fiat tab, once its currencies are loaded. */
    private View swapForm() {
        fiatPage(R.string.fiat);
        FiatSwapFragment[] swap = new FiatSwapFragment[1];
        assertTrue(waitFor(() -> (swap[0] = shown(main.getSupportFragmentManager(), FiatSwapFragment.class)) != null
                && swap[0].getView() != null, 5_000));
        View form = swap[0].getView();
        // An empty second currency means the page's currencies have not arrived yet.
        assertTrue(waitFor(() -> !text(form, R.id.mTvSecondChooseCurrency).isEmpty(), 10_000));
        return form;
    }

    /**
     * The cast means that each id passed here must belong to a TextView, or a ClassCastException
     * is thrown.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** G1: a quote for 100 USD, the provider picked, its page paid; the page leads back and the crypto arrives. */
    @Test
    public void quickBuyCryptoThroughAPaymentProvider() throws Exception {
        signIn(1);
        View form = quickBuyForm();
        type(form.findViewById(R.id.mEtFiatAmount), "100");
        assertTrue(waitFor(() -> text(form, R.id.mTvBuyDetailTitle).contains("100 USD"), 10_000));
        // The quote is normalised to match the provider's wording; for example "0.1000" becomes
        // "0.1", and the offer must then read "pay 100 USD for 0.1 USDT".
        String quantity = new BigDecimal(text(form, R.id.mTvCryptoAmount)).stripTrailingZeros().toPlainString();
        assertTrue(form.findViewById(R.id.mTvConfirm).isEnabled());
        form.findViewById(R.id.mTvConfirm).performClick();

        CryptoBuyPaymentActivity payment = next(main, CryptoBuyPaymentActivity.class);
        ViewGroup ways = payment.findViewById(R.id.mLlPaymentWay);
        assertTrue(texts(ways), texts(ways).contains(payment.getString(R.string.label_ramp_card)));
        ways.getChildAt(0).performClick();
        payment.findViewById(R.id.mTvConfirm).performClick();

        InnerBrowserActivity provider = next(payment, InnerBrowserActivity.class);
        View web = provider.findViewById(R.id.web_view);
        // The URL comes from the shadow WebView, which renders nothing, so the page is fetched
        // over HTTP by page() instead.
        String url = shadowOf((android.webkit.WebView) web).getLastLoadedUrl();
        // The offer is the provider page's raw response body, fetched straight from the server.
        String offer = page(url);
        assertTrue(offer, offer.contains("pay 100 USD for " + quantity + " USDT"));
        // The user presses the provider page's pay button, then its way back to the app.
        assertTrue(page(url + "?pay=1").contains("Payment received"));
        ((BridgeTiny) shadowOf((android.webkit.WebView) web).getJavascriptInterface("JsBridgeNative"))
                .dispatch("{\"handlerName\":\"pageJump\",\"data\":\"{\\\"page\\\":\\\"fiatDepositPayResultReturn\\\"}\"}");
        // The pageJump message dispatched through the bridge named fiatDepositPayResultReturn; the
        // app answers it with a new MainActivity, whose fiat tab must show pager item 1.
        main = next(provider, MainActivity.class);
        FiatFragment[] fiat = new FiatFragment[1];
        assertTrue(waitFor(() -> (fiat[0] = shown(main.getSupportFragmentManager(), FiatFragment.class)) != null
                && ((ViewPager) fiat[0].getView().findViewById(R.id.mVpContent)).getCurrentItem() == 1, 5_000));
        // Expected spot USDT is 10000 plus the quoted quantity, added as BigDecimal; a quantity of
        // 0.1 gives "10000.1", and toPlainString keeps it out of exponent form.
        String expected = new BigDecimal("10000").add(new BigDecimal(quantity)).toPlainString();
        // The crypto is credited after the payment, so the server is polled for up to 20 seconds.
        assertTrue(waitFor(() -> server.balance(EMAIL, "spot", "USDT").equals(expected), 20_000));
    }

    /**
     * The whole body is read and decoded as UTF-8, and try-with-resources closes the stream even
     * when reading fails.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** G2: the sides swapped to crypto first, 0.01 BTC sold at the quoted rate; the fiat arrives and the balances reload. */
    @Test
    public void swapCryptoForFiatAtTheQuotedPrice() {
        signIn(1);
        View form = swapForm();
        String total = sellBtc(form);
        // 0.01 BTC is expected to quote above 500 USD at the server's price.
        assertTrue(total, Double.parseDouble(total) > 500);
        // Trailing zeros are stripped because the quoted total may carry decimals that the
        // server's balance string drops; for example, "600.00" is compared as "600".
        assertEquals(new BigDecimal(total).stripTrailingZeros().toPlainString(), server.balance(EMAIL, "fiat", "USD"));
        // First total ends with ": 0.49", the spot BTC left from 0.5 after selling 0.01, and the
        // second total must show the fiat received.
        assertTrue(waitFor(() -> text(form, R.id.mTvFirstTotal).endsWith(": 0.49") && text(form, R.id.mTvSecondTotal).contains(total), 10_000));
        assertEquals("BTC", text(form, R.id.mTvFirstChooseCurrency));
        assertEquals(main.getString(R.string.swap_success), ShadowToast.getTextOfLatestToast());
    }

    /** Sells 0.01 BTC for USD through the swap page; gives the fiat total the page quoted. */
    private String sellBtc(View form) {
        // Swapping the sides puts BTC in the first field, the one that is sold, and USD in the
        // second.
        form.findViewById(R.id.mIvSwap).performClick();
        assertEquals("BTC", text(form, R.id.mTvFirstChooseCurrency));
        assertEquals("USD", text(form, R.id.mTvSecondChooseCurrency));
        type(form.findViewById(R.id.mEtFirstAmount), "0.01");
        // The total is read right after typing, while the second field still shows the quote that
        // the dialog must repeat.
        String total = text(form, R.id.mEtSecondAmount);
        form.findViewById(R.id.mTvSwap).performClick();
        View confirm = dialogOf(main);
        assertTrue(texts(confirm), texts(confirm).contains(total));
        // After this click the test waits for the server's spot BTC to drop from 0.5 to 0.49,
        // which is 0.01 less.
        confirm.findViewById(2131231671).performClick();
        assertTrue(waitFor(() -> server.balance(EMAIL, "spot", "BTC").equals("0.49"), 10_000));
        return total;
    }

    /** G3: the fiat tab's deposit page lists the bank transfer; its guide, then the payer's details and a proof picture are sent. */
    @Test
    public void depositFiatByBankTransferWithAProof() {
        signIn(1);
        // The permission is granted before the deposit page opens, since the proof step below
        // picks a picture from the device's images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        fiatPage(R.string.fiat_bank_deposit);
        BankCardRechargeFragment[] deposit = new BankCardRechargeFragment[1];
        assertTrue(waitFor(() -> (deposit[0] = shown(main.getSupportFragmentManager(), BankCardRechargeFragment.class)) != null
                && deposit[0].getView() != null, 5_000));
        ViewGroup ways = deposit[0].getView().findViewById(R.id.mLlDepositWay);
        // Deposit ways load from the server, so the test waits for the bank transfer entry before
        // clicking the first way.
        assertTrue(texts(deposit[0].getView()), waitFor(() -> texts(ways).contains("Bank transfer"), 10_000));
        assertEquals("USD", text(deposit[0].getView(), R.id.tv_choose_currency));
        ways.getChildAt(0).performClick();

        BankDepositGuideActivity guide = next(main, BankDepositGuideActivity.class);
        assertTrue(texts(guide.findViewById(R.id.mLlDepositInfo)).contains("Exchange Clearing USD"));
        guide.findViewById(R.id.mTvSubmit).performClick();
        BankDepositInfoSubmitActivity form = next(guide, BankDepositInfoSubmitActivity.class);
        type(form.findViewById(R.id.et_depositor_name), "Fay Example");
        type(form.findViewById(R.id.et_deposit_amount), "250");
        type(form.findViewById(R.id.et_bank_name), "Test Bank");
        type(form.findViewById(R.id.et_pay_card_number), "4111111111111111");
        form.findViewById(R.id.mIvDepositScreenshot).performClick();
        // The activity's picture picker dialog shows asynchronously after the screenshot tap.
        assertTrue(waitFor(() -> form.dialog != null && form.dialog.getView() != null, 5_000));
        AppSession.pickPicture(form, form.dialog.getView().findViewById(R.id.mRecyclerView));
        // An imageUrl that is no longer empty means the picked picture has been uploaded;
        // submitting before this would send no proof.
        assertTrue(waitFor(() -> !form.imageUrl.isEmpty(), 10_000));

        form.findViewById(R.id.mTvSubmit).performClick();
        assertTrue(waitFor(() -> server.fiatDeposits(EMAIL).size() == 1, 10_000));
        // The server's record of the deposit is compared as one whole string.
        assertEquals("USD 250 bank 0", server.fiatDeposits(EMAIL).get(0));
        assertTrue(waitFor(() -> (form.getString(R.string.deposit_amount) + ": 250 USD").equals(ShadowToast.getTextOfLatestToast()), 5_000));
    }

    /** G4: the fiat page's record icon lists the swap; the record type picker turns to the quick-buy orders. */
    @Test
    public void fiatRecordsShowSwapsAndQuickBuys() {
        signIn(1);
        String total = sellBtc(swapForm());
        // A paid quick-buy order is put on the server directly, so the quick-trade records have a
        // row without running G1.
        server.paidQuickBuy(EMAIL, "USD", "100");
        FiatFragment fiat = shown(main.getSupportFragmentManager(), FiatFragment.class);
        fiat.getView().findViewById(R.id.mIvRecord).performClick();
        FiatRecordActivity records = next(main, FiatRecordActivity.class);
        View swaps = records.findViewById(R.id.flFragment);
        // The total is reformatted through a double; for example, "600.00" becomes "600.0", the
        // form the records list is expected to show.
        String amount = String.valueOf(Double.parseDouble(total));
        assertTrue(texts(swaps), waitFor(() -> texts(swaps).contains(amount), 10_000));
        String row = texts(swaps);
        assertTrue(row, row.contains("BTC") && row.contains("0.01") && row.contains(records.getString(R.string.finish)));

        // Clicking the record type opens the adapter's popup; in its content view, child 1 is the
        // quick-trade record type.
        records.findViewById(R.id.mTvRecordType).performClick();
        ((ViewGroup) records.adapter.getContentView()).getChildAt(1).performClick();
        assertEquals(records.getString(R.string.quick_trade_record), text(records.getWindow().getDecorView(), R.id.mTvRecordType));
        assertTrue(texts(swaps), waitFor(() -> texts(swaps).contains("100") && texts(swaps).contains("USDT"), 10_000));
    }

    /** The web view's page gets the session token from its bridge; a partner's page a link leads to does not. */
    private static void tokenOnlyForTheOwnPage(WebView web, java.util.function.Consumer<String> bridge) {
        // The callback name in the JSON is the function the app calls back; for the own page the
        // evaluated script is own('<token>').
        bridge.accept("{\"action\":\"getToken\",\"callback\":\"own\"}");
        assertEquals("javascript:own('" + LoginManager.getInstance().getToken() + "')", shadowOf(web).getLastEvaluatedJavascript());
        web.loadUrl("http://partner.example/");
        // The same request is made after the partner URL has loaded, and no script naming the
        // partner callback may follow, so the token stays with the own page.
        bridge.accept("{\"action\":\"getToken\",\"callback\":\"partner\"}");
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("partner"));
    }

    /** G5: the home banner opens the web fiat trading page with its bridge; its deposit link opens the fiat deposit page, whose kyc action opens verification. */
    @Test
    public void webFiatPagesThroughTheirBridges() {
        signIn(1);
        ViewGroup banner = main.findViewById(R.id.banner_looper);
        // The banner's ViewPager2 holds its slides in a RecyclerView as its first child.
        RecyclerView slides = (RecyclerView) ((ViewGroup) ((com.youth.banner.Banner<?, ?>) banner).getViewPager2()).getChildAt(0);
        assertTrue(waitFor(() -> slides.getChildCount() > 0, 10_000));
        slides.getChildAt(0).performClick();
        FiatTradeActivity trade = next(main, FiatTradeActivity.class);
        WebView web = trade.findViewById(R.id.web_view);
        // The trading page is loaded from the test server's base URL, with p=android in the query.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "fil6?p=android"));
        FiatTradeJsBridge bridge = (FiatTradeJsBridge) shadowOf(web).getJavascriptInterface("androidobj");
        // The method reference turns the bridge's doAppAction into the Consumer that the token
        // check feeds.
        tokenOnlyForTheOwnPage(web, bridge::doAppAction);
        bridge.doAppAction("{\"action\":\"fiatDeposit\",\"coin\":\"usd\"}");

        FiatAssetActivity asset = next(trade, FiatAssetActivity.class);
        WebView page = asset.findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "deposit?p=android"));
        FiatAssetJsBridge assetBridge = (FiatAssetJsBridge) shadowOf(page).getJavascriptInterface("androidobj");
        tokenOnlyForTheOwnPage(page, assetBridge::doAppAction);
        assetBridge.doAppAction("{\"action\":\"kyc\"}");
        next(asset, RealNameCertificationActivity.class);
        // Opening verification from the deposit page marks it for reloading when the user returns.
        assertTrue(asset.getNeedsReload());
    }

    /** The quick-buy form refuses an amount outside the quote's limits with its message, and a lone point, keeping its button off. */
    @Test
    public void quickBuyRefusesAnAmountOutsideTheLimits() {
        signIn(1);
        View form = quickBuyForm();
        type(form.findViewById(R.id.mEtFiatAmount), "5");
        // The minimum shows as "20.0", a decimal number, in the error tip, and the confirm stays
        // disabled.
        assertEquals(main.getString(R.string.text_exchange_buy_error_tip_msg_min, "20.0", "USD"), text(form, R.id.mTvErrorTip));
        assertFalse(form.findViewById(R.id.mTvConfirm).isEnabled());
        type(form.findViewById(R.id.mEtFiatAmount), "20000");
        assertEquals(main.getString(R.string.text_exchange_buy_error_tip_msg_max, "10000.0", "USD"), text(form, R.id.mTvErrorTip));
        assertFalse(form.findViewById(R.id.mTvConfirm).isEnabled());
        // A lone point hides the tip, since it is no amount, but it does not enable the button.
        type(form.findViewById(R.id.mEtFiatAmount), ".");
        assertEquals(View.INVISIBLE, form.findViewById(R.id.mTvErrorTip).getVisibility());
        assertFalse(form.findViewById(R.id.mTvConfirm).isEnabled());
    }

    /** A quick-buy quote lasts its countdown (the server's quotePeriod, 30 s); at its end the form asks for a fresh quote and starts again. */
    @Test
    public void theQuickBuyQuoteIsRenewedWhenItsCountdownEnds() {
        signIn(1);
        View form = quickBuyForm();
        // Typed digit by digit: the amounts below the minimum arm the countdown that the valid one starts.
        for (String typed : new String[] {"1", "10", "100"}) type(form.findViewById(R.id.mEtFiatAmount), typed);
        // The last of the three typed values, 100, is the first within the limits and brings the
        // quote.
        assertTrue(waitFor(() -> text(form, R.id.mTvBuyDetailTitle).contains("100 USD"), 10_000));
        // With a 30 second period, waiting up to 40 seconds for 2 seconds left covers the whole
        // countdown.
        assertTrue(waitFor(() -> text(form, R.id.mTvValidityPeriod).equals(main.getString(R.string.count_down_second, 2)), 40_000));
        ((TextView) form.findViewById(R.id.mTvBuyDetailTitle)).setText("");
        // The title was cleared, so when "100 USD" shows again it must come from the renewed quote
        // and not the old one; the countdown must restart at 30 within 3 seconds.
        assertTrue(waitFor(() -> text(form, R.id.mTvValidityPeriod).equals(main.getString(R.string.count_down_second, 30)), 3_000));
        assertTrue(waitFor(() -> text(form, R.id.mTvBuyDetailTitle).contains("100 USD"), 10_000));
    }

    /**
     * The swap page starts with its button off and keeps it off for a lone point; it refuses an amount beyond the
     * balance, then one below the fiat's minimum, each with its message.
     */
    @Test
    public void swapRefusesAmountsBeyondTheBalanceOrBelowTheMinimum() {
        // The fiat funding is set before login, so the 500 USD balance is already there when the
        // swap page loads: 600 then exceeds it, and 5 falls below the 10.0 minimum.
        server.fundFiat(EMAIL, "USD", "500");
        signIn(1);
        View form = swapForm();
        assertEquals("USD", text(form, R.id.mTvFirstChooseCurrency));
        assertFalse(form.findViewById(R.id.mTvSwap).isEnabled());
        type(form.findViewById(R.id.mEtFirstAmount), ".");
        assertFalse(form.findViewById(R.id.mTvSwap).isEnabled());
        type(form.findViewById(R.id.mEtFirstAmount), "600");
        assertEquals(main.getString(R.string.swap_insufficient_balance), text(form, R.id.mTvFirstErrorTip));
        assertFalse(form.findViewById(R.id.mTvSwap).isEnabled());
        type(form.findViewById(R.id.mEtFirstAmount), "5");
        assertEquals(main.getString(R.string.swap_min_amount) + ": 10.0 USD", text(form, R.id.mTvFirstErrorTip));
        assertFalse(form.findViewById(R.id.mTvSwap).isEnabled());
    }

    /** Without identity verification the swap's confirm shows the verify tip and sends nothing; its button opens verification. */
    @Test
    public void anUnverifiedUserIsSentToVerificationInsteadOfSwapping() {
        // Level 3 is the unverified user, and the test expects a verification tip where the swap
        // would go.
        signIn(3);
        View form = swapForm();
        form.findViewById(R.id.mIvSwap).performClick();
        type(form.findViewById(R.id.mEtFirstAmount), "0.01");
        form.findViewById(R.id.mTvSwap).performClick();
        // The same id is clicked on the confirmation and then on the verification tip that
        // replaces it.
        dialogOf(main).findViewById(2131231671).performClick();
        assertTrue(waitFor(() -> texts(dialogOf(main)).contains(main.getString(R.string.kyc_tip_not_certified_title)), 5_000));
        dialogOf(main).findViewById(2131231671).performClick();
        next(main, RealNameCertificationActivity.class);
        // Spot BTC is still 0.5, so no swap reached the server.
        assertEquals("0.5", server.balance(EMAIL, "spot", "BTC"));
    }
}
