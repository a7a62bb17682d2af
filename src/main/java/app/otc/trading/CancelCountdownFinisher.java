/*
 * Runs when the sell screen's cancel countdown ends: it puts the cancel button's label back to the
 * "60s" text followed by the cancel-order string, then closes the activity.
 */
package app.otc.trading;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import app.util2.AppUtils;

public final class CancelCountdownFinisher implements p2.a.a.d.a {
    public final NewVersionOTCSellActivity activity;

    public CancelCountdownFinisher(NewVersionOTCSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton) this.activity.getCachedView(R.id.btn_cancel);
        if (commonlyUsedButton != null) {
            commonlyUsedButton.setContent(AppUtils.newBuilderString("60s").append(this.activity.getString(R.string.otc_cancel_order)).toString());
        }
        // The activity closes whether or not btn_cancel was found.
        this.activity.finish();
    }
}
