/*
 * Runnable that, chosen by kind, opens the order-state screen for the held place-order activity's
 * order and then finishes that activity. Kinds 0 and 3 pass false as the first flag to
 * OTCOrderStateActivity.start, kinds 1 and 2 pass true, and the second flag is false in every
 * case.
 */
package unnamed;

import com.garvarex.exchange.otc.activity.BuyPlaceOrderActivity;
import com.garvarex.exchange.otc.activity.OTCOrderStateActivity;

public final class BuyPlaceOrderRunnable implements Runnable {
    /**
     * Selects the branch in run; only 0 to 3 are handled.
     */
    public final int kind;
    /**
     * Must be a BuyPlaceOrderActivity, because every branch casts it and reads its context and
     * orderId.
     */
    public final Object target;

    public BuyPlaceOrderRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The next screen is started before finish, so the context and orderId are read
                // from the activity while it is still open.
                OTCOrderStateActivity.start(((BuyPlaceOrderActivity) this.target).getContext(), false, false, ((BuyPlaceOrderActivity) this.target).orderId);
                ((BuyPlaceOrderActivity) this.target).finish();
                return;
            case 1:
                OTCOrderStateActivity.start(((BuyPlaceOrderActivity) this.target).getContext(), true, false, ((BuyPlaceOrderActivity) this.target).orderId);
                ((BuyPlaceOrderActivity) this.target).finish();
                return;
            case 2:
                OTCOrderStateActivity.start(((BuyPlaceOrderActivity) this.target).getContext(), true, false, ((BuyPlaceOrderActivity) this.target).orderId);
                ((BuyPlaceOrderActivity) this.target).finish();
                return;
            case 3:
                OTCOrderStateActivity.start(((BuyPlaceOrderActivity) this.target).getContext(), false, false, ((BuyPlaceOrderActivity) this.target).orderId);
                ((BuyPlaceOrderActivity) this.target).finish();
                return;
            default:
                // Any other kind throws a NullPointerException when the runnable runs.
                throw null;
        }
    }
}
