/*
 * Handles the result of unbinding a payment method. Both outcomes dismiss the progress dialog and
 * show a snackbar on the window's decor view: the error message with flag false, or the success
 * text with flag true. Success also reloads the payment list through
 * PaymentMethodActivity.refreshData.
 */
package app.otc.callback;

import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.PaymentMethodActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

public final class PaymentMethodDeleteCallback extends BaseObserver<Object> {
    public final PaymentMethodActivity activity;

    public PaymentMethodDeleteCallback(PaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        activity.dismissProgressDialog();
        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Window window = activity.getWindow();
        // If the activity has no window, null is passed as the snackbar's view.
        snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        activity.dismissProgressDialog();

        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Window window = activity.getWindow();
        snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, activity.getString(R.string.unbind_successful), true);

        // The list is reloaded only after a successful unbind, so the removed entry disappears
        // from the screen.
        PaymentMethodActivity.refreshData(activity);
    }
}
