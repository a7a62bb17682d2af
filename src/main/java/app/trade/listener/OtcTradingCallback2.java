/*
 * Receives the response for the trading fragment's list request. A successful result is cast to an
 * ArrayList and appended to the fragment's dataList. On an error code, the base handling runs and
 * then the message is shown in a snackbar.
 */
package app.trade.listener;

import android.app.Activity;
import android.view.Window;

import com.garvarex.exchange.new_version.fragment.NewVersionOTCTradingFragment;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class OtcTradingCallback2 extends BaseObserver {
    /**
     * 加载数据
     */
    @Override
    public void onSuccess(Object result) {

        ArrayList list;
        // A null result adds nothing. Items are appended rather than replacing the list, so
        // earlier entries stay in dataList.
        if ((list = (ArrayList) result) != null) {
            fragment.dataList.addAll(list);

        }
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String errorMsg) {
        super.handleErrorCode(errorCode, errorMsg);
        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Activity activity = fragment.getActivity();
        Window window;
        // The snackbar gets a null view if the fragment has no activity or window, and errorMsg is
        // passed on even when null.
        snackbarHelper.showSnackbar(activity != null && (window = activity.getWindow()) != null ? window.getDecorView() : null, errorMsg, false);
    }

    public final NewVersionOTCTradingFragment fragment;
 
    public OtcTradingCallback2(NewVersionOTCTradingFragment fragment) {
        this.fragment = fragment;
    }
}
