/*
 * Network observer for the sell order request of SellPlaceOrderActivity: errors get the base
 * handling followed by a toast of the message, and a successful response is checked for its order
 * status.
 */
package app.otc.callback;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import org.jetbrains.annotations.Nullable;

import app.common.CommonUtils;
import app.network.gson.BaseObserver;

public final class SellPlaceOrderCallback extends BaseObserver {
    public final SellPlaceOrderActivity activity;

    @Override
    public void handleErrorCode(int errorCode, @Nullable String error) {
        super.handleErrorCode(errorCode, error);
        CommonUtils.showToast(MalFinanceApp.appContext, error);
    }

    public SellPlaceOrderCallback(SellPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        OTCOrderDetailBean bean = (OTCOrderDetailBean) o;
        Integer status = bean != null ? bean.getStatus() : null;
        // Status 1 does nothing; a null bean, a null status or any other value calls d() on the
        // activity's disposables.
        if (status != null && status == 1) {
        } else {
            activity.disposables.d(); 
        }

    }
}
