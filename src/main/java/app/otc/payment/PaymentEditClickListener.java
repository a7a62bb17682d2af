/*
 * Looks up the clicked row's PaymentBean in adapter.items by the holder's adapter position and
 * passes it, with the adapter's context and the value 3, to EditPaymentActivity.q.
 */
package app.otc.payment;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;
import com.garvarex.exchange.otc.adapter.PaymentAdapter;
import com.garvarex.exchange.otc.bean.PaymentBean;

public final class PaymentEditClickListener implements View.OnClickListener {
    public final PaymentAdapter adapter;
    public final BaseViewHolder holder;

    public PaymentEditClickListener(PaymentAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Context mContext = adapter.mContext;
        // The position is read at click time, so it matches the row's place in items when the tap
        // happens.
        PaymentBean bean = adapter.items.get(holder.getAdapterPosition());
        EditPaymentActivity.q(mContext, 3, bean);
    }
}
