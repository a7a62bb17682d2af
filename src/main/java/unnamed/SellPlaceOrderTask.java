/*
 * A Runnable that opens OTCOrderStateActivity for the target SellPlaceOrderActivity's orderId,
 * using that activity's context, and then finishes the sell activity. Kinds 0 and 1 pass true for
 * both flags and kind 2 passes false for both; any other kind raises a NullPointerException.
 */
package unnamed;

import com.garvarex.exchange.otc.activity.OTCOrderStateActivity;
import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity;

public final class SellPlaceOrderTask
implements Runnable {
    public final int kind;
    public final Object target;

    public SellPlaceOrderTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                throw null;
            }
            case 0: {
                SellPlaceOrderActivity sellPlaceOrderActivity = (SellPlaceOrderActivity)this.target;
                OTCOrderStateActivity.start(sellPlaceOrderActivity.getContext(), true, true, sellPlaceOrderActivity.orderId);
                // The context and orderId are read before finish is called on the activity they
                // come from.
                sellPlaceOrderActivity.finish();
                return;
            }
            case 1: {
                SellPlaceOrderActivity sellPlaceOrderActivity = (SellPlaceOrderActivity)this.target;
                OTCOrderStateActivity.start(sellPlaceOrderActivity.getContext(), true, true, sellPlaceOrderActivity.orderId);
                sellPlaceOrderActivity.finish();
                return;
            }
            // Kind 2 drops out of the switch into the block below.
            case 2: 
        }
        SellPlaceOrderActivity sellPlaceOrderActivity = (SellPlaceOrderActivity)this.target;
        OTCOrderStateActivity.start(sellPlaceOrderActivity.getContext(), false, false, sellPlaceOrderActivity.orderId);
        sellPlaceOrderActivity.finish();
    }
}
