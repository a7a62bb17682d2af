/*
 * Handles the answer to an action on a sell order. Success dismisses the progress dialog and
 * reloads the order through SellPlaceOrderActivity.refreshOrder; an error dismisses it and toasts
 * the message.
 */
package app.otc.callback;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

public final class SellPlaceOrderObserver extends BaseObserver<Object> {

    public final SellPlaceOrderActivity activity;

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        this.activity.dismissProgressDialog();
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(@Nullable Object t) {
        // The answer's data is ignored; only the fact of success matters.
        this.activity.dismissProgressDialog();
        SellPlaceOrderActivity.refreshOrder(this.activity);
    }

    public SellPlaceOrderObserver(SellPlaceOrderActivity activity) {
        super();
        this.activity = activity;
    }
}
