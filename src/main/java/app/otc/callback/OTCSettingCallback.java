/*
 * Handles the result of the setting screen's commit request. Both outcomes dismiss the progress
 * dialog and show a snackbar in the screen's v_container view: the error message with flag false,
 * or the success text with flag true. Success also asks LoginManager to refresh and then finishes
 * the screen.
 */
package app.otc.callback;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.OTCSettingActivity;

import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import app.util.SnackbarUtil;

import org.jetbrains.annotations.Nullable;

public final class OTCSettingCallback extends BaseObserver<Object> {
    public final OTCSettingActivity activity;

    public OTCSettingCallback(OTCSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        activity.dismissProgressDialog();
        // The view with id v_container must be a CoordinatorLayout, or the cast throws
        // ClassCastException.
        SnackbarUtil.show((CoordinatorLayout) activity.getCachedView(R.id.v_container), msg, false);
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        activity.dismissProgressDialog();
        SnackbarUtil.show((CoordinatorLayout) activity.getCachedView(R.id.v_container), activity.getString(R.string.s_order_wallet_commit_succ), true);
        LoginManager.getInstance().refresh();
        activity.finish();
    }
}
