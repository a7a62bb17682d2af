/*
 * Handles the answer to a buy order. On success it reads the order id from the JSON field
 * sequence, opens BuyPlaceOrderActivity for it and closes the buy screen. On error it dismisses
 * the progress dialog and toasts the message.
 */
package app.otc.callback;

import android.content.Context;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.BuyActivity;
import com.garvarex.exchange.otc.activity.BuyPlaceOrderActivity;

import org.jetbrains.annotations.Nullable;

/**
 * 我要购买——下单回调
 */
public final class BuyObserver extends BaseObserver {

    public final BuyActivity activity;


    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        activity.dismissProgressDialog();
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(Object t) {
        JsonObject jsonObject = (JsonObject) t;
        // Holds three states: true or false when an object arrived, and null when the answer had
        // no data.
        Boolean isPlaceOrder;
        activity.dismissProgressDialog();
        if (jsonObject != null) {
            isPlaceOrder = jsonObject.has("sequence");
        } else {
            isPlaceOrder = null;
        }

        // Boolean.TRUE.equals is false for null, so an answer without data or without sequence
        // only dismisses the progress dialog.
        if (Boolean.TRUE.equals(isPlaceOrder)) {
            JsonElement sequence = jsonObject.get("sequence");
            String orderId = sequence.getAsString();
            Context context = activity.context;
            BuyPlaceOrderActivity.start(context, orderId);
            activity.finish();
        }
    }

    public BuyObserver(BuyActivity activity) {
        super();
        this.activity = activity;
    }
}
