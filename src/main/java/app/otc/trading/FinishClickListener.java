/*
 * Closes the sell screen when the attached view is clicked; the clicked view itself is ignored.
 */
package app.otc.trading;

import android.view.View;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final NewVersionOTCSellActivity activity;

    public FinishClickListener(NewVersionOTCSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
