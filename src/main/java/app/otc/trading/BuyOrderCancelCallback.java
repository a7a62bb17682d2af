/*
 * Handles the server reply to a buy-order cancel request made from NewVersionBuyOrderActivity. On
 * failure it dismisses the loading indicator and shows the server message as a snackbar. On
 * success it dismisses the loading indicator and closes the activity.
 */
package app.otc.trading;

import android.view.Window;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;

import org.jetbrains.annotations.Nullable;

public final class BuyOrderCancelCallback extends BaseObserver<Object> {
    public final NewVersionBuyOrderActivity activity;

    public BuyOrderCancelCallback(NewVersionBuyOrderActivity newVersionBuyOrderActivity) {
        this.activity = newVersionBuyOrderActivity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        this.activity.dismissLoading();
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        // When the activity has no window, a null view is passed to showSnackbar.
        instance.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        this.activity.dismissLoading();
        this.activity.finish();
    }
}
