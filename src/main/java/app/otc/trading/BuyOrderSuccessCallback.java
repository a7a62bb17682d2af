/*
 * Handles the reply to a buy-order request in the same way as BuyOrderRequestCallback. On success
 * it also passes a TradingSuccessBean built from the activity's tradeInfo to u2.a.a.c.b().g, and
 * only then calls onRequestSuccess. Errors dismiss loading and show the server message.
 */
package app.otc.trading;

import android.view.Window;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;
import com.garvarex.exchange.new_version.bean.TradingSuccessBean;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;

import org.jetbrains.annotations.Nullable;

public final class BuyOrderSuccessCallback extends BaseObserver<Object> {
    public final NewVersionBuyOrderActivity activity;

    public BuyOrderSuccessCallback(NewVersionBuyOrderActivity newVersionBuyOrderActivity) {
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
        // tradeInfo is read here, before onRequestSuccess runs.
        u2.a.a.c.b().g(new TradingSuccessBean(this.activity.tradeInfo));
        NewVersionBuyOrderActivity.onRequestSuccess(this.activity);
    }
}
