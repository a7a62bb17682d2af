/*
 * Click handler that closes the owning BuyActivity by calling finish whenever the attached view is
 * tapped.
 */
package app.otc.callback;

import android.view.View;

import com.garvarex.exchange.otc.activity.BuyActivity;

public final class BuyCloseClickListener implements View.OnClickListener {
    public final BuyActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public BuyCloseClickListener(BuyActivity activity) {
        this.activity = activity;
    }
}
