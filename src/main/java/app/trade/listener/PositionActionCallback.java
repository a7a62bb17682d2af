/*
 * Observer for a position request. On success it reloads the position fragment's data and then
 * shows the api_11009 text, passing true as the snackbar's last argument. On an error code it
 * shows the server message with false instead.
 */
package app.trade.listener;

import android.app.Activity;
import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.PositionFragment;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

public final class PositionActionCallback extends BaseObserver<Object> {
    /**
     * 操作成功，刷新数据并提示
     *
     * @param result
     */
    @Override
    public void onSuccess(@Nullable Object result) {
        // Data is refreshed before the message is shown, which is the reverse of
        // PositionLoadCallback's order.
        PositionFragment.refreshData(fragment);
        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Activity activity = fragment.getActivity();
        Window window;
        snackbarHelper.showSnackbar(activity != null && (window = activity.getWindow()) != null ? window.getDecorView() : null, CommonUtils.getString(R.string.api_11009), true);
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String errorMsg) {
        String tag = this.fragment.tag;
        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Activity activity = fragment.getActivity();
        Window window;
        // The view is null when the fragment is detached or its activity has no window.
        snackbarHelper.showSnackbar(activity != null && (window = activity.getWindow()) != null ? window.getDecorView() : null, errorMsg, false);
    }

    public final PositionFragment fragment;
    
    public PositionActionCallback(PositionFragment fragment) {
        this.fragment = fragment;
    }
}
