/*
 * When a dialog is confirmed, moves the fiat screen's content pager to FiatFragment.authTabIndex;
 * the static value is read on each confirm, so any later change to it applies to the next press.
 */
package app.fiat.buy;

import androidx.viewpager.widget.ViewPager;

import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.fragment.FiatFragment;

import app.verify.dialog.ExchangeDialogs;
import r2.j.b.Intrinsics;

public final class FiatPageSwitchCallback implements ExchangeDialogs.OnConfirmListener {

    public final FiatFragment fragment;

    @Override
    public void onConfirm() {
        ViewPager pager = (ViewPager) this.fragment.findViewCached(R.id.mVpContent);
        Intrinsics.b(pager, "mVpContent");
        pager.setCurrentItem(FiatFragment.authTabIndex);
    }

    public FiatPageSwitchCallback(FiatFragment fragment) {
        this.fragment = fragment;
    }
}
