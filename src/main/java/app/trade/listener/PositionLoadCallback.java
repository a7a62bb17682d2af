/*
 * Observer for a position request. On success it shows the all_success text, passing true as the
 * snackbar's last argument, and then refreshes the position fragment's data. On an error code it
 * shows the server message with false, without calling the base handler.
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

public final class PositionLoadCallback extends BaseObserver<Object> {
    /**
     * 提示成功并刷新数据
     *
     * @param result
     */
    @Override
    public void onSuccess(@Nullable Object result) {
        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Activity activity = fragment.getActivity();
        Window window;
        snackbarHelper.showSnackbar(activity != null && (window = activity.getWindow()) != null ? window.getDecorView() : null, CommonUtils.getString(R.string.all_success), true);

        // This is the same static refreshData helper that PositionActionCallback calls, but here
        // it runs after the message is shown.
        PositionFragment.refreshData(fragment);
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String errorMsg) {
        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Activity activity = fragment.getActivity();
        Window window;
        // errorMsg may be null and is passed to the snackbar as it is.
        snackbarHelper.showSnackbar(activity != null && (window = activity.getWindow()) != null ? window.getDecorView() : null, errorMsg, false);
    }


    public final PositionFragment fragment;
    
    public PositionLoadCallback(PositionFragment fragment) {
        this.fragment = fragment;
    }
}
