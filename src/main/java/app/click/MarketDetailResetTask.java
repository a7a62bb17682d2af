/*
 * Resets the spot market header to a waiting state. The coin-map label shows the activity's
 * coinName, and the close, rise, high, low and 24-hour volume fields show "--". The activity is
 * reached through the owner the task is built with. Each view is looked up separately and skipped
 * when absent, so one missing view does not stop the rest.
 */
package app.click;

import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.HorizonMarketDetailActivity;

public final class MarketDetailResetTask implements Runnable {
    public final HorizonMarketDetailActivity.ResetOwner owner;

    @Override
    public final void run() {
        TextView view = (TextView) this.owner.activity.findViewCached(R.id.tv_coin_map);
        if (view != null) {
            view.setText(this.owner.activity.coinName);
        }

        view = (TextView) this.owner.activity.findViewCached(R.id.tv_close_price);
        if (view != null) {
            view.setText("--");
        }

        view = (TextView) this.owner.activity.findViewCached(R.id.tv_rose);
        if (view != null) {
            view.setText("--");
        }

        view = (TextView) this.owner.activity.findViewCached(R.id.tv_high_price);
        if (view != null) {
            view.setText("--");
        }

        view = (TextView) this.owner.activity.findViewCached(R.id.tv_low_price);
        if (view != null) {
            view.setText("--");
        }

        view = (TextView) this.owner.activity.findViewCached(R.id.tv_24h_vol);
        if (view != null) {
            view.setText("--");
        }

    }

    public MarketDetailResetTask(HorizonMarketDetailActivity.ResetOwner owner) {
        this.owner = owner;
    }
}
