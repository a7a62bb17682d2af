/*
 * Updates the sell screen's cancel button on each countdown tick. The label shows the activity's
 * countdownSeconds minus the tick value, followed by the cancel-order text.
 */
package app.otc.trading;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

public final class CountdownConsumer<T> implements p2.a.a.d.g {
    public final NewVersionOTCSellActivity activity;

    public CountdownConsumer(NewVersionOTCSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        Long t = (Long) obj;
        CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton) this.activity.getCachedView(R.id.btn_cancel);
        if (commonlyUsedButton != null) {
            long seconds = this.activity.countdownSeconds;
            if (t != null) {
                // For example, with countdownSeconds 60 and tick 5, the label is "55s " plus the
                // cancel-order text.
                commonlyUsedButton.setContent(new StringBuilder().append(seconds - t.longValue()).append("s ").append(this.activity.getString(R.string.otc_cancel_order)).toString());
            } else {
                throw null;
            }
        }
    }
}
