/*
 * Receives an order's details on the place-order screen and, depending on the order status, calls
 * d() on the screen's disposables. An error code is only toasted and leaves the disposables
 * untouched.
 */
package app.otc.callback;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.BuyPlaceOrderActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

public final class OrderDetailCallback2 extends BaseObserver {
    public final BuyPlaceOrderActivity activity;

    public OrderDetailCallback2(BuyPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(Object result) {
        OTCOrderDetailBean orderDetailBean = (OTCOrderDetailBean) result;
        Integer status = orderDetailBean != null?orderDetailBean.getStatus():null;
        // Only statuses 2, 6 and 9 skip the call. Any other value, a null status or a null bean
        // reaches it. Example: status 3 calls d(), status 6 does not.
        if ((status == null || status != 2) && (status == null || status != 6) && (status == null || status != 9)) {
            activity.disposables.d();
        }
    }
}
