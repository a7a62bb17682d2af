/*
 * Click handler that finishes the OTCSecurityCenterActivity it was built with, so a click on its
 * view closes that screen.
 */
package app.otc.callback;

import android.view.View;

import com.garvarex.exchange.otc.activity.OTCSecurityCenterActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final OTCSecurityCenterActivity activity;

    public FinishClickListener(final OTCSecurityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
