/*
 * Completion action for the buy countdown that rewrites the cancel button label and then finishes
 * the BuyActivity.
 */
package app.otc.callback;

import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.BuyActivity;

import p2.a.a.d.a;

public final class BuyCountdownFinishRunnable implements a {
    public final BuyActivity activity;

    public BuyCountdownFinishRunnable(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The label gets a fixed "60s" prefix here rather than a value derived from
        // countdownSeconds, and it is set just before finish.
        TextView cancelButton = (TextView) activity.findCachedView(R.id.btn_cancel);
        cancelButton.setText("60s " + activity.getString(R.string.cancel));
        activity.finish();
    }
}
