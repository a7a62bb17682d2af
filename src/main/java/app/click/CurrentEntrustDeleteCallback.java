/*
 * Handles the reply to cancelling one spot order: a failure goes through handleErrorCode and a
 * snackbar, while success removes the row at the stored position and shows a confirmation.
 */
package app.click;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.CurrentEntrustActivity;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;
import org.jetbrains.annotations.Nullable;

/**
 * 当前委托取消委托回调类
 */
public final class CurrentEntrustDeleteCallback extends BaseObserver<Object> {

    public final CurrentEntrustActivity activity;
    /**
     * Index captured when the cancel is requested; it must still refer to the cancelled order when
     * the reply arrives.
     */
    public final int position;

    public CurrentEntrustDeleteCallback(CurrentEntrustActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void showErrorMessage(@Nullable String msg) {
        handleErrorCode(-1, msg);
        // A null message is shown as an empty string.
        SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null,msg == null ? "" : msg, false);
    }

    @Override
    public void onSuccess(@Nullable Object response) {
        activity.curEntrustAdapter.remove(position); // 移除取消的项
        SnackbarHelper.instance.showSnackbar(activity.getWindow()!=null ? activity.getWindow().getDecorView() :null,activity.context.getString(R.string.str_order_cancel_success), true);
    }
}
