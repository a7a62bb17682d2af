/*
 * Drives the app's asset screens under Robolectric against a local ExchangeServer and checks both
 * what the screens show and the balances the server then reports. Each test gets a fresh server
 * and user and a logged-in MainActivity, then walks from the assets tab or the home accounts page
 * into the transfer, withdrawal, record and contact screens. Each step hands the screen it stands
 * on to next to reach the one it opens. The helpers stack: spot finds the spot page, spotPage
 * waits for its balances, transferScreen and internalTransfer start from it, and sendInternal and
 * submitGoogleCode answer code sheets. Server-side state such as KYC level, Google checks or a
 * gesture must be set before internalTransfer refreshes the login, since the app reads it from
 * there.
 */
package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.dialogOf;
import static com.garvarex.exchange.AppSession.logIn;
import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.swipe;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.type;
import static com.garvarex.exchange.AppSession.waitFor;
import static com.garvarex.exchange.AppSession.tabs;
import static com.garvarex.exchange.AppSession.accountsPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.market.coin.LoginManager;
import com.garvarex.exchange.new_version.activity.CashFlow4Activity;
import com.garvarex.exchange.new_version.activity.CashFlowDetailActivity;
import com.garvarex.exchange.new_version.activity.WithdrawDepositRecordDetailActivity;
import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment;
import com.garvarex.exchange.new_version.activity.asset.NewVersionMyAssetFragment;
import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity;
import com.garvarex.exchange.new_version.activity.asset.TransferRecordActivity;
import com.garvarex.exchange.new_version.activity.asset.WithDrawDepositRecordActivity;
import com.garvarex.exchange.new_version.activity.asset.WithdrawActivity;
import com.garvarex.exchange.new_version.activity.asset.WithdrawAddressCreateActivity;
import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;
import com.garvarex.exchange.new_version.activity.login.GesturesPasswordActivity;
import com.garvarex.exchange.new_version.fragment.WithDrawInternalFragment;
import com.garvarex.exchange.otc.activity.OTCTransferActivity;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.otc.fragment.OTCTransferFragment;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.ExchangeServer;

/**
 * Asset jobs from the assets tab against the replacement server: internal transfer (B4, by code or gesture), its
 * contacts (B6), deposit and withdrawal records (B7), transfers between own accounts (B8) and the funding flow (B9).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TransferJobsTest {
    /**
     * The logged-in user. The assertions expect it to start with 10000 USDT and 0.5 BTC in spot.
     */
    private static final String EMAIL = "tess@example.com";
    /**
     * The recipient of internal transfers and contacts. It is only added to the server by the
     * tests that send to it; the KYC test merely types it and never sends.
     */
    private static final String FRIEND = "ron@example.com";
    private ExchangeServer server;
    /**
     * The logged-in main screen, built anew before each test and the starting point of every
     * navigation.
     */
    private MainActivity main;

    @Before
    public void start() {
        // A new server for each test, so every balance and record asserted below starts from a
        // newly added user rather than from an earlier test's trades.
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
        // LoginManager is a process-wide instance, so a session left by an earlier test is dropped
        // before logIn signs in again.
        LoginManager.getInstance().logout();
        main = logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, EMAIL, "Secret123");
    }

    @After
    public void stop() {
        // Logs out while the server is still up, then lets AppSession shut the server down.
        LoginManager.getInstance().logout();
        AppSession.stop(server);
    }

    /** Presses the assets tab and gives its spot page once the spot balances have arrived. */
    private View spotPage() {
        ViewGroup tabs = tabs(main);
        // The assets tab is the last tab, so it is found by count rather than by a fixed index.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // A one-slot array lets the polling lambda both store the fragment and test it, since a
        // lambda cannot assign a local.
        NewVersionAssetOptimizeDetailFragment[] page = new NewVersionAssetOptimizeDetailFragment[1];
        // An empty fundCoinMaps means the spot balances have not arrived yet, and rows read before
        // then would be missing.
        assertTrue(waitFor(() -> (page[0] = spot()) != null && !page[0].fundCoinMaps.isEmpty(), 10_000));
        return page[0].requireView();
    }

    private NewVersionAssetOptimizeDetailFragment spot() {
        // Only a visible NewVersionMyAssetFragment counts, so an asset fragment kept in the back
        // stack or hidden is skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof NewVersionMyAssetFragment) || !f.isVisible()) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // Several detail fragments are children of the asset page; the one tagged "bibi"
                // with a view is the spot page. Until it is mounted this returns null and the
                // caller keeps polling.
                if (c instanceof NewVersionAssetOptimizeDetailFragment && c.getView() != null
                        && "bibi".equals(((NewVersionAssetOptimizeDetailFragment) c).tabTag)) {
                    return (NewVersionAssetOptimizeDetailFragment) c;
                }
            }
        }
        return null;
    }

    /** The spot page's transfer button, once the transfer screen shows the P2P account's balance. */
    private NewVersionTransferActivity transferScreen() {
        spotPage().findViewById(R.id.tv_transfer).performClick();
        NewVersionTransferActivity transfer = next(main, NewVersionTransferActivity.class);
        TextView available = transfer.findViewById(R.id.tv_available_balance);
        // otcCoinInfo and a non-empty balance line both have to be in place; before that the
        // balance text and the transfer check would read nothing.
        assertTrue(waitFor(() -> transfer.otcCoinInfo != null && available.getText().length() > 0, 10_000));
        return transfer;
    }

    @Test
    public void transferMovesSpotCoinsToTheP2pAccount() {
        NewVersionTransferActivity transfer = transferScreen();
        TextView available = transfer.findViewById(R.id.tv_available_balance);
        // The screen opens with the P2P account as the source. The swap makes spot the source, so
        // the line now shows spot's 0.5 BTC.
        transfer.findViewById(R.id.iv_transfer_change).performClick();
        assertTrue(available.getText().toString(), available.getText().toString().contains("0.5 BTC"));
        // from the spot account to the P2P account, where the coins go
        assertEquals(transfer.getString(R.string.exchange_account), texts(transfer.findViewById(R.id.tv_begin_content)).trim());
        assertEquals(transfer.getString(R.string.p2p_account), texts(transfer.findViewById(R.id.tv_end_content)).trim());
        // Moving 0.2 of the 0.5 BTC should leave 0.5 - 0.2 = 0.3 on the spot side, which the wait
        // below checks.
        type(transfer.findViewById(R.id.et_number), "0.2");
        transfer.findViewById(R.id.cbtn_confirm).performClick();
        View decor = transfer.getWindow().getDecorView();
        assertTrue(texts(decor), waitFor(() -> available.getText().toString().contains("0.3 BTC"), 10_000));
        // Swapping back shows the P2P side, which now holds the 0.2 just received.
        transfer.findViewById(R.id.iv_transfer_change).performClick();
        assertTrue(available.getText().toString(), available.getText().toString().contains("0.2 BTC"));
        // the title's records entry lists the transfer as it left the spot account
        transfer.findViewById(R.id.tv_right_title).performClick();
        View history = next(transfer, TransferRecordActivity.class).findViewById(R.id.recycler_view);
        // The record carries a minus sign because it is listed from the spot account the coins
        // left.
        assertTrue(texts(history), waitFor(() -> texts(history).contains("-0.2"), 10_000));
    }

    /** B8: the transfer records come 20 at a time; scrolled to the end, the rest follow, none twice. */
    @Test
    public void transferRecordsLoadPageByPage() {
        // Seeds 30 transfer records of 0.01 BTC on the server, one and a half pages, as the final
        // count of 30 requires.
        server.transferToP2p(EMAIL, "BTC", "0.01", 30);
        NewVersionTransferActivity transfer = transferScreen();
        transfer.findViewById(R.id.tv_right_title).performClick();
        RecyclerView list = next(transfer, TransferRecordActivity.class).findViewById(R.id.recycler_view);
        // The first page stops at exactly 20 items, so the remaining 10 can only come from
        // scrolling.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20, 10_000));
        // Several swipes with pauses give the list time to reach its end and ask for the next page
        // after each.
        for (int i = 0; i < 5; i++) {
            swipe(list, 7, 4, 1);
            waitFor(() -> false, 500);
        }
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 30, 10_000));
        // The extra wait and recheck prove that scrolling on at the end adds no repeated page,
        // which would push the count past 30.
        waitFor(() -> false, 2_000);
        assertEquals(30, list.getAdapter().getItemCount());
    }

    @Test
    public void aTransferAboveTheBalanceIsRefused() {
        NewVersionTransferActivity transfer = transferScreen();
        // The screen opens drawing from the P2P account, so 0.1 BTC is more than that side holds
        // and is refused before any transfer.
        type(transfer.findViewById(R.id.et_number), "0.1");
        transfer.findViewById(R.id.cbtn_confirm).performClick();
        View decor = transfer.getWindow().getDecorView();
        String refused = transfer.getString(R.string.transfer_amount_required);
        assertTrue(texts(decor), waitFor(() -> texts(decor).contains(refused), 5_000));
        // After the refusal the spot side still shows its full 0.5 BTC, showing nothing moved.
        transfer.findViewById(R.id.iv_transfer_change).performClick();
        TextView available = transfer.findViewById(R.id.tv_available_balance);
        assertTrue(available.getText().toString(), available.getText().toString().contains("0.5 BTC"));
    }

    @Test
    public void recordsShowTheSpotDepositsAndTheirDetail() {
        spotPage().findViewById(R.id.tv_record).performClick();
        CashFlow4Activity flow = next(main, CashFlow4Activity.class);
        ViewGroup list = flow.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(list).contains("BTC"), 10_000));
        View row = null;
        // Keeps the last child whose texts mention BTC, since the list can hold rows for other
        // coins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("BTC")) row = list.getChildAt(i);
        }
        // The deposit that gave the user 0.5 BTC shows as an incoming "+0.5 BTC".
        assertTrue(texts(row), texts(row).contains("+0.5 BTC"));
        row.performClick();
        CashFlowDetailActivity detail = next(flow, CashFlowDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // The coin name and the amount sit on consecutive lines of the detail screen's texts.
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("BTC\n0.5"), 5_000));
    }
    /** The child of the list with a shown text view reading exactly the text. */
    private static View rowWith(ViewGroup list, String text) {
        // A null list gives null rather than failing, so callers can poll a dialog whose list has
        // not been inflated yet.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Wrapping both sides in newlines matches whole lines only: looking for "-25" finds a
            // line reading "-25" but not one reading "-250".
            if (("\n" + texts(list.getChildAt(i))).contains("\n" + text + "\n")) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * With KYC passed and Google checks on, opens USDT's withdrawal from its spot row, picks the internal transfer
     * and gives its page once it knows the coin's limits.
     */
    private WithDrawInternalFragment internalTransfer() {
        // Level 1 is the level these tests treat as passed KYC; the KYC test passes 3 for the
        // not-passed case.
        return internalTransfer(1);
    }

    private WithDrawInternalFragment internalTransfer(int authLevel) {
        server.setKyc(EMAIL, "Tess", authLevel);
        server.enableGoogle(EMAIL);
        // The new KYC and Google state exist only on the server until the app refreshes its user
        // info, and the wait below holds until it does.
        LoginManager.getInstance().refresh();
        assertTrue(waitFor(() -> LoginManager.getInstance().getUserInfo().getGoogleStatus() == 1
                && LoginManager.getInstance().getUserInfo().getAuthLevel() == authLevel, 10_000));
        ViewGroup coins = spotPage().findViewById(R.id.rv_fund_otc);
        assertTrue(waitFor(() -> rowWith(coins, "USDT") != null, 10_000));
        rowWith(coins, "USDT").performClick();
        String title = main.getString(R.string.text_withdraw);
        // Pressing the coin row opens a dialog list of actions, and the withdraw entry is found by
        // its localized title.
        assertTrue(waitFor(() -> rowWith(dialogOf(main).findViewById(R.id.mRecyclerView), title) != null, 5_000));
        rowWith(dialogOf(main).findViewById(R.id.mRecyclerView), title).performClick();
        WithdrawActivity withdraw = next(main, WithdrawActivity.class);
        // The withdraw screen first asks for a method in a dialog, and the internal transfer is
        // picked there.
        dialogOf(withdraw).findViewById(R.id.rl_withdraw_method_internal).performClick();
        WithDrawInternalFragment[] page = new WithDrawInternalFragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : withdraw.getSupportFragmentManager().getFragments()) {
                if (f instanceof WithDrawInternalFragment && f.getView() != null) page[0] = (WithDrawInternalFragment) f;
            }
            // The page counts as ready once its withdrawBean carries USDT, that is, once the
            // coin's data has been loaded.
            return page[0] != null && "USDT".equals(page[0].withdrawBean.getCoinSymbol());
        }, 10_000));
        return page[0];
    }

    /** Fills in the internal transfer and confirms it with the Google code. */
    private void sendInternal(WithDrawInternalFragment page, String to, String amount) {
        type(page.requireView().findViewById(R.id.et_withdraw_internal_account), to);
        type(page.requireView().findViewById(R.id.et_withdraw_internal_amount), amount);
        View confirm = page.requireView().findViewById(R.id.cubtn_withdraw_internal_confirm);
        // The button must already be enabled; a disabled one would ignore the click and the code
        // sheet below would never appear.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        View sheet = dialogOf((AppCompatActivity) page.requireActivity());
        // The code is asked from the server at the moment of use, so it matches what the server
        // will check.
        type(sheet.findViewById(R.id.cv_content_google), server.googleCode(EMAIL));
        sheet.findViewById(R.id.tv_confirm).performClick();
    }

    /** The sheet the activity shows last, its Google row filled in and submitted. */
    private void submitGoogleCode(AppCompatActivity activity) {
        // The code sheet appears after a round trip, so it is polled for before its Google field
        // is filled.
        assertTrue(waitFor(() -> dialogOf(activity).findViewById(R.id.comVerifyViewGoogle) != null, 5_000));
        View sheet = dialogOf(activity);
        type(sheet.findViewById(R.id.comVerifyViewGoogle), server.googleCode(EMAIL));
        sheet.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void internalTransferByEmailPaysTheOtherUser() {
        server.addUser(FRIEND, "Secret123");
        WithDrawInternalFragment page = internalTransfer();
        // Sends 25 USDT; on success the app moves on to the withdrawal and deposit records.
        sendInternal(page, FRIEND, "25");
        WithDrawDepositRecordActivity records = next(page.requireActivity(), WithDrawDepositRecordActivity.class);
        ViewGroup list = records.findViewById(R.id.recycler_view);
        assertTrue(texts(list), waitFor(() -> rowWith(list, FRIEND) != null, 10_000));
        assertTrue(texts(rowWith(list, FRIEND)), texts(rowWith(list, FRIEND)).contains("-25"));
        // The recipient starts at 10000 like any new user, so receiving 25 gives 10000 + 25 =
        // 10025.
        assertEquals("10025", server.balance(FRIEND, "spot", "USDT"));
        // The sender drops from 10000 to 9975.
        assertEquals("9975", server.balance(EMAIL, "spot", "USDT"));
    }

    /** With a gesture password set (A13), the gesture screen takes the code sheet's place before the transfer goes out. */
    @Test
    public void internalTransferAfterTheGestureCheck() {
        server.addUser(FRIEND, "Secret123");
        // With a gesture set, confirming opens the gesture screen instead of the code sheet.
        server.setGesture(EMAIL, "12369");
        WithDrawInternalFragment page = internalTransfer();
        type(page.requireView().findViewById(R.id.et_withdraw_internal_account), FRIEND);
        type(page.requireView().findViewById(R.id.et_withdraw_internal_amount), "25");
        page.requireView().findViewById(R.id.cubtn_withdraw_internal_confirm).performClick();
        GesturesPasswordActivity draw = next(page.requireActivity(), GesturesPasswordActivity.class);
        // Draws the gesture on the gesture view, the same cells the password was set from.
        swipe(draw.findViewById(R.id.geetest_view), 0, 1, 2, 5, 8);
        assertTrue(waitFor(draw::isFinishing, 10_000));
        // Robolectric does not deliver activity results by itself, so the gesture screen's result
        // is handed back to the withdraw screen, which then sends the transfer.
        shadowOf(page.requireActivity()).receiveResult(draw.getIntent(), Activity.RESULT_OK, shadowOf(draw).getResultIntent());
        ViewGroup list = next(page.requireActivity(), WithDrawDepositRecordActivity.class).findViewById(R.id.recycler_view);
        assertTrue(texts(list), waitFor(() -> rowWith(list, FRIEND) != null && texts(rowWith(list, FRIEND)).contains("-25"), 10_000));
        assertEquals("9975", server.balance(EMAIL, "spot", "USDT"));
    }

    /** An amount above the balance keeps confirm off with its tip; a transfer to an unknown user shows the server's error. */
    @Test
    public void anAmountAboveTheBalanceAndAnUnknownRecipientAreRefused() {
        WithDrawInternalFragment page = internalTransfer();
        View form = page.requireView();
        type(form.findViewById(R.id.et_withdraw_internal_account), "nobody@example.com");
        // 20000 exceeds the 10000 USDT balance, so the form disables confirm and shows its amount
        // tip without calling the server.
        type(form.findViewById(R.id.et_withdraw_internal_amount), "20000");
        assertFalse(form.findViewById(R.id.cubtn_withdraw_internal_confirm).isEnabled());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_withdraw_internal_amount_tip).getVisibility());
        // Retyping 25 brings the amount within the balance and enables confirm again, so the
        // unknown recipient can be checked only by the server.
        sendInternal(page, "nobody@example.com", "25");
        View decor = page.requireActivity().getWindow().getDecorView();
        assertTrue(texts(decor), waitFor(() -> texts(decor).contains("no user with that email"), 10_000));
        // The server's refusal leaves the balance at its starting 10000.
        assertEquals("10000", server.balance(EMAIL, "spot", "USDT"));
    }

    /** Without a passed KYC the internal transfer shows the KYC tip, and its page reads frozen with confirm off. */
    @Test
    public void internalTransferWaitsForKyc() {
        // Level 3 is the level this test treats as KYC not passed, so the page should lock itself.
        WithDrawInternalFragment page = internalTransfer(3);
        String tip = main.getString(R.string.kyc_tip_internal_transfer_not_certified_title);
        assertTrue(waitFor(() -> texts(dialogOf((AppCompatActivity) page.requireActivity())).contains(tip), 5_000));
        type(page.requireView().findViewById(R.id.et_withdraw_internal_account), FRIEND);
        type(page.requireView().findViewById(R.id.et_withdraw_internal_amount), "25");
        TextView confirm = page.requireView().findViewById(R.id.cubtn_withdraw_internal_confirm);
        // The confirm button reads as frozen instead of its normal label, even with a recipient
        // and amount filled in.
        assertEquals(main.getString(R.string.account_freeze), confirm.getText().toString());
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void addPickAndDeleteAnInternalTransferContact() {
        server.addUser(FRIEND, "Secret123");
        WithDrawInternalFragment page = internalTransfer();
        WithdrawActivity withdraw = (WithdrawActivity) page.requireActivity();
        page.requireView().findViewById(R.id.iv_withdraw_internal_account_list).performClick();
        // The contact list is started from the withdraw screen; catching its intent lets the test
        // build that screen itself and keep a controller to pause and resume it.
        Intent open = shadowOf(withdraw).getNextStartedActivity();
        ActivityController<WithdrawInternalAddressListActivity> book =
                Robolectric.buildActivity(WithdrawInternalAddressListActivity.class, open).setup();
        book.get().findViewById(R.id.tv_create_address).performClick();
        WithdrawAddressCreateActivity create = next(book.get(), WithdrawAddressCreateActivity.class);
        // Pausing the list while the create screen is on top mirrors what happens when one
        // activity covers another.
        book.pause();
        assertTrue(waitFor(() -> create.findViewById(R.id.et_add_withdraw_internal_account) != null, 5_000));
        type(create.findViewById(R.id.et_add_withdraw_internal_account), FRIEND);
        type(create.findViewById(R.id.et_add_withdraw_internal_note), "Ron");
        create.findViewById(R.id.cbtn_add_withdraw_internal_confirm).performClick();
        submitGoogleCode(create);
        assertTrue(waitFor(create::isFinishing, 10_000));

        // Resuming the list mirrors coming back from the create screen, and the new contact should
        // then appear in it.
        book.resume();
        ViewGroup rows = book.get().findViewById(R.id.rv_address);
        assertTrue(waitFor(() -> rowWith(rows, "Ron") != null, 10_000));
        rowWith(rows, "Ron").performClick();
        // Hands the list's result to the withdraw screen with the intent that opened it, which
        // fills the recipient field.
        shadowOf(withdraw).receiveResult(open, Activity.RESULT_OK, shadowOf(book.get()).getResultIntent());
        assertEquals(FRIEND, ((TextView) page.requireView().findViewById(R.id.et_withdraw_internal_account)).getText().toString());

        page.requireView().findViewById(R.id.iv_withdraw_internal_account_list).performClick();
        WithdrawInternalAddressListActivity again = next(withdraw, WithdrawInternalAddressListActivity.class);
        ViewGroup list = again.findViewById(R.id.rv_address);
        assertTrue(waitFor(() -> rowWith(list, "Ron") != null, 10_000));
        // A long press on the contact opens the delete dialog, which is then confirmed and checked
        // with a Google code.
        rowWith(list, "Ron").performLongClick();
        dialogOf(again).findViewById(R.id.tvCancle).performClick();
        submitGoogleCode(again);
        assertTrue(waitFor(() -> rowWith(list, "Ron") == null, 10_000));
    }

    @Test
    public void cancelAPendingWithdrawalFromItsRecord() {
        WithDrawInternalFragment page = internalTransfer();
        // Puts a 100 USDT withdrawal to an outside address on the server directly, so the record
        // screen has a pending entry to cancel.
        server.withdraw(EMAIL, "USDT", "TKbGxVtWfQ9hRnjpZ3c7sLmYdA2eUkPq8r", "100");
        page.requireActivity().findViewById(R.id.iv_withdraw_record).performClick();
        WithDrawDepositRecordActivity records = next(page.requireActivity(), WithDrawDepositRecordActivity.class);
        ViewGroup list = records.findViewById(R.id.recycler_view);
        // The record lists the withdrawal as "-100.0", one decimal place, unlike the internal
        // transfer's "-25".
        assertTrue(texts(list), waitFor(() -> rowWith(list, "-100.0") != null, 10_000));
        rowWith(list, "-100.0").performClick();
        WithdrawDepositRecordDetailActivity detail = next(records, WithdrawDepositRecordDetailActivity.class);
        View cancel = detail.findViewById(R.id.btn_cancel);
        // The cancel button only helps if it is visible, which this checks before pressing it.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // Confirms the cancellation in the dialog; the detail screen closes once the server
        // accepts it.
        dialogOf(detail).findViewById(R.id.tvCancle).performClick();
        assertTrue(waitFor(detail::isFinishing, 10_000));
        // After the cancellation the spot balance is back at its full 10000.
        assertEquals("10000", server.balance(EMAIL, "spot", "USDT"));
    }

    /**
     * Home tab, its "My accounts" service, a swipe to the deposit (bibao) account and BTC's transfer entry; gives the
     * transfer page once it shows the spot balance it draws from.
     */
    private OTCTransferFragment bibaoTransfer() {
        // Opens the accounts page for the "bibao" deposit account through the home tab, as the
        // helper's description says.
        OTCAssetFragment page = accountsPage(main, "bibao", 2);
        ViewGroup coins = page.requireView().findViewById(R.id.rv_fund_otc);
        assertTrue(waitFor(() -> rowWith(coins, "BTC") != null, 10_000));
        rowWith(coins, "BTC").findViewById(R.id.otc_transfer).performClick();
        OTCTransferActivity transfer = next(page.requireActivity(), OTCTransferActivity.class);
        OTCTransferFragment[] form = new OTCTransferFragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : transfer.getSupportFragmentManager().getFragments()) {
                // Only the resumed form for BTC is taken, since the transfer screen can hold forms
                // for other coins or ones not in front.
                if (f instanceof OTCTransferFragment && f.isResumed() && "BTC".equals(((OTCTransferFragment) f).coinName)) {
                    form[0] = (OTCTransferFragment) f;
                }
            }
            // exchangeNormalValue above zero shows that the spot balance the transfer draws from
            // has been loaded.
            return form[0] != null && form[0].exchangeNormalValue > 0;
        }, 10_000));
        return form[0];
    }

    @Test
    public void transferMovesSpotCoinsToTheDepositAccount() {
        OTCTransferFragment form = bibaoTransfer();
        TextView spot = form.requireView().findViewById(R.id.fragment_otc_transfer_first_content);
        TextView deposit = form.requireView().findViewById(R.id.fragment_otc_transfer_second_content);
        // Shows the spot side as "0.5BTC", with no space between amount and coin.
        assertEquals("0.5BTC", spot.getText().toString());
        type(form.requireView().findViewById(R.id.fragment_otc_transfer_edittext), "0.2");
        form.requireView().findViewById(R.id.fragment_otc_transfer_btn).performClick();
        // Moving 0.2 of the 0.5 BTC leaves 0.3 on the spot side and puts 0.2 on the deposit side.
        assertTrue(texts(form.requireView()), waitFor(() -> "0.3BTC".equals(spot.getText().toString()), 10_000));
        assertEquals("0.2BTC", deposit.getText().toString());
        // The server's balances must agree with what the two sides of the screen show.
        assertEquals("0.3", server.balance(EMAIL, "spot", "BTC"));
        assertEquals("0.2", server.balance(EMAIL, "deposit", "BTC"));
    }

    /** A lone point sends nothing; more than the spot balance is refused on the screen (a toast); nothing reaches the server. */
    @Test
    public void aDepositTransferAboveTheSpotBalanceIsRefused() {
        OTCTransferFragment form = bibaoTransfer();
        // A lone point is not a number, and pressing the button with it sends nothing.
        type(form.requireView().findViewById(R.id.fragment_otc_transfer_edittext), ".");
        form.requireView().findViewById(R.id.fragment_otc_transfer_btn).performClick();
        type(form.requireView().findViewById(R.id.fragment_otc_transfer_edittext), "0.6");
        // 0.6 BTC is more than the 0.5 in spot, so the screen refuses it with a toast before any
        // request.
        form.requireView().findViewById(R.id.fragment_otc_transfer_btn).performClick();
        assertEquals("\u53ef\u7528\u4f59\u989d\u4e0d\u8db3", ShadowToast.getTextOfLatestToast());
        // Spends a second checking that the spot balance never moves away from 0.5, so the refusal
        // is checked over time and not just once.
        assertFalse(waitFor(() -> !"0.5".equals(server.balance(EMAIL, "spot", "BTC")), 1_000));
        // The deposit account still holds nothing.
        assertEquals("0", server.balance(EMAIL, "deposit", "BTC"));
    }
}
