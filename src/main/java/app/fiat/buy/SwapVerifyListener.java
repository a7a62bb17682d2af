/*
 * Opens the real-name certification screen from the swap fragment's host context whenever any
 * position is picked, since the index is not used.
 */
package app.fiat.buy;

import com.garvarex.exchange.fiat.fragment.FiatSwapFragment;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;

import app.otc.dialog.PositionListener;

public final class SwapVerifyListener implements PositionListener {

    public final FiatSwapFragment fragment;

    @Override
    public void onSelect(int index) {
        RealNameCertificationActivity.launch(FiatSwapFragment.getHostContext(this.fragment));
    }

    public SwapVerifyListener(FiatSwapFragment fragment) {
        this.fragment = fragment;
    }
}
