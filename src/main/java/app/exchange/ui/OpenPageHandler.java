/*
 * Bridge handler that lets the page open native screens by name. It reads the "page" field of a
 * JSON message and starts the matching screen: KYC certification, MainActivity on a given fiat
 * tab, or MainActivity at tab position 2. Unknown names do nothing, and this handler does not
 * finish the browser activity.
 */
package app.exchange.ui;

import android.content.Context;
import android.content.Intent;

import com.garvarex.exchange.fiat.fragment.FiatFragment;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import com.smallbuer.jsbridge.core.BridgeHandler;
import com.smallbuer.jsbridge.core.CallBackFunction;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import r2.j.b.g;

public final class OpenPageHandler extends BridgeHandler {
    public final InnerBrowserActivity activity;

    public OpenPageHandler(InnerBrowserActivity innerBrowserActivity) {
        this.activity = innerBrowserActivity;
    }

    @Override
    public void handler(@Nullable Context context, @Nullable String str, @Nullable CallBackFunction callBackFunction) {
        try {
            InnerBrowserActivity.Companion companion = InnerBrowserActivity.companion;
            String str2 = InnerBrowserActivity.className;
            // optString returns an empty string when "page" is absent, and that empty string falls
            // to the default case.
            String optString = new JSONObject(str).optString("page");
            if (optString != null) {
                // Page names match case-sensitively, as String.equals does, so "startkycpage"
                // would reach the default branch.
                switch (optString) {
                    case "startKYCPage":
                        RealNameCertificationActivity.launch(this.activity);
                        break;
                    case "startFiatBankDepositPage": {
                        MainActivity.Companion companion2 = MainActivity.Companion;
                        // The bank deposit page is the fiat tab's last page.
                        MainActivity.launchWithFiatTab(this.activity, FiatFragment.tabDeposit);
                        break;
                    }
                    case "startFiatSwapPage": {
                        MainActivity.Companion companion22 = MainActivity.Companion;
                        InnerBrowserActivity innerBrowserActivity2 = this.activity;
                        MainActivity.launchWithFiatTab(innerBrowserActivity2, FiatFragment.tabSwap);
                        break;
                    }
                    case "startHomeTradesTabPage": {
                        MainActivity.Companion companion3 = MainActivity.Companion;
                        InnerBrowserActivity innerBrowserActivity3 = this.activity;
                        g.f(innerBrowserActivity3, "context");
                        Intent intent = new Intent(innerBrowserActivity3, MainActivity.class);
                        // Here the intent is built by hand: it puts tab_position 2 as an extra and
                        // starts MainActivity from the browser activity's context.
                        intent.putExtra("tab_position", 2);
                        innerBrowserActivity3.startActivity(intent);
                        break;
                    }
                    case "fiatDepositPayResultReturn": {
                        MainActivity.Companion companion222 = MainActivity.Companion;
                        InnerBrowserActivity innerBrowserActivity = this.activity;
                        // A returning payment result sends the user to the tabBack tab.
                        MainActivity.launchWithFiatTab(innerBrowserActivity, FiatFragment.tabBack);
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Throwable thrown) {
            // JSON parse failures from a bad message escape unchecked through sneakyThrow rather
            // than being caught.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
