/*
 * Network callback with the same behaviour as BuyPlaceOrderCallback. Both outcomes dismiss the
 * progress dialog. An error code toasts the server message. Success reloads the order through
 * BuyPlaceOrderActivity.refreshOrder, so the place-order screen shows its updated state.
 */
package app.otc.callback;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.BuyPlaceOrderActivity;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

public final class BuyPlaceOrderCallback2 extends BaseObserver<Object> {
    public final BuyPlaceOrderActivity activity;

    public BuyPlaceOrderCallback2(BuyPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        activity.dismissProgressDialog();
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        activity.dismissProgressDialog();
        BuyPlaceOrderActivity.refreshOrder(activity);
    }
}
