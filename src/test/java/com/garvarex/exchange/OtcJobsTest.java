package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.dialogOf;
import static com.garvarex.exchange.AppSession.logIn;
import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.type;
import static com.garvarex.exchange.AppSession.waitFor;
import static com.garvarex.exchange.AppSession.fiatTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.market.coin.LoginManager;
import com.garvarex.exchange.fiat.fragment.FiatFragment;
import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewOTCOrdersActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;
import com.garvarex.exchange.new_version.fragment.FragmentNewOtcTradingDetail;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.ExchangeServer;

/**
 * P2P jobs from the main screen's fiat tab (its P2P page) against the replacement server, whose merchants answer
 * orders on their own: adverts (F1), buying (F2) and selling (F3), the buy and sell order screens (F4, F5), the
 * order list (F6); then the checks these rest on: the advert's limits, the KYC gate and the server's pre-check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OtcJobsTest {
    private static final String EMAIL = "pia@example.com";
    private ExchangeServer server;
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
        server.setKyc(EMAIL, "Pia", 1);
    }

    @After
    public void stop() {
        LoginManager.getInstance().logout();
        AppSession.stop(server);
    }

    private void signIn() {
        main = logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, EMAIL, "Secret123");
    }


    /** The advert page of the P2P tab for the user's side (0 buy, 1 sell), once it shows adverts. */
    private FragmentNewOtcTradingDetail adverts(FiatFragment fiat, int side) {
        assertTrue(waitFor(() -> fiat.getOtcTradingFragment() != null && fiat.getOtcTradingFragment().getView() != null, 5_000));
        fiat.getOtcTradingFragment().getView().findViewById(side == 0 ? R.id.tv_buy : R.id.tv_sell).performClick();
        FragmentNewOtcTradingDetail page = (FragmentNewOtcTradingDetail) fiat.getOtcTradingFragment().fragments.get(side);
        assertTrue(waitFor(() -> page.getView() != null && rows(page).getChildCount() > 1, 10_000));
        return page;
    }

    private static RecyclerView rows(FragmentNewOtcTradingDetail page) {
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** Presses the buy/sell button of the merchant's advert row in the fiat. */
    private static void trade(FragmentNewOtcTradingDetail page, String merchant, String fiat) {
        RecyclerView list = rows(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(merchant) && texts(list.getChildAt(i)).contains(" " + fiat + "\n")) {
                list.getChildAt(i).findViewById(R.id.btn_buy).performClick();
                return;
            }
        }
        throw new AssertionError("no advert row of " + merchant + " in " + fiat + ":\n" + texts(list));
    }

    /** Buys USDT for USD from the cheapest merchant through the buy form; gives the order screen. */
    private NewVersionBuyOrderActivity buy(String amount) {
        FragmentNewOtcTradingDetail page = adverts(fiatTab(main), 0);
        trade(page, "AlphaDesk", "USD");
        NewVersionOTCBuyActivity form = next(main, NewVersionOTCBuyActivity.class);
        assertTrue(waitFor(() -> texts(form.findViewById(R.id.tv_limit)).contains("USD"), 10_000));
        type(form.findViewById(R.id.cet_total_money), amount);
        form.findViewById(R.id.cub_confirm_for_buy).performClick();
        return next(form, NewVersionBuyOrderActivity.class);
    }

    /** Sells USDT for USD to the best-paying merchant through the sell form; gives the order screen. */
    private NewVersionSellOrderActivity sell(String amount) {
        FragmentNewOtcTradingDetail page = adverts(fiatTab(main), 1);
        trade(page, "AlphaDesk", "USD");
        NewVersionOTCSellActivity form = next(main, NewVersionOTCSellActivity.class);
        assertTrue(texts(form.getWindow().getDecorView()), waitFor(() -> texts(form.findViewById(R.id.tv_limit)).contains("USD"), 10_000));
        type(form.findViewById(R.id.cet_total_money), amount);
        form.findViewById(R.id.cub_confirm_for_buy).performClick();
        return next(form, NewVersionSellOrderActivity.class);
    }

    private Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = server.p2pOrders(EMAIL);
        return orders.isEmpty() ? null : orders.get(0);
    }

    /** F1: the P2P page lists the merchants' adverts for buying; the sell switch lists those for selling. */
    @Test
    public void browseTheAdvertsOfBothSides() {
        signIn();
        FiatFragment fiat = fiatTab(main);
        FragmentNewOtcTradingDetail buy = adverts(fiat, 0);
        String shown = texts(rows(buy));
        assertTrue(shown, shown.contains("AlphaDesk") && shown.contains("DuneTrade") && shown.contains("FalconPay"));
        assertTrue(shown, shown.contains("USD") && shown.contains(main.getString(R.string.otc_buy)));

        // the filter icon opens the screening panel; a fiat picked there reloads both sides
        fiat.getView().findViewById(R.id.mIvFilter).performClick();
        View panel = fiat.getOtcTradingFragment().getView().findViewById(R.id.spw_layout);
        ViewGroup fiats = panel.findViewById(R.id.ll_fait_title);
        assertTrue(waitFor(() -> panel.getVisibility() == View.VISIBLE && texts(fiats).contains("SAR"), 10_000));
        assertTrue(click(fiats, "SAR"));
        ViewGroup countries = panel.findViewById(R.id.ll_choose_countries_title);
        assertTrue(texts(countries), click(countries, "Saudi Arabia"));
        assertEquals("Saudi Arabia\n", texts(panel.findViewById(R.id.tv_choose_countries_trading)));
        assertTrue(texts(panel), click(panel, main.getString(R.string.screening_adverts_ordinary)));
        panel.findViewById(R.id.cub_confirm).performClick();
        assertTrue(texts(rows(buy)), waitFor(() -> texts(rows(buy)).contains("SAR") && !texts(rows(buy)).contains(" USD\n"), 10_000));

        FragmentNewOtcTradingDetail sell = adverts(fiat, 1);
        String sold = texts(rows(sell));
        assertTrue(sold, sold.contains("AlphaDesk") && sold.contains("SAR") && sold.contains(main.getString(R.string.otc_sell)));
    }

    /** Clicks the view under the group that shows exactly the text. */
    private static boolean click(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** F2: an advert's buy form takes a coin amount and places the order; the order screen shows it to pay. */
    @Test
    public void buyFromAnAdvert() {
        signIn();
        NewVersionBuyOrderActivity order = buy("100");
        View screen = order.getWindow().getDecorView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("100.0 USDT"), 10_000));
        Map<String, Object> placed = lastOrder();
        assertEquals("BUY", placed.get("side"));
        assertEquals(1, placed.get("status"));
        assertTrue(texts(screen), texts(screen).contains(String.valueOf(placed.get("sequence"))) && texts(screen).contains("AlphaDesk"));
    }

    /** F4: the buy order shows the payee's account and the time left; "I have paid" (after the tip) marks it paid, and the merchant releases. */
    @Test
    public void payABuyOrder() {
        signIn();
        NewVersionBuyOrderActivity order = buy("100");
        View screen = order.getWindow().getDecorView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("AlphaDesk LLC") && texts(screen).contains("'"), 10_000));
        order.findViewById(R.id.cub_confirm).performClick();
        View tip = dialogOf(order);
        ((CheckBox) tip.findViewById(R.id.cb_check)).setChecked(true);
        tip.findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(waitFor(() -> Integer.valueOf(2).equals(lastOrder().get("status")), 10_000));
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains(order.getString(R.string.order_cb_waitReleaseCoin)), 5_000));
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains(order.getString(R.string.otc_order_completed)), 40_000));
    }

    /** F3: with a receiving method and coin in the P2P account, an advert's sell form places a sell order. */
    @Test
    public void sellToAnAdvert() {
        server.p2pSeller(EMAIL, "USDT", "500");
        signIn();
        server.bindMobile(EMAIL, "966", "501234567"); // the sell pre-check asks for a bound phone or Google
        NewVersionSellOrderActivity order = sell("50");
        View screen = order.getWindow().getDecorView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("50.0 USDT"), 10_000));
        Map<String, Object> placed = lastOrder();
        assertEquals("SELL", placed.get("side"));
        assertTrue(texts(screen), texts(screen).contains(String.valueOf(placed.get("sequence"))));
    }

    /** F5: once the merchant has paid, the seller confirms receipt and the coin is released. */
    @Test
    public void releaseASellOrder() {
        server.p2pSeller(EMAIL, "USDT", "500");
        signIn();
        server.bindMobile(EMAIL, "966", "501234567"); // the sell pre-check asks for a bound phone or Google
        NewVersionSellOrderActivity order = sell("50");
        View confirm = order.findViewById(R.id.cub_confirm);
        assertTrue(waitFor(() -> confirm.getVisibility() == View.VISIBLE, 40_000));
        confirm.performClick();
        dialogOf(order).findViewById(R.id.tvCancle).performClick();
        assertTrue(waitFor(() -> Integer.valueOf(3).equals(lastOrder().get("status")), 10_000));
        View screen = order.getWindow().getDecorView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains(order.getString(R.string.otc_order_completed)), 10_000));
    }

    /** The P2P page's record icon: the user's order list. */
    private NewOTCOrdersActivity orderList() {
        fiatTab(main).getView().findViewById(R.id.mIvRecord).performClick();
        return next(main, NewOTCOrdersActivity.class);
    }

    /** F6: the order list shows the unpaid order; its row opens the order, which the buyer cancels, and the list then shows it cancelled. */
    @Test
    public void orderListShowsAnOrderAndItsResult() {
        signIn();
        buy("100").finish();
        String sequence = String.valueOf(lastOrder().get("sequence"));
        NewOTCOrdersActivity list = orderList();
        RecyclerView rows = list.findViewById(R.id.rv_order_otc);
        assertTrue(texts(rows), waitFor(() -> texts(rows).contains("AlphaDesk") && texts(rows).contains("Unpaid"), 10_000));
        rows.getChildAt(0).performClick();
        NewVersionBuyOrderActivity opened = next(list, NewVersionBuyOrderActivity.class);
        View screen = opened.getWindow().getDecorView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains(sequence) && texts(screen).contains(opened.getString(R.string.order_toPay)), 10_000));

        opened.findViewById(R.id.btn_cancel).performClick();
        assertTrue(waitFor(opened::isFinishing, 10_000));
        assertEquals(4, lastOrder().get("status"));
        RecyclerView again = orderList().findViewById(R.id.rv_order_otc);
        assertTrue(texts(again), waitFor(() -> texts(again).contains("Cancelled"), 10_000));
    }

    /** The buy form refuses an amount whose total is below the advert's lower limit: confirm stays off and nothing is ordered. */
    @Test
    public void anAmountBelowTheAdvertLimitIsRefused() {
        signIn();
        FragmentNewOtcTradingDetail page = adverts(fiatTab(main), 0);
        trade(page, "AlphaDesk", "USD");
        NewVersionOTCBuyActivity form = next(main, NewVersionOTCBuyActivity.class);
        assertTrue(waitFor(() -> texts(form.findViewById(R.id.tv_limit)).contains("USD"), 10_000));
        type(form.findViewById(R.id.cet_total_money), "5");
        form.findViewById(R.id.cub_confirm_for_buy).performClick();
        waitFor(() -> false, 1_000);
        assertTrue(server.p2pOrders(EMAIL).isEmpty());
        type(form.findViewById(R.id.cet_total_money), "50");
        form.findViewById(R.id.cub_confirm_for_buy).performClick();
        assertTrue(waitFor(() -> lastOrder() != null, 10_000));
    }

    /** A user without identity verification is kept off the P2P page; choosing it offers verification, which opens its screen. */
    @Test
    public void anUnverifiedUserIsSentToVerification() {
        server.setKyc(EMAIL, "Pia", 3);
        signIn();
        FiatFragment fiat = fiatTab(main);
        ViewPager pages = fiat.getView().findViewById(R.id.mVpContent);
        assertTrue(waitFor(() -> pages.getCurrentItem() == FiatFragment.authTabIndex, 5_000));
        pages.setCurrentItem(0);
        View dialog = dialogOf(main);
        assertTrue(texts(dialog), texts(dialog).contains(main.getString(R.string.kyc_tip_not_certified_title)));
        dialog.findViewById(R.id.mTvConfirm).performClick();
        next(main, RealNameCertificationActivity.class);
        assertFalse(pages.getCurrentItem() == 0);
    }

    /**
     * The sell pre-check's refusals lead to what is missing: without a bound phone or Google to the security settings,
     * without coin in the P2P account to the transfer screen; nothing is ordered.
     */
    @Test
    public void theSellPreCheckSendsToWhatIsMissing() {
        server.p2pSeller(EMAIL, "USDT", "0");
        signIn();
        FragmentNewOtcTradingDetail page = adverts(fiatTab(main), 1);
        trade(page, "AlphaDesk", "USD");
        dialogOf(main).findViewById(R.id.tv_confirm).performClick();
        next(main, SafetySettingActivity.class);

        server.bindMobile(EMAIL, "966", "501234567");
        trade(page, "AlphaDesk", "USD");
        View dialog = dialogOf(main);
        assertTrue(texts(dialog), texts(dialog).contains("transfer USDT"));
        dialog.findViewById(R.id.tvCancle).performClick();
        next(main, NewVersionTransferActivity.class);
        assertTrue(server.p2pOrders(EMAIL).isEmpty());
    }

    /** A second buy on an advert with an open order is refused by the pre-check, whose dialog leads to the order list. */
    @Test
    public void anOpenOrderOnTheAdvertLeadsToTheOrderList() {
        signIn();
        buy("100").finish();
        FragmentNewOtcTradingDetail page = adverts(fiatTab(main), 0);
        trade(page, "AlphaDesk", "USD");
        View dialog = dialogOf(main);
        assertTrue(texts(dialog), texts(dialog).contains("finish your open order"));
        dialog.findViewById(R.id.tvCancle).performClick();
        RecyclerView rows = next(main, NewOTCOrdersActivity.class).findViewById(R.id.rv_order_otc);
        assertTrue(texts(rows), waitFor(() -> texts(rows).contains("Unpaid"), 10_000));
        assertEquals(1, server.p2pOrders(EMAIL).size());
    }
}
