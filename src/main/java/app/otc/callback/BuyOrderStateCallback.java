/*
 * Network callback for a buy-order request made from the place-order screen. On an error code it
 * dismisses the progress dialog and toasts the server message. On success it dismisses the dialog,
 * opens the order-state screen for the activity's current orderId and then finishes the
 * place-order screen.
 */
package app.otc.callback;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.BuyPlaceOrderActivity;
import com.garvarex.exchange.otc.activity.OTCOrderStateActivity;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

public final class BuyOrderStateCallback extends BaseObserver<Object> {
    public final BuyPlaceOrderActivity activity;

    public BuyOrderStateCallback(BuyPlaceOrderActivity activity) {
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

        // orderId is read from the activity at success time, not at construction. Finishing after
        // start removes the place-order screen from the back stack.
        OTCOrderStateActivity.start(activity.getContext(), false, false, activity.orderId);
        activity.finish();
    }
}
