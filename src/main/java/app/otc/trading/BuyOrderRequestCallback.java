/*
 * Handles the reply to a buy-order request from NewVersionBuyOrderActivity. Both outcomes dismiss
 * the loading indicator, and an error also shows the server message as a snackbar. Success hands
 * control to the activity's static onRequestSuccess.
 */
package app.otc.trading;

import android.view.Window;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;

import org.jetbrains.annotations.Nullable;

public final class BuyOrderRequestCallback extends BaseObserver<Object> {
    public final NewVersionBuyOrderActivity activity;

    public BuyOrderRequestCallback(NewVersionBuyOrderActivity newVersionBuyOrderActivity) {
        this.activity = newVersionBuyOrderActivity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        this.activity.dismissLoading();
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        this.activity.dismissLoading();
        // The response body is not read; only the fact of success matters here.
        NewVersionBuyOrderActivity.onRequestSuccess(this.activity);
    }
}
