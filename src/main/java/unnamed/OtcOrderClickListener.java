/*
 * Click listener whose kind decides both what target holds and what a click does. Kinds 0 and 1
 * expect an OTCOrderDetailBean and dial the buyer's number. Kinds 2 to 5 expect a
 * SellPlaceOrderActivity and either reload its order, show its dialog, or open a complaint for its
 * orderId.
 */
package unnamed;

import android.view.View;

import base.utils.FileUtils;
import com.garvarex.exchange.otc.activity.OTCComplaintActivity;
import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

public final class OtcOrderClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its type depends on kind; a mismatch fails with a ClassCastException only when clicked.
     */
    public final Object target;

    public OtcOrderClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // The number is plain string concatenation, so code "971" and mobile "501234567"
                // give "971501234567", with no separator or plus sign added.
                FileUtils.callPhone(((OTCOrderDetailBean) this.target).getBuyer().getCountryCode() + ((OTCOrderDetailBean) this.target).getBuyer().getMobileNumber());
                return;
            case 1:
                FileUtils.callPhone(((OTCOrderDetailBean) this.target).getBuyer().getCountryCode() + ((OTCOrderDetailBean) this.target).getBuyer().getMobileNumber());
                return;
            case 2:
                SellPlaceOrderActivity.reloadOrder((SellPlaceOrderActivity) this.target);
                return;
            case 3:
                SellPlaceOrderActivity.showDialog((SellPlaceOrderActivity) this.target);
                return;
            case 4:
                SellPlaceOrderActivity.showDialog((SellPlaceOrderActivity) this.target);
                return;
            case 5:
                OTCComplaintActivity.start(((SellPlaceOrderActivity) this.target).getContext(), ((SellPlaceOrderActivity) this.target).orderId);
                return;
            default:
                // Kinds outside 0 to 5 throw a NullPointerException.
                throw null;
        }
    }
}
