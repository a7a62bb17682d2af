/*
 * Rebinds NewVersionBuyOrderActivity with a freshly fetched order detail; on error it only shows
 * the server message in a snackbar.
 */
package app.otc.trading;

import android.view.Window;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;

import org.jetbrains.annotations.Nullable;

public final class BuyOrderRefreshCallback extends BaseObserver {
    public final NewVersionBuyOrderActivity activity;

    public BuyOrderRefreshCallback(NewVersionBuyOrderActivity newVersionBuyOrderActivity) {
        this.activity = newVersionBuyOrderActivity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        // Unlike the other buy-order callbacks, neither path here dismisses a loading indicator.
        super.handleErrorCode(code, msg);
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(Object data) {
        OTCOrderDetailBean orderDetailBean = (OTCOrderDetailBean) data;
        // A null detail leaves the current binding untouched.
        if (orderDetailBean != null) {
            this.activity.bindOrderDetail(orderDetailBean);
        }
    }
}
