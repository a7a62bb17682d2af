/*
 * Receives the result of a recharge request for RechargeActivity. On success it closes the
 * progress dialog and passes the JSON object to RechargeActivity.showAddressInfo. On an error code
 * it closes the dialog and shows the message in a snackbar.
 */
package app.click;

import android.view.Window;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import com.google.gson.JsonObject;
import com.garvarex.exchange.new_version.activity.RechargeActivity;

import org.jetbrains.annotations.Nullable;

public final class RechargeCallback extends BaseObserver {
    public final RechargeActivity activity;

    public RechargeCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        this.activity.dismissProgressDialog();
        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, message, false);
    }

    @Override
    public void onSuccess(Object result) {
        JsonObject model = (JsonObject) result;
        // A result that arrives after the activity is finishing or destroyed is dropped, so no
        // dialog or view of a torn-down activity is touched.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.dismissProgressDialog();
            RechargeActivity.showAddressInfo(this.activity, model);
        }

    }
}
