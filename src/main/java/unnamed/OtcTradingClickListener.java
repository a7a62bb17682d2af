/*
 * Switches NewVersionOTCTradingFragment between sides on click: action 0 calls setBuySide(true),
 * action 1 calls setBuySide(false), and any other action throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.new_version.fragment.NewVersionOTCTradingFragment;

public final class OtcTradingClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Cast on each click, so a wrong type fails only when tapped.
     */
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            ((NewVersionOTCTradingFragment) this.fragment).setBuySide(false);
        } else {
            ((NewVersionOTCTradingFragment) this.fragment).setBuySide(true);
        }
    }

    public OtcTradingClickListener(int i, Object obj) {
        this.action = i;
        this.fragment = obj;
    }
}
