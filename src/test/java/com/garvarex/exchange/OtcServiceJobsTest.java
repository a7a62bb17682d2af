package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.dialogOf;
import static com.garvarex.exchange.AppSession.logIn;
import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.type;
import static com.garvarex.exchange.AppSession.waitFor;
import static com.garvarex.exchange.AppSession.fiatTab;
import static com.garvarex.exchange.AppSession.accountsPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.market.coin.LoginManager;
import com.garvarex.exchange.fiat.fragment.FiatFragment;
import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewOTCOrdersActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionPersonInfoActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.new_version.fragment.FragmentNewOtcTradingDetail;
import com.garvarex.exchange.otc.activity.BlackListActivity;
import com.garvarex.exchange.otc.activity.DealerInfoActivity;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;
import com.garvarex.exchange.otc.activity.OTCIMActivity;
import com.garvarex.exchange.otc.activity.OTCChangePaymentActivity;
import com.garvarex.exchange.otc.activity.OTCOrdersActivity;
import com.garvarex.exchange.otc.activity.PaymentMethodActivity;
import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.otc.fragment.OTCOrderFragment;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.ExchangeServer;

/**
 * P2P service jobs against the replacement server: receiving methods (F11), the blacklist (F10), a merchant's page
 * (F9), appealing an order with a picture (F7) and the order chat (F8), each from the main screen's fiat tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OtcServiceJobsTest {
    private static final String EMAIL = "ola@example.com";
    private static final String BANK = "otc.payment.domestic.bank.transfer";
    private ExchangeServer server;
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
        server.setKyc(EMAIL, "Ola", 1);
    }

    @After
    public void stop() {
        LoginManager.getInstance().logout();
        AppSession.stop(server);
    }

    private void signIn() {
        main = logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, EMAIL, "Secret123");
    }


    /** The advert list of the P2P page for the user's side (0 buy, 1 sell), once it lists adverts. */
    private RecyclerView adverts(int side) {
        FiatFragment fiat = fiatTab(main);
        fiat.getOtcTradingFragment().getView().findViewById(side == 0 ? R.id.tv_buy : R.id.tv_sell).performClick();
        FragmentNewOtcTradingDetail page = (FragmentNewOtcTradingDetail) fiat.getOtcTradingFragment().fragments.get(side);
        assertTrue(waitFor(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getChildCount() > 1, 10_000));
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }

    /** Starts the activity `from` started next, under a controller (to pause and resume it). */
    private static <T extends Activity> ActivityController<T> controllerOf(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        assertTrue(waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null, 10_000));
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    /** Without a receiving method, selling to an advert offers to bind one first: that opens the receiving methods. */
    private ActivityController<PaymentMethodActivity> receivingMethods() {
        row(adverts(1), "AlphaDesk").findViewById(R.id.btn_buy).performClick();
        dialogOf(main).findViewById(R.id.tvCancle).performClick();
        return controllerOf(main, PaymentMethodActivity.class);
    }

    /** The title's add entry, then the payment type with this title: gives the form it opens. */
    private static EditPaymentActivity addForm(PaymentMethodActivity methods, String title) {
        methods.findViewById(R.id.tv_right_title).performClick();
        OTCChangePaymentActivity types = next(methods, OTCChangePaymentActivity.class);
        LinearLayout rows = types.findViewById(R.id.activity_change_payment_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(title)) rows.getChildAt(i).performClick();
        }
        return next(types, EditPaymentActivity.class);
    }

    /** Saves the form: its button, then the (empty, the account has no second factor) verification sheet. */
    private static void save(EditPaymentActivity form, ActivityController<PaymentMethodActivity> methods) {
        form.findViewById(R.id.cub_confirm).performClick();
        dialogOf(form).findViewById(R.id.tv_ok).performClick();
        assertTrue(waitFor(form::isFinishing, 10_000));
        methods.pause().resume();
    }

    /** Adds a bank transfer method with this account number through the add form. */
    private static void addBank(ActivityController<PaymentMethodActivity> methods, String account) {
        EditPaymentActivity form = addForm(methods.get(), "Bank transfer");
        type(form.findViewById(R.id.et_username), "Ola Nordmann");
        type(form.findViewById(R.id.et_pay_account), "Harbour branch");
        type(form.findViewById(R.id.et_bank4deposit), "Fjord Bank");
        type(form.findViewById(R.id.et_bank4number), account);
        save(form, methods);
    }

    /**
     * F11: the receiving methods list what is bound; a bank transfer is added and edited through the form, a
     * third-party one added, and the bank one turned off and on again with its switch.
     */
    @Test
    public void addEditAndSwitchReceivingMethods() {
        signIn();
        ActivityController<PaymentMethodActivity> methods = receivingMethods();
        addBank(methods, "70001234");
        RecyclerView rows = methods.get().findViewById(R.id.rv_payment);
        assertTrue(texts(rows), waitFor(() -> texts(rows).contains("70001234") && texts(rows).contains("Fjord Bank"), 10_000));
        assertEquals(List.of(BANK + " 70001234 1"), server.p2pPayments(EMAIL));

        row(rows, "70001234").findViewById(R.id.zhanghu_edit).performClick();
        EditPaymentActivity edit = next(methods.get(), EditPaymentActivity.class);
        type(edit.findViewById(R.id.et_bank4number), "70005678");
        save(edit, methods);
        assertTrue(texts(rows), waitFor(() -> texts(rows).contains("70005678"), 10_000));
        assertEquals(List.of(BANK + " 70005678 1"), server.p2pPayments(EMAIL));

        EditPaymentActivity other = addForm(methods.get(), "Third party");
        other.findViewById(R.id.pet_third_party_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView services = dialogOf(other).findViewById(R.id.mRecyclerView);
        assertTrue(waitFor(() -> services.getChildCount() > 0, 5_000));
        services.getChildAt(0).performClick();
        type(other.findViewById(R.id.et_third_party_account), "ola@pay.example");
        shadowOf(Looper.getMainLooper()).idle();
        save(other, methods);
        assertTrue(texts(rows), waitFor(() -> texts(rows).contains("ola@pay.example"), 10_000));

        CheckBox bank = row(rows, "70005678").findViewById(R.id.item_cb);
        bank.performClick();
        assertTrue(waitFor(() -> server.p2pPayments(EMAIL).contains(BANK + " 70005678 0"), 10_000));
        waitFor(() -> false, 500);
        assertFalse(((CheckBox) row(rows, "70005678").findViewById(R.id.item_cb)).isChecked());
        ((CheckBox) row(rows, "70005678").findViewById(R.id.item_cb)).performClick();
        assertTrue(waitFor(() -> server.p2pPayments(EMAIL).contains(BANK + " 70005678 1"), 10_000));
    }

    /** The only open receiving method can't be turned off: a toast says so, the switch stays on and nothing changes. */
    @Test
    public void theLastOpenReceivingMethodStaysOn() {
        signIn();
        ActivityController<PaymentMethodActivity> methods = receivingMethods();
        addBank(methods, "70001234");
        RecyclerView rows = methods.get().findViewById(R.id.rv_payment);
        assertTrue(waitFor(() -> texts(rows).contains("70001234"), 10_000));
        row(rows, "70001234").findViewById(R.id.item_cb).performClick();
        waitFor(() -> false, 1_500);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.payment_keep_one)));
        assertTrue(((CheckBox) row(rows, "70001234").findViewById(R.id.item_cb)).isChecked());
        assertEquals(List.of(BANK + " 70001234 1"), server.p2pPayments(EMAIL));
    }

    /** The add form checks its fields in order: a bank transfer without an account number says so and saves nothing. */
    @Test
    public void aBankTransferWithoutAnAccountNumberIsRefused() {
        signIn();
        EditPaymentActivity form = addForm(receivingMethods().get(), "Bank transfer");
        type(form.findViewById(R.id.et_username), "Ola Nordmann");
        type(form.findViewById(R.id.et_pay_account), "Harbour branch");
        type(form.findViewById(R.id.et_bank4deposit), "Fjord Bank");
        form.findViewById(R.id.cub_confirm).performClick();
        assertTrue(ShadowToast.showedToast(form.getString(R.string.bank_number_tips)));
        waitFor(() -> false, 1_000);
        assertFalse(form.isFinishing());
        assertTrue(server.p2pPayments(EMAIL).isEmpty());
    }

    /** Opens the page of the merchant whose name the buy page's advert row shows. */
    private NewVersionPersonInfoActivity merchantPage(String merchant) {
        row(adverts(0), merchant).findViewById(R.id.tv_name).performClick();
        NewVersionPersonInfoActivity page = next(main, NewVersionPersonInfoActivity.class);
        View screen = page.getWindow().getDecorView();
        View name = page.findViewById(R.id.tv_user_name);
        assertTrue(texts(screen), waitFor(() -> name.isShown() && texts(name).contains(merchant), 10_000));
        return page;
    }

    /** The merchant page's title entry for the blacklist, confirmed in its dialog. */
    private static void blacklistEntry(NewVersionPersonInfoActivity page) {
        page.findViewById(R.id.tv_right_title).performClick();
        dialogOf(page).findViewById(R.id.tvCancle).performClick();
    }

    /** F9: an advert's merchant name opens the merchant's page with its record and adverts; its title entry blocks it. */
    @Test
    public void viewAMerchantAndBlockIt() {
        signIn();
        NewVersionPersonInfoActivity page = merchantPage("DuneTrade");
        RecyclerView ads = page.findViewById(R.id.recycler_view);
        assertTrue(texts(ads), waitFor(() -> texts(ads).contains("USDT") && texts(ads).contains("BTC"), 10_000));
        assertTrue(texts(ads), texts(ads).contains(page.getString(R.string.otc_buy)));
        ((View) page.findViewById(R.id.rb_sell)).performClick();
        assertTrue(texts(ads), waitFor(() -> texts(ads).contains(page.getString(R.string.otc_sell)), 10_000));

        blacklistEntry(page);
        // the page then offers to take the merchant off the blacklist again
        assertTrue(waitFor(() -> page.userInfo.getIdentity() == 1, 10_000));
        assertEquals(List.of("DuneTrade"), server.p2pBlacklist(EMAIL));
        // taken off there, the entry then offers, and does, blocking it again
        blacklistEntry(page);
        assertTrue(waitFor(() -> server.p2pBlacklist(EMAIL).isEmpty(), 10_000));
        View entry = page.findViewById(R.id.tv_right_title);
        assertTrue(waitFor(() -> texts(entry).contains(page.getString(R.string.otc_action_addBlackList)), 5_000));
        blacklistEntry(page);
        assertTrue(waitFor(() -> List.of("DuneTrade").equals(server.p2pBlacklist(EMAIL)), 10_000));
    }

    /**
     * F9 from an order: home tab, "My accounts", a swipe to the P2P account, its orders, an open sell order and its
     * buyer; the dealer page's follow button follows the buyer: the button then shows it followed, the server has it,
     * and the page opened again shows it followed; pressed again, it unfollows.
     */
    @Test
    public void followTheBuyerOfAnOrder() {
        server.p2pSeller(EMAIL, "USDT", "500");
        String sequence = server.placeP2pOrder(EMAIL, "AlphaDesk", false, "USDT", "100");
        signIn();
        OTCAssetFragment p2p = accountsPage(main, "fabi", 1);
        p2p.requireView().findViewById(R.id.fragment_my_asset_order_manager).performClick();
        OTCOrdersActivity orders = next(p2p.requireActivity(), OTCOrdersActivity.class);
        OTCOrderFragment open = (OTCOrderFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OTCOrderFragment && "1,2,5,6".equals(((OTCOrderFragment) f).getOrderStatus())).findFirst().orElseThrow();
        RecyclerView rows = open.requireView().findViewById(R.id.rv_order_otc);
        assertTrue(texts(rows), waitFor(() -> texts(rows).contains("AlphaDesk"), 10_000));
        row(rows, "AlphaDesk").performClick();
        SellPlaceOrderActivity order = next(orders, SellPlaceOrderActivity.class);
        assertTrue(waitFor(() -> texts(order.findViewById(R.id.tv_buyer)).contains("AlphaDesk")
                && texts(order.getWindow().getDecorView()).contains(sequence), 10_000));
        order.findViewById(R.id.ly_buyer).performClick();
        DealerInfoActivity dealer = next(order, DealerInfoActivity.class);
        ImageButton follow = dealer.findViewById(R.id.activity_dealer_focus);
        assertTrue(waitFor(() -> texts(dealer.findViewById(R.id.tv_otc_nickname)).contains("AlphaDesk") && follow.isShown(), 10_000));
        assertEquals(R.mipmap.ic_follow_add, shadowOf(follow.getDrawable()).getCreatedFromResId());
        View page = dealer.getWindow().getDecorView();
        assertTrue(texts(page), waitFor(() -> texts(page).contains(dealer.getString(R.string.otc_register_time_label))
                && texts(page).contains("100%"), 5_000));

        follow.performClick();
        assertTrue(waitFor(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.ic_followed, 10_000));
        assertEquals(List.of("AlphaDesk"), server.p2pFollows(EMAIL));
        // followed, not blocked: the merchant page's title entry offers no removal from the blacklist
        NewVersionPersonInfoActivity merchant = merchantPage("AlphaDesk");
        assertEquals(merchant.getString(R.string.otc_text_merchantHomePage) + "\n", texts(merchant.findViewById(R.id.tv_right_title)));
        merchant.finish();
        dealer.findViewById(R.id.ib_back).performClick();
        assertTrue(dealer.isFinishing());
        order.findViewById(R.id.ly_buyer).performClick();
        DealerInfoActivity again = next(order, DealerInfoActivity.class);
        assertTrue(waitFor(() -> again.findViewById(R.id.activity_dealer_focus).isShown()
                && shadowOf(((ImageButton) again.findViewById(R.id.activity_dealer_focus)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_followed, 10_000));
        // pressed again, it unfollows
        ImageButton unfollow = again.findViewById(R.id.activity_dealer_focus);
        unfollow.performClick();
        assertTrue(waitFor(() -> shadowOf(unfollow.getDrawable()).getCreatedFromResId() == R.mipmap.ic_follow_add, 10_000));
        assertTrue(server.p2pFollows(EMAIL).isEmpty());
    }

    /**
     * F10: a blocked merchant shows in the personal centre's blacklist; a long press and the confirmation take it
     * off, there and on the server.
     */
    @Test
    public void aBlockedMerchantIsListedAndRemoved() {
        signIn();
        NewVersionPersonInfoActivity page = merchantPage("DuneTrade");
        blacklistEntry(page);
        assertTrue(waitFor(() -> !server.p2pBlacklist(EMAIL).isEmpty(), 10_000));
        page.finish();

        main.findViewById(R.id.iv_personal_logo).performClick();
        PersonalCenterActivity centre = next(main, PersonalCenterActivity.class);
        View entry = centre.findViewById(R.id.aiv_mine_black_list);
        assertTrue(waitFor(entry::isShown, 10_000));
        entry.performClick();
        BlackListActivity list = next(centre, BlackListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_black_list);
        assertTrue(texts(rows), waitFor(() -> texts(rows).contains("DuneTrade"), 10_000));
        row(rows, "DuneTrade").performLongClick();
        dialogOf(list).findViewById(R.id.tvCancle).performClick();
        assertTrue(waitFor(() -> server.p2pBlacklist(EMAIL).isEmpty(), 10_000));
        assertTrue(texts(rows), waitFor(() -> !texts(rows).contains("DuneTrade"), 5_000));
    }

    /**
     * An order selling 100 USD of USDT to a server merchant, which marks it paid after a few seconds; signs in and
     * opens it from the P2P page's order list once paid.
     */
    private NewVersionSellOrderActivity paidSellOrder() {
        server.p2pSeller(EMAIL, "USDT", "500");
        String sequence = server.placeP2pOrder(EMAIL, "AlphaDesk", false, "USDT", "100");
        signIn();
        assertTrue(waitFor(() -> Integer.valueOf(2).equals(server.p2pOrders(EMAIL).get(0).get("status")), 20_000));
        fiatTab(main).getView().findViewById(R.id.mIvRecord).performClick();
        NewOTCOrdersActivity list = next(main, NewOTCOrdersActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_order_otc);
        assertTrue(texts(rows), waitFor(() -> rows.getChildCount() > 0 && texts(rows).contains("USDT"), 10_000));
        rows.getChildAt(0).performClick();
        NewVersionSellOrderActivity order = next(list, NewVersionSellOrderActivity.class);
        View screen = order.getWindow().getDecorView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains(sequence), 10_000));
        return order;
    }

    /** The order screen's appeal button (shown once the order is paid): gives the appeal screen, filled from the order. */
    private static NewComplaintActivity appealOf(NewVersionSellOrderActivity order) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View appeal = order.findViewById(R.id.btn_complain);
        assertTrue(waitFor(appeal::isShown, 10_000));
        appeal.performClick();
        NewComplaintActivity complaint = next(order, NewComplaintActivity.class);
        assertTrue(waitFor(() -> texts(complaint.findViewById(R.id.tv_user_nick_name)).contains(order.orderId), 10_000));
        assertEquals(complaint.getString(R.string.complaint_reason_overtime) + "\n" + complaint.getString(R.string.appeal_action_reasonOverPaid)
                + "\n" + complaint.getString(R.string.appeal_reason_other) + "\n", texts(complaint.findViewById(R.id.rg_complaint_layout)));
        return complaint;
    }

    /**
     * F7: the seller of a paid order the money never reached appeals it with a reason and a picture: the picture is
     * uploaded, the appeal filed with the order, which shows it under appeal; its chat then goes to support.
     */
    @Test
    public void appealAnOrderWithAPicture() throws Exception {
        NewComplaintActivity complaint = appealOf(paidSellOrder());
        complaint.findViewById(R.id.rb_action_other_view).performClick();
        type(complaint.findViewById(R.id.edt_buy_why), "The buyer marked it paid but nothing arrived");

        complaint.findViewById(R.id.iv_update_img).performClick();
        assertTrue(waitFor(() -> complaint.loadingDialog != null && complaint.loadingDialog.getView() != null, 5_000));
        AppSession.pickPicture(complaint, complaint.loadingDialog.getView().findViewById(R.id.mRecyclerView));
        assertTrue(waitFor(() -> complaint.displayPath.startsWith(server.baseUrl() + "images/"), 10_000));

        complaint.findViewById(R.id.cub_confirm).performClick();
        dialogOf(complaint).findViewById(R.id.tvCancle).performClick();
        NewVersionSellOrderActivity appealed = next(complaint, NewVersionSellOrderActivity.class);
        assertTrue(complaint.isFinishing());
        Map<String, Object> order = server.p2pOrders(EMAIL).get(0);
        assertEquals(5, order.get("status"));
        assertEquals(1, order.get("isComplainUser"));
        View screen = appealed.getWindow().getDecorView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains(appealed.getString(R.string.order_info_isComplained))
                && texts(screen).contains(appealed.getString(R.string.otc_order_cancel_appeal)), 10_000));

        appealed.findViewById(R.id.iv_chat).performClick();
        OTCIMActivity chat = next(appealed, OTCIMActivity.class);
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        assertTrue(texts(messages), waitFor(() -> texts(messages).contains("nothing arrived"), 10_000));
        type(chat.findViewById(R.id.activity_otc_im_bottom_et), "Here is my bank statement");
        chat.findViewById(R.id.activity_otc_im_send_content).performClick();
        assertTrue(texts(messages), waitFor(() -> texts(messages).contains("bank statement"), 10_000));
    }

    /** An appeal for "another reason" with nothing typed, or typed and deleted again, is refused on the screen; nothing is filed. */
    @Test
    public void anAppealWithoutAReasonIsRefused() {
        NewVersionSellOrderActivity order = paidSellOrder();
        NewComplaintActivity complaint = appealOf(order);
        complaint.findViewById(R.id.rb_action_other_view).performClick();
        complaint.findViewById(R.id.cub_confirm).performClick();
        View screen = complaint.getWindow().getDecorView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains(complaint.getString(R.string.appeal_reason_required)), 5_000));
        waitFor(() -> false, 1_000);
        assertFalse(complaint.isFinishing());
        assertEquals(2, server.p2pOrders(EMAIL).get(0).get("status"));

        complaint.onBackPressed();
        NewComplaintActivity again = appealOf(order);
        again.findViewById(R.id.rb_action_other_view).performClick();
        type(again.findViewById(R.id.edt_buy_why), "The money never arrived");
        type(again.findViewById(R.id.edt_buy_why), "");
        again.findViewById(R.id.cub_confirm).performClick();
        View form = again.getWindow().getDecorView();
        assertTrue(texts(form), waitFor(() -> texts(form).contains(again.getString(R.string.appeal_reason_required)), 5_000));
        waitFor(() -> false, 1_000);
        assertFalse(again.isFinishing());
        assertEquals(2, server.p2pOrders(EMAIL).get(0).get("status"));
    }

    /** F8: the order's chat icon opens the chat with the buyer; a message goes through the server's socket and shows. */
    @Test
    public void chatWithTheCounterparty() {
        NewVersionSellOrderActivity order = paidSellOrder();
        order.findViewById(R.id.iv_chat).performClick();
        OTCIMActivity chat = next(order, OTCIMActivity.class);
        assertTrue(waitFor(() -> chat.mSocketClient != null && chat.mSocketClient.n(), 10_000));
        assertTrue(texts(chat.findViewById(R.id.title_bar)).contains("AlphaDesk"));
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        chat.findViewById(R.id.activity_otc_im_send_content).performClick();
        assertEquals(chat.getString(R.string.otc_text_down_hint), ShadowToast.getTextOfLatestToast());
        type(chat.findViewById(R.id.activity_otc_im_bottom_et), "Hello, has the transfer left your bank?");
        chat.findViewById(R.id.activity_otc_im_send_content).performClick();
        assertTrue(texts(messages), waitFor(() -> texts(messages).contains("has the transfer left"), 10_000));
        assertEquals("", ((EditText) chat.findViewById(R.id.activity_otc_im_bottom_et)).getText().toString());
    }
}
