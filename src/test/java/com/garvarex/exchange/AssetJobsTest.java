package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.logIn;
import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.market.coin.LoginManager;
import com.garvarex.exchange.new_version.activity.RechargeActivity;
import com.garvarex.exchange.new_version.activity.asset.NewVersionMyAssetFragment;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.ExchangeServer;

/**
 * Asset jobs from the main screen's assets tab against the replacement server: overview (B1), deposit (B2), and the
 * withdrawal gate (B3). The tall screen lets the asset page show its coin list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AssetJobsTest {
    private static final String EMAIL = "bea@example.com";
    private ExchangeServer server;
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
        LoginManager.getInstance().logout(); // the app's singletons outlive a test: start signed out, as after an install
        main = logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, EMAIL, "Secret123");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Presses the assets tab (the last one) and gives the asset screen's view. */
    private View assetsTab() {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_container)).getChildAt(0);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        assertTrue(waitFor(() -> assetFragment() != null && assetFragment().getView() != null, 5_000));
        return assetFragment().getView();
    }

    private NewVersionMyAssetFragment assetFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewVersionMyAssetFragment && f.isVisible()) return (NewVersionMyAssetFragment) f;
        }
        return null;
    }

    @Test
    public void assetOverviewShowsTheSpotBalancesAndHidesThem() {
        View screen = assetsTab();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("USDT") && texts(screen).contains("10000"), 10_000));
        screen.findViewById(R.id.iv_hide_asset).performClick();
        waitFor(() -> false, 300);
        assertTrue(texts(screen), texts(screen).contains("*****"));
    }

    /** Taps the spot list's row of the coin and, in the action list that opens, the action of that title. */
    private void coinAction(View screen, String coin, int action) {
        assertTrue(waitFor(() -> row(screen, coin) != null, 10_000));
        row(screen, coin).performClick();
        String title = main.getString(action);
        assertTrue(waitFor(() -> dialogItem(title) != null, 5_000));
        dialogItem(title).performClick();
    }

    private View row(View screen, String coin) {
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
            if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) continue;
            ViewGroup list = ((DialogFragment) f).getDialog().findViewById(R.id.mRecyclerView);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).trim().equals(title)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view with the text in a shown dialog of the activity (the row holding it takes the tap). */
    private static TextView dialogText(FragmentActivity activity, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) continue;
            TextView found = findText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void depositShowsTheAddressOfThePickedNetworkWithItsCodeAndCopiesIt() {
        View screen = assetsTab();
        coinAction(screen, "USDT", R.string.assets_action_chargeCoin);
        RechargeActivity deposit = next(main, RechargeActivity.class);
        TextView address = deposit.findViewById(R.id.tv_recharge_address);
        // USDT runs on two networks: the picker opens while the first one's address loads.
        assertTrue(waitFor(() -> address.getText().toString().startsWith("T")
                && dialogText(deposit, "Ethereum (ERC20)") != null, 10_000));
        ((View) dialogText(deposit, "Ethereum (ERC20)").getParent()).performClick();
        assertTrue(waitFor(() -> address.getText().toString().startsWith("0x"), 10_000));
        assertEquals("Ethereum (ERC20)", ((TextView) deposit.findViewById(R.id.tv_select_network)).getText().toString());
        ImageView code = deposit.findViewById(R.id.iv_address_qr_code);
        assertTrue(code.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) code.getDrawable()).getBitmap() != null);

        deposit.findViewById(R.id.stv_copy_address).performClick();
        ClipboardManager clipboard = (ClipboardManager) deposit.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withdrawIsStoppedWhileNeitherGoogleNorSmsCheckIsOn() {
        View screen = assetsTab();
        coinAction(screen, "BTC", R.string.text_withdraw);
        View decor = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(decor).contains(main.getString(R.string.tips_recharge_notset)), 5_000));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
