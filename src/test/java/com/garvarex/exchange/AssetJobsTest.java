/*
 * Signs one account in against a fresh ExchangeServer before each test, then drives the assets tab
 * of MainActivity through its screens. Helpers find views by their text: row searches the spot
 * list, dialogItem and dialogText search shown dialog fragments, and findText does the depth-first
 * search. pickCoin and coinAction are the two ways into a coin's job. chainWithdrawal builds on
 * pickCoin after turning Google checks on at the server and waiting for the app to see that. Child
 * activities are taken from what the previous screen started, and results are passed back by hand
 * with receiveResult, because Robolectric does not deliver them itself.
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
import static com.garvarex.exchange.AppSession.startRates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.market.coin.LoginManager;
import com.garvarex.exchange.new_version.activity.RechargeActivity;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;
import com.garvarex.exchange.new_version.activity.asset.NewVersionMyAssetFragment;
import com.garvarex.exchange.new_version.activity.asset.WithdrawActivity;
import com.garvarex.exchange.new_version.activity.asset.WithdrawAddressCreateActivity;
import com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity;
import com.garvarex.exchange.new_version.activity.asset.WithdrawConfirmActivity;
import com.garvarex.exchange.ui.activity.ScanningActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import com.google.zxing.client.android.Intents;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.ExchangeServer;

/**
 * Asset jobs from the main screen's assets tab against the replacement server: overview (B1), deposit (B2), chain
 * withdrawal with its gate and checks (B3), the chain address book (B5). The tall screen lets the asset page show its
 * coin list. Deposit and chain withdrawal start at the spot page's Deposit and Withdraw buttons and their coin picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AssetJobsTest {
    /**
     * The account every test signs in with; start sets its password.
     */
    private static final String EMAIL = "bea@example.com";
    /**
     * The address used as the BTC destination and as the scanner's result.
     */
    private static final String BTC_ADDRESS = "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh";
    private ExchangeServer server;
    /**
     * The signed-in main screen that the helpers open tabs and pickers from.
     */
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
        LoginManager.getInstance().logout(); // the app's singletons outlive a test: start signed out, as after an install
        // The main screen is kept as logIn returns it, and every helper starts from this field.
        main = logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, EMAIL, "Secret123");
    }

    @After
    public void stop() {
        AppSession.stop(server);
    }

    /** Presses the assets tab (the last one) and gives the asset screen's view. */
    private View assetsTab() {
        ViewGroup tabs = tabs(main);
        // The assets tab is the bar's last child, so a tab added after it would change what this
        // presses.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // Switching tabs commits the fragment asynchronously, so the test waits for its view.
        assertTrue(waitFor(() -> assetFragment() != null && assetFragment().getView() != null, 5_000));
        return assetFragment().getView();
    }

    private NewVersionMyAssetFragment assetFragment() {
        return shown(main.getSupportFragmentManager(), NewVersionMyAssetFragment.class);
    }

    @Test
    public void assetOverviewShowsTheSpotBalancesAndHidesThem() {
        startRates();
        View screen = assetsTab();
        // The coin name and the 10000 amount must both be on screen, which shows the balances have
        // loaded and not only the coin list.
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("USDT") && texts(screen).contains("10000"), 10_000));
        // each coin's value in the user's currency: 10000 USDT are about 10000 dollars
        TextView value = row(screen, "USDT").findViewById(R.id.text_usdt_value);
        // The value is parsed as a plain number and must lie within 100 of 10000: 9950 passes,
        // 10150 fails.
        assertTrue(value.getText().toString(), Math.abs(Double.parseDouble(value.getText().toString()) - 10000) < 100);
        // each search looks through all the page's coins, not the rows the last one left
        View search = screen.findViewById(R.id.et_search);
        assertTrue(search.isShown());
        // A lower-case e still finds ETH, so the filter ignores case. BTC has no e and must
        // vanish.
        type(search, "e");
        assertTrue(waitFor(() -> row(screen, "ETH") != null && row(screen, "BTC") == null, 5_000));
        // BT typed after e must bring BTC back and drop ETH.
        type(search, "BT");
        assertTrue(waitFor(() -> row(screen, "BTC") != null && row(screen, "ETH") == null, 5_000));
        screen.findViewById(R.id.iv_hide_asset).performClick();
        // The condition never holds, so this only lets 300 ms pass for the hide toggle to redraw.
        waitFor(() -> false, 300);
        // Hidden amounts read as five asterisks.
        assertTrue(texts(screen), texts(screen).contains("*****"));
    }

    /** Taps the spot list's row of the coin and, in the action list that opens, the action of that title. */
    private void coinAction(View screen, String coin, int action) {
        // The row must exist before it is clicked. RecyclerView only has child views for rows that
        // are laid out, and the tall screen lets them all be laid out.
        assertTrue(waitFor(() -> row(screen, coin) != null, 10_000));
        row(screen, coin).performClick();
        // The dialog row is matched by the action's string in the current locale.
        String title = main.getString(action);
        assertTrue(waitFor(() -> dialogItem(title) != null, 5_000));
        dialogItem(title).performClick();
    }

    /** Presses the spot page's button (Deposit or Withdraw) and picks the coin in the coin picker it opens. */
    private void pickCoin(View screen, int button, String coin) {
        // Waiting for the coin's spot row first makes sure the page has loaded before its button
        // is pressed.
        assertTrue(waitFor(() -> row(screen, coin) != null, 10_000));
        assertTrue(screen.findViewById(button).isShown());
        screen.findViewById(button).performClick();
        SelectCoinActivity picker = next(main, SelectCoinActivity.class);
        ViewGroup coins = picker.findViewById(R.id.rv_coin);
        // A one-element array lets the lambda hand back the row it finds.
        View[] item = new View[1];
        assertTrue(waitFor(() -> {
            for (int i = 0; i < coins.getChildCount(); i++) {
                TextView name = coins.getChildAt(i).findViewById(R.id.coin_name);
                // The coin name must match exactly; if several children match, the last one wins.
                if (name != null && name.getText().toString().equals(coin)) item[0] = coins.getChildAt(i);
            }
            return item[0] != null;
        }, 10_000));
        item[0].performClick();
        // Robolectric does not deliver activity results, so the picker's result is passed to
        // main's onActivityResult together with the intent that started the picker.
        shadowOf(main).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private View row(View screen, String coin) {
        // Only rows currently laid out in rv_fund_otc are searched. The method returns null when
        // the coin has no row yet or is filtered out.
        ViewGroup list = screen.findViewById(R.id.rv_fund_otc);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.text_coin_name);
            if (name != null && name.getText().toString().equals(coin)) return list.getChildAt(i);
        }
        return null;
    }

    /** The row of the shown list dialog that reads the title. */
    private View dialogItem(String title) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments that are not dialogs, and dialogs not yet created, are passed over.
            if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) continue;
            ViewGroup list = ((DialogFragment) f).getDialog().findViewById(R.id.mRecyclerView);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                // The row's whole visible text, trimmed, must equal the title, so a row with any
                // extra text does not match.
                if (texts(list.getChildAt(i)).trim().equals(title)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view with the text in a shown dialog of the activity (the row holding it takes the tap). */
    private static TextView dialogText(FragmentActivity activity, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) continue;
            // The first dialog whose window contains the exact text wins.
            TextView found = findText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // The whole text must match exactly, including case.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                // The search stops at the first depth-first match, so with duplicate texts the
                // earliest in layout order is returned.
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void depositShowsTheAddressOfThePickedNetworkWithItsCodeAndCopiesIt() {
        // USDT's deposit is reached through the spot page's Deposit button and the coin picker.
        pickCoin(assetsTab(), R.id.tv_deposit, "USDT");
        RechargeActivity deposit = next(main, RechargeActivity.class);
        // The same view shows the first network's address, starting with T, and later the address
        // of the network picked.
        TextView address = deposit.findViewById(R.id.tv_recharge_address);
        // USDT runs on two networks: the picker opens while the first one's address loads.
        assertTrue(waitFor(() -> address.getText().toString().startsWith("T")
                && dialogText(deposit, "Ethereum (ERC20)") != null, 10_000));
        ((View) dialogText(deposit, "Ethereum (ERC20)").getParent()).performClick();
        assertTrue(waitFor(() -> address.getText().toString().startsWith("0x"), 10_000));
        // The network label must follow the choice, not only the address.
        assertEquals("Ethereum (ERC20)", ((TextView) deposit.findViewById(R.id.tv_select_network)).getText().toString());
        ImageView code = deposit.findViewById(R.id.iv_address_qr_code);
        // The code image is checked only for being a bitmap drawable with a bitmap behind it, not
        // for its content.
        assertTrue(code.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) code.getDrawable()).getBitmap() != null);

        deposit.findViewById(R.id.stv_copy_address).performClick();
        ClipboardManager clipboard = (ClipboardManager) deposit.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must equal the address shown at the moment of copying.
        assertEquals(address.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withdrawIsStoppedWhileNeitherGoogleNorSmsCheckIsOn() {
        // Unlike chainWithdrawal, this test turns no Google check on, so the gate applies.
        View screen = assetsTab();
        coinAction(screen, "BTC", R.string.text_withdraw);
        View decor = main.getWindow().getDecorView();
        // The refusal text appears in the main screen's window, because the gate acts before any
        // withdrawal screen opens.
        assertTrue(waitFor(() -> texts(decor).contains(main.getString(R.string.tips_recharge_notset)), 5_000));
        // Nothing may be started once the gate has stopped the withdrawal.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** With Google checks on, opens the coin's withdrawal from the assets tab's Withdraw button and picks the chain method; waits for its network. */
    private WithdrawActivity chainWithdrawal(String coin) {
        // The server turns Google checks on for the account; the app learns of it only after
        // refresh reloads the user.
        server.enableGoogle(EMAIL);
        LoginManager.getInstance().refresh();
        // Polls until the app's cached user reports Google status 1, so the gate seen in the
        // previous test lets the withdrawal through.
        assertTrue(waitFor(() -> LoginManager.getInstance().getUserInfo().getGoogleStatus() == 1, 10_000));
        pickCoin(assetsTab(), R.id.tv_withdraw, coin);
        WithdrawActivity withdraw = next(main, WithdrawActivity.class);
        // A dialog for choosing the withdrawal method opens first; its chain row picks the
        // on-chain method.
        dialogOf(withdraw).findViewById(R.id.rl_withdraw_method_chain).performClick();
        // The network label filling in shows that the chain method's network data has loaded.
        assertTrue(waitFor(() -> withdraw.findViewById(R.id.tv_select_network) != null
                && ((TextView) withdraw.findViewById(R.id.tv_select_network)).length() > 0, 10_000));
        return withdraw;
    }

    @Test
    public void withdrawToAChainAddressWithTheGoogleCode() {
        WithdrawActivity withdraw = chainWithdrawal("BTC");
        type(withdraw.findViewById(R.id.et_address), BTC_ADDRESS);
        // 0.1 BTC is above the 0.001 minimum that the next test checks.
        type(withdraw.findViewById(R.id.et_amount), "0.1");
        // Confirm turns on only once the address and the amount both pass their checks.
        assertTrue(withdraw.findViewById(R.id.cubtn_confirm).isEnabled());
        withdraw.findViewById(R.id.cubtn_confirm).performClick();
        WithdrawConfirmActivity check = next(withdraw, WithdrawConfirmActivity.class);
        // 0.1 typed, less the 0.0002 fee, leaves 0.0998 to be received.
        assertTrue(texts(check.findViewById(R.id.tv_receipt_amount)).contains("0.0998"));
        check.findViewById(R.id.cbtn_confirm).performClick();
        // The security sheet gets the Google code, taken from the server.
        submitGoogleCode(check);
        // The confirmation screen finishes once the withdrawal is submitted.
        assertTrue(waitFor(check::isFinishing, 10_000));
        // the app sends what arrives; the fee comes on top
        assertEquals(List.of("BTC 0.0998 0.0002 " + BTC_ADDRESS), server.withdrawals(EMAIL));
        // The server's spot balance is compared as a string, so 0.40 would not match.
        assertEquals("0.4", server.balance(EMAIL, "spot", "BTC"));
    }

    /**
     * A foreign address, an amount below the minimum and one above the balance each show their tip and keep confirm off;
     * a lone point, once the address is in, is refused at confirm with the minimum.
     */
    @Test
    public void aForeignAddressAndAnAmountOutsideTheLimitsAreRefused() {
        WithdrawActivity withdraw = chainWithdrawal("BTC");
        View confirm = withdraw.findViewById(R.id.cubtn_confirm);
        TextView tip = withdraw.findViewById(R.id.tv_amount_tip);
        // An address in Ethereum form, given for a BTC withdrawal, shows the address tip.
        type(withdraw.findViewById(R.id.et_address), "0x52908400098527886E0F7030069857D2E4169EE7");
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_address_check_tip).getVisibility());
        type(withdraw.findViewById(R.id.et_address), BTC_ADDRESS);
        assertEquals(View.GONE, withdraw.findViewById(R.id.tv_address_check_tip).getVisibility());
        // 0.0005 is below the 0.001 minimum, so the tip repeats the minimum label's text.
        type(withdraw.findViewById(R.id.et_amount), "0.0005");
        assertEquals(texts(withdraw.findViewById(R.id.tv_min_withdraw_amount)), texts(tip));
        assertFalse(confirm.isEnabled());
        // For 1 BTC the tip shows the app's withdraw_amount_below_min string.
        type(withdraw.findViewById(R.id.et_amount), "1");
        assertEquals(withdraw.getString(R.string.withdraw_amount_below_min), tip.getText().toString());
        assertFalse(confirm.isEnabled());
        // The amount tip does not catch a lone point. After the address is typed again, confirm
        // turns on, so the refusal is checked at confirm instead.
        type(withdraw.findViewById(R.id.et_amount), ".");
        type(withdraw.findViewById(R.id.et_address), BTC_ADDRESS);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        View decor = withdraw.getWindow().getDecorView();
        // The refusal names the minimum: the min_amount string, a space, then 0.001.
        String min = withdraw.getString(R.string.min_amount) + " 0.001";
        assertTrue(texts(decor), waitFor(() -> texts(decor).contains(min), 5_000));
        // None of these cases sent a withdrawal to the server.
        assertTrue(server.withdrawals(EMAIL).isEmpty());
    }

    /** The security sheet the activity shows (a dialog closing before it may still be up), its Google row filled in and submitted. */
    private void submitGoogleCode(AppCompatActivity activity) {
        View[] sheet = new View[1];
        // The assignment inside the condition re-reads the shown dialog on every poll until it is
        // the sheet with the Google field.
        assertTrue(waitFor(() -> (sheet[0] = dialogOf(activity)).findViewById(R.id.comVerifyViewGoogle) != null, 5_000));
        type(sheet[0].findViewById(R.id.comVerifyViewGoogle), server.googleCode(EMAIL));
        // tv_ok submits the sheet.
        sheet[0].findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void addAScannedTrustedAddressWithALabelPickItThenDeleteIt() {
        WithdrawActivity withdraw = chainWithdrawal("BTC");
        // The book is opened from the withdrawal screen and built with a controller, so it can be
        // paused and resumed like a screen underneath another.
        withdraw.findViewById(R.id.iv_into_withdraw_list).performClick();
        Intent open = shadowOf(withdraw).getNextStartedActivity();
        ActivityController<WithdrawChainAddressActivity> book = Robolectric.buildActivity(WithdrawChainAddressActivity.class, open).setup();
        book.get().findViewById(R.id.tv_create_address).performClick();
        WithdrawAddressCreateActivity create = next(book.get(), WithdrawAddressCreateActivity.class);
        // The book goes to the background while the create screen is in front. Further down it is
        // resumed and must then show the new row.
        book.pause();
        // The create screen is ready once its network label reads Bitcoin.
        assertTrue(waitFor(() -> create.findViewById(R.id.tv_select_network) != null
                && texts(create.findViewById(R.id.tv_select_network)).contains("Bitcoin"), 10_000));
        // the scanner hands back what the camera read
        create.findViewById(R.id.iv_scanner).performClick();
        // The scanner is started for a result. The test answers in its place, putting the address
        // under Intents.Scan.RESULT.
        Intent scan = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(ScanningActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(create).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, BTC_ADDRESS));
        type(create.findViewById(R.id.et_address_note), "cold wallet");
        ((Switch) create.findViewById(R.id.switch_trust_adr)).setChecked(true);
        // Confirm is on once the address, the label and the trust switch are set.
        assertTrue(create.findViewById(R.id.cbtn_confirm).isEnabled());
        create.findViewById(R.id.cbtn_confirm).performClick();
        // a trusted address asks for every factor the account has: the e-mailed code and the Google code
        View sheet = dialogOf(create);
        // The code sent at login is kept, so the wait below can tell a newly sent code from it.
        String loginCode = server.lastCode(EMAIL);
        ((ViewGroup) sheet.findViewById(R.id.cv_input_email)).getChildAt(1).performClick();
        // Waits for the server to issue a fresh code after the email field's second child is
        // pressed.
        assertTrue(waitFor(() -> server.lastCode(EMAIL) != null && !server.lastCode(EMAIL).equals(loginCode), 10_000));
        type(sheet.findViewById(R.id.cv_input_email), server.lastCode(EMAIL));
        type(sheet.findViewById(R.id.cv_input_google), server.googleCode(EMAIL));
        sheet.findViewById(R.id.cv_sbmit).performClick();
        assertTrue(waitFor(create::isFinishing, 10_000));
        // The server's book holds a single entry, with the label cold wallet after the address.
        assertEquals(List.of("BTC BTC " + BTC_ADDRESS + " cold wallet 1"), server.addressBook(EMAIL));

        // The book is resumed, and it must then list the new label.
        book.resume();
        ViewGroup rows = book.get().findViewById(R.id.rv_address);
        assertTrue(waitFor(() -> texts(rows).contains("cold wallet"), 10_000));
        // Tapping the only row returns it as the book's result, which is passed back to withdraw
        // by hand.
        rows.getChildAt(0).performClick();
        shadowOf(withdraw).receiveResult(open, Activity.RESULT_OK, shadowOf(book.get()).getResultIntent());
        // The picked address must fill the withdrawal's address field.
        assertEquals(BTC_ADDRESS, ((TextView) withdraw.findViewById(R.id.et_address)).getText().toString());

        withdraw.findViewById(R.id.iv_into_withdraw_list).performClick();
        // On the second visit the book is taken with next instead of a controller.
        WithdrawChainAddressActivity again = next(withdraw, WithdrawChainAddressActivity.class);
        ViewGroup list = again.findViewById(R.id.rv_address);
        assertTrue(waitFor(() -> texts(list).contains("cold wallet"), 10_000));
        // A long press on the row opens a dialog; its tvCancle button leads here to the Google
        // check for the deletion.
        list.getChildAt(0).performLongClick();
        dialogOf(again).findViewById(R.id.tvCancle).performClick();
        submitGoogleCode(again);
        // The entry must be gone both from the server's book and from the shown list.
        assertTrue(waitFor(() -> server.addressBook(EMAIL).isEmpty() && !texts(list).contains("cold wallet"), 10_000));
    }
}
