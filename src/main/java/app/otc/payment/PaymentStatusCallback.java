/*
 * Applies the server's answer to a payment open/close request. On success, the row's open flag
 * becomes openState. On error, it is set to the other value, so "1" gives 0 and "0" gives 1. Both
 * paths then refresh the adapter.
 */
package app.otc.payment;

import com.garvarex.exchange.otc.adapter.PaymentAdapter;

import app.network.gson.BaseObserver;
import org.jetbrains.annotations.Nullable;

public final class PaymentStatusCallback extends BaseObserver<Object> {
    public final PaymentAdapter adapter;
    public final int position;
    public final String openState;

    public PaymentStatusCallback(PaymentAdapter adapter, int position, String openState) {
        this.adapter = adapter;
        this.position = position;
        this.openState = openState;
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String message) {
        super.handleErrorCode(errorCode, message);
        // Request failed: restore the previous state
        adapter.items.get(position).setOpen(!"1".equals(openState) ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(@Nullable Object t) {
        // parseInt only sees "0" or "1" here, because PaymentCheckListener builds no other value;
        // for example, "0" sets open to 0.
        adapter.items.get(position).setOpen(Integer.parseInt(openState));
        adapter.notifyDataSetChanged();
    }
}
