/*
 * When any position is picked, moves the fiat content pager to FiatFragment.authTabIndex and then
 * opens real-name certification from the fragment's host context; the picked index is not used.
 */
package app.fiat.buy;

import androidx.viewpager.widget.ViewPager;

import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.fragment.FiatFragment;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;

import app.otc.dialog.PositionListener;
import r2.j.b.Intrinsics;

public final class FiatPageVerifyListener implements PositionListener {

    public final FiatFragment fragment;

    @Override
    public void onSelect(int index) {
        ViewPager pager = (ViewPager) this.fragment.findViewCached(R.id.mVpContent);
        Intrinsics.b(pager, "mVpContent");
        // The tab is switched before the launch, so the fiat screen already shows that tab when
        // certification is closed.
        pager.setCurrentItem(FiatFragment.authTabIndex);
        RealNameCertificationActivity.launch(this.fragment.getHostContext());
    }

    public FiatPageVerifyListener(FiatFragment fragment) {
        this.fragment = fragment;
    }
}
