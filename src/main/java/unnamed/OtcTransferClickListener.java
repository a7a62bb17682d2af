/*
 * Routes clicks on the transfer screen by caseId. 0 finishes the OTCTransferActivity held in
 * target, while 1 and 2 run the same code, which opens a standalone cash-flow list from that
 * activity. Any other value throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.otc.activity.OTCTransferActivity;
import com.garvarex.exchange.ui.new_ui.CashFlowActivity;

public final class OtcTransferClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        if (i != 0) {
            if (i == 1) {
                // The cast happens on each click, so target must be an OTCTransferActivity or a
                // ClassCastException follows.
                OTCTransferActivity oTCTransferActivity = (OTCTransferActivity) this.target;
                // isBibao picks the record type string: "deposit_transfer" when true and
                // "otc_transfer" otherwise. The activity's currentTitle is passed along unchanged
                // in both cases.
                if (oTCTransferActivity.isBibao) {
                    CashFlowActivity.startAloneCashFlow(oTCTransferActivity, "deposit_transfer", oTCTransferActivity.currentTitle);
                    return;
                } else {
                    CashFlowActivity.startAloneCashFlow(oTCTransferActivity, "otc_transfer", oTCTransferActivity.currentTitle);
                    return;
                }
            } else if (i == 2) {
                OTCTransferActivity oTCTransferActivity2 = (OTCTransferActivity) this.target;
                if (oTCTransferActivity2.isBibao) {
                    CashFlowActivity.startAloneCashFlow(oTCTransferActivity2, "deposit_transfer", oTCTransferActivity2.currentTitle);
                    return;
                } else {
                    CashFlowActivity.startAloneCashFlow(oTCTransferActivity2, "otc_transfer", oTCTransferActivity2.currentTitle);
                    return;
                }
            } else {
                throw null;
            }
        } else {
            ((OTCTransferActivity) this.target).finish();
        }
    }

    public OtcTransferClickListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }
}
