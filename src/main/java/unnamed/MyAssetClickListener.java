/*
 * Routes clicks on the asset screen by caseId. 0 finishes the MyAssetActivity held in target, 1
 * and 2 both start the cash-flow screen from it through CashFlowActivity.startCashFlow, and any
 * other value throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.otc.activity.MyAssetActivity;
import com.garvarex.exchange.ui.new_ui.CashFlowActivity;

public final class MyAssetClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        if (i != 0) {
            if (i == 1) {
                CashFlowActivity.startCashFlow((MyAssetActivity) this.target);
            } else if (i == 2) {
                CashFlowActivity.startCashFlow((MyAssetActivity) this.target);
            } else {
                throw null;
            }
        } else {
            ((MyAssetActivity) this.target).finish();
        }
    }

    public MyAssetClickListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }
}
