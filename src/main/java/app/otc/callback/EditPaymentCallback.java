/*
 * Handles the server reply to a request made from EditPaymentActivity. Both outcomes dismiss the
 * progress dialog first. A failure then shows the server's message in a snackbar and leaves the
 * screen open, while a success finishes the activity.
 */
package app.otc.callback;

import android.view.Window;

import com.garvarex.exchange.otc.activity.EditPaymentActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

public final class EditPaymentCallback extends BaseObserver<Object> {
    public final EditPaymentActivity activity;

    public EditPaymentCallback(final EditPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        this.activity.dismissProgressDialog();
        Window window = this.activity.getWindow();
        // When the activity has no window, a null view is handed to the snackbar helper.
        SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        this.activity.dismissProgressDialog();
        this.activity.finish();
    }
}
