/*
 * Click listener that opens the dealer-info screen for the seller of a given order, using the
 * place-order activity as the launching context. The order object is fixed at construction, and
 * getSeller() must return a seller or the click throws.
 */
package app.otc.callback;

import android.view.View;

import com.garvarex.exchange.otc.activity.BuyPlaceOrderActivity;
import com.garvarex.exchange.otc.activity.DealerInfoActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

public final class DealerInfoClickListener2 implements View.OnClickListener {
    public final BuyPlaceOrderActivity activity;
    public final OTCOrderDetailBean order;

    public DealerInfoClickListener2(BuyPlaceOrderActivity activity, OTCOrderDetailBean order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        DealerInfoActivity.start(this.activity.getContext(), this.order.getSeller().getUid());
    }
}
