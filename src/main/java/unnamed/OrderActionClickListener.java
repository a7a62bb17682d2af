/*
 * Runs one of six order actions chosen by the code fixed at construction. Codes 0 and 1 build the
 * seller's phone number from an OTCOrderDetailBean and pass it to FileUtils.handlePhoneNumber.
 * Codes 2 to 4 call static BuyPlaceOrderActivity helpers, and code 5 opens the complaint screen
 * for that activity's order.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.otc.activity.BuyPlaceOrderActivity;
import com.garvarex.exchange.otc.activity.OTCComplaintActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import base.utils.FileUtils;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The type of this object depends on the action: OTCOrderDetailBean for 0 and 1,
     * BuyPlaceOrderActivity for 2 to 5. A mismatch throws a ClassCastException on click.
     */
    public final Object target;

    public OrderActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        switch (action) {
            case 0: {
                // The country code and the number are joined with no separator; for example, 86
                // and 12345 give 8612345. Cases 0 and 1 run identical code.
                String mobile = new StringBuilder().append(((OTCOrderDetailBean) target)
                    .getSeller().getCountryCode()).append(((OTCOrderDetailBean) target)
                    .getSeller().getMobileNumber()).toString();
                FileUtils.handlePhoneNumber(mobile);
                break;
            }
            case 1: {
                String mobile = new StringBuilder().append(((OTCOrderDetailBean) target)
                    .getSeller().getCountryCode()).append(((OTCOrderDetailBean) target)
                    .getSeller().getMobileNumber()).toString();
                FileUtils.handlePhoneNumber(mobile);
                break;
            }
            case 2: {
                BuyPlaceOrderActivity.fetchOrderDetail((BuyPlaceOrderActivity) target);
                break;
            }
            case 3: {
                BuyPlaceOrderActivity.showConfirmDialog((BuyPlaceOrderActivity) target);
                break;
            }
            case 4: {
                BuyPlaceOrderActivity.fetchPayInfo((BuyPlaceOrderActivity) target);
                break;
            }
            case 5: {
                // The context and the orderId both come from the same activity, so the complaint
                // is filed against the order that activity holds.
                OTCComplaintActivity.start(((BuyPlaceOrderActivity) target).getContext(),
                    ((BuyPlaceOrderActivity) target).orderId);
                break;
            }
            default:
                // Codes outside 0 to 5 throw a NullPointerException.
                throw null;
        }
    }
}
