/*
 * Click listener holding an OTCOrderStateActivity, used for its context, and an
 * OTCOrderDetailBean, used for data. Kind 0 opens the buyer's dealer profile, kind 1 the seller's,
 * and kind 2 opens a transfer screen for the order's coin with the fixed "otc" string.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.otc.activity.DealerInfoActivity;
import com.garvarex.exchange.otc.activity.OTCOrderStateActivity;
import com.garvarex.exchange.otc.activity.OTCTransferActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

public final class OtcOrderStateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Cast to OTCOrderDetailBean on each click; a null buyer or seller makes the getUid call
     * throw.
     */
    public final Object order;

    public OtcOrderStateClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.order = obj2;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                DealerInfoActivity.start(((OTCOrderStateActivity) this.target).getContext(), ((OTCOrderDetailBean) this.order).getBuyer().getUid());
                return;
            case 1:
                DealerInfoActivity.start(((OTCOrderStateActivity) this.target).getContext(), ((OTCOrderDetailBean) this.order).getSeller().getUid());
                return;
            case 2:
                OTCTransferActivity.start(((OTCOrderStateActivity) this.target).getContext(), ((OTCOrderDetailBean) this.order).getCoin(), "otc");
                return;
            default:
                // Any kind outside 0 to 2 throws a NullPointerException.
                throw null;
        }
    }
}
