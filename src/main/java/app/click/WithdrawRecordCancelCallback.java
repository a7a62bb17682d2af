/*
 * Handles the result of an action on a deposit or withdrawal record detail screen: errors show a
 * snackbar, and success shows a confirmation and closes the activity.
 */
package app.click;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.WithdrawDepositRecordDetailActivity;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;
import org.jetbrains.annotations.Nullable;

/**
 * 充提记录详情操作回调
 */
public final class WithdrawRecordCancelCallback extends BaseObserver<Object> {

    public final WithdrawDepositRecordDetailActivity activity;

    public WithdrawRecordCancelCallback(WithdrawDepositRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showErrorMessage(@Nullable String msg) {
        // handleErrorCode runs even when the activity is gone; only the snackbar is skipped for a
        // destroyed or finishing activity.
        handleErrorCode(-1, msg);
        if (activity.isDestroyed() || activity.isFinishing()) return;
        SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null,msg == null ? "" : msg, false);
    }

    @Override
    public void onSuccess(@Nullable Object response) {
        if (activity.isDestroyed() || activity.isFinishing()) return;
        SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null,activity.getString(R.string.info_operate_success), true);
        // The screen closes only after the success message has been shown.
        activity.finish();
    }
}
