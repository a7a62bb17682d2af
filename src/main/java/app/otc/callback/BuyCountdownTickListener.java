/*
 * Per-tick consumer for the buy countdown that rewrites the cancel button with the seconds still
 * remaining.
 */
package app.otc.callback;

import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.BuyActivity;

import p2.a.a.d.g;

public final class BuyCountdownTickListener implements g {
    public final BuyActivity activity;

    public BuyCountdownTickListener(BuyActivity activity) {
        this.activity = activity;
    }

    /**
     * The emitted value is the elapsed tick count as a Long, subtracted from countdownSeconds;
     * with countdownSeconds 60 and tick 15 the button reads "45s " plus the cancel string.
     */
    @Override
    public void accept(Object obj) {
        ((TextView) activity.findCachedView(R.id.btn_cancel))
                .setText(new StringBuilder()
                        .append(activity.countdownSeconds - ((Long) obj))
                        .append("s ")
                        .append(activity.getString(R.string.cancel))
                        .toString());
    }
}
