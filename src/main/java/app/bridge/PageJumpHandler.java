/*
 * Turns a bridge message into an explicit Android Intent. handler parses the JSON and checks the
 * context, intentFor maps the page name to a screen by class name, and fiatTab builds the
 * MainActivity intents that also pick a fiat sub-tab through extras. Every failure along the way
 * returns quietly without starting anything. A context that is not an activity gets the new-task
 * flag before the start.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;

import com.smallbuer.jsbridge.core.BridgeHandler;
import com.smallbuer.jsbridge.core.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide JsBridge handler for the "pageJump" message (registered by MalFinanceApp). The message
 * is JSON whose "page" field names the native screen to open: startKYCPage,
 * startFiatBankDepositPage, startFiatSwapPage, startHomeTradesTabPage or
 * fiatDepositPayResultReturn. Unknown names, malformed messages and a null context open nothing.
 * Screens are named by class name so this handler does not tie the bridge to them at compile time.
 */
public final class PageJumpHandler extends BridgeHandler {

    /**
     * These names are resolved against the context's package only when the activity starts, so the
     * compiler does not catch a renamed screen; it makes startActivity throw
     * ActivityNotFoundException instead.
     */
    static final String MAIN_ACTIVITY = "com.garvarex.exchange.ui.new_ui.main.MainActivity";
    static final String KYC_ACTIVITY =
            "com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity";

    /** MainActivity's "tab_position" values: 2 = trades tab, 3 = fiat tab. */
    static final int TAB_TRADES = 2;
    static final int TAB_FIAT = 3;
    /** Fiat sub-tabs ("tab_position_fiat"): bank deposit first, swap next. */
    static final int FIAT_TAB_DEPOSIT = 0;
    static final int FIAT_TAB_SWAP = 1;

    @Override
    public void handler(Context context, String data, CallBackFunction function) {
        if (context == null || data == null) {
            return;
        }
        String page;
        try {
            // optString returns "" when the key is missing, and "" matches no case, so intentFor
            // always receives non-null text from here.
            page = new JSONObject(data).optString("page");
        } catch (JSONException malformed) {
            return;
        }
        Intent intent = intentFor(context, page);
        if (intent == null) {
            return;
        }
        // The bridge may hand over the application context, which needs a new task to start from.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The intent opening the screen named by page, or null for an unknown page. */
    static Intent intentFor(Context context, String page) {
        Intent intent = new Intent();
        // page must not be null, because a switch on a null String throws NullPointerException.
        switch (page) {
            case "startKYCPage":
                intent.setClassName(context, KYC_ACTIVITY);
                return intent;
            case "startFiatBankDepositPage":
            case "fiatDepositPayResultReturn":
                // After paying, the page returns to the bank deposit sub-tab it started from.
                return fiatTab(context, FIAT_TAB_DEPOSIT);
            case "startFiatSwapPage":
                return fiatTab(context, FIAT_TAB_SWAP);
            // Only tab_position is set for the trades tab; no sub-tab extra goes with it.
            case "startHomeTradesTabPage":
                intent.setClassName(context, MAIN_ACTIVITY);
                intent.putExtra("tab_position", TAB_TRADES);
                return intent;
            default:
                return null;
        }
    }

    private static Intent fiatTab(Context context, int fiatTab) {
        Intent intent = new Intent();
        intent.setClassName(context, MAIN_ACTIVITY);
        // Example: startFiatSwapPage gives tab_position 3 and tab_position_fiat 1;
        // startFiatBankDepositPage gives 3 and 0.
        intent.putExtra("tab_position", TAB_FIAT);
        intent.putExtra("tab_position_fiat", fiatTab);
        return intent;
    }
}
