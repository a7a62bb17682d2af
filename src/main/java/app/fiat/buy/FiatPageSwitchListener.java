/*
 * When a position is picked, moves the fiat content pager to FiatFragment.authTabIndex; the picked
 * index is ignored, so every option lands on the same tab.
 */
package app.fiat.buy;

import androidx.viewpager.widget.ViewPager;

import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.fragment.FiatFragment;

import app.otc.dialog.PositionListener;
import r2.j.b.Intrinsics;

public final class FiatPageSwitchListener implements PositionListener {

    public final FiatFragment fragment;

    @Override
    public void onSelect(int index) {
        ViewPager pager = (ViewPager) this.fragment.findViewCached(R.id.mVpContent);
        Intrinsics.b(pager, "mVpContent");
        pager.setCurrentItem(FiatFragment.authTabIndex);
    }

    public FiatPageSwitchListener(FiatFragment fragment) {
        this.fragment = fragment;
    }
}
