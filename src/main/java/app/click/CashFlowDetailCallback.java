/*
 * Handles the reply to a withdrawal cancel for CashFlowDetailActivity. Success shows the
 * withdraw_cancelled snackbar and closes the screen, while failure shows the message and leaves
 * the screen open.
 */
package app.click;

import com.garvarex.exchange.new_version.activity.CashFlowDetailActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class CashFlowDetailCallback extends BaseObserver<Object> {

    public CashFlowDetailCallback(CashFlowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showErrorMessage(@Nullable String message) {
        // The error goes through handleErrorCode with code -1 before the snackbar, and a null
        // message is shown as an empty string.
        this.handleErrorCode(-1, message);
        SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null, message != null ? message : "", false);
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null, activity.getString(R.string.withdraw_cancelled), true);
        activity.finish();
    }

    public final CashFlowDetailActivity activity;
}
