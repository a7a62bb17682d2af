/*
 * Opens DealerInfoActivity for the buyer of the order detail captured when the listener was made.
 */
package app.otc.callback;

import android.view.View;

import com.garvarex.exchange.otc.activity.DealerInfoActivity;
import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

public final class DealerInfoClickListener implements View.OnClickListener {

    public final SellPlaceOrderActivity activity;
    public final OTCOrderDetailBean orderDetail;

    @Override
    public final void onClick(View view) {
        // Uses the detail object passed in at construction rather than reading one from the
        // activity; getBuyer must be non-null here.
        DealerInfoActivity.start(this.activity.getContext(), orderDetail.getBuyer().getUid());
    }

    public DealerInfoClickListener(SellPlaceOrderActivity activity, OTCOrderDetailBean orderDetail) {
        super();
        this.activity = activity;
        this.orderDetail = orderDetail;
    }

}
