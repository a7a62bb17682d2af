/*
 * Observer for an order-detail request made from the appeal success screen. Both outcomes hide the
 * progress dialog first.
 */
package app.otc.callback;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.OTCComplaintSuccessActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import app.common.CommonUtils;
import app.network.gson.BaseObserver;

/**
 * Checks the order after an appeal was filed: the success page stays while the order is under
 * appeal (status 5) and closes once the appeal is no longer open.
 */
public final class OrderStatusAction extends BaseObserver<OTCOrderDetailBean> {
    public final OTCComplaintSuccessActivity activity;

    public OrderStatusAction(OTCComplaintSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OTCOrderDetailBean detail) {
        activity.dismissProgressDialog();
        // A null detail keeps the screen open, the same as status 5. Any other status, for example
        // 4, finishes it.
        if (detail != null && detail.getStatus() != 5) {
            activity.finish();
        }
    }

    @Override
    public void handleErrorCode(int code, String msg) {
        // super runs first, so the base handling of the code happens before the dialog is hidden
        // and the message is toasted with the application context.
        super.handleErrorCode(code, msg);
        activity.dismissProgressDialog();
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }
}
