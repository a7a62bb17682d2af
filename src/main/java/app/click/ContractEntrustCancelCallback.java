/*
 * Handles the reply to cancelling one contract order: an error shows its message in a snackbar,
 * while success confirms, drops the row at the stored position from the adapter and reloads the
 * activity's list.
 */
package app.click;

import app.common.CommonUtils;
import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.ContractCurrentEntrustActivity;

import org.jetbrains.annotations.Nullable;

/**
 * 合约委托撤单回调
 */
public final class ContractEntrustCancelCallback extends BaseObserver<Object> {

    public final ContractCurrentEntrustActivity activity;
    /**
     * Adapter index fixed when the cancel request is made; it must still point at the same order
     * when the reply arrives.
     */
    public final int position;

    public ContractEntrustCancelCallback(ContractCurrentEntrustActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        // With no window, the snackbar helper receives a null view.
        SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null, msg,false );
    }

    @Override
    public void onSuccess(@Nullable Object response) {
        SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null, CommonUtils.getString(R.string.str_cancel_success), true);
        // 从列表移除该委托项
        activity.adapter.remove(position);
        activity.adapter.notifyItemRemoved(position);
        activity.refreshList();
    }
}
