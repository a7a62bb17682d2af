/*
 * Title bar listener for the internal address list whose left action only closes the activity.
 * Unlike InternalListTitleBarListener, it never sets a result, even in select mode.
 */
package app.asset.address;

import com.hjq.bar.TitleBar;
import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;

import org.jetbrains.annotations.Nullable;

public final class WithdrawTitleBarListener implements e.m.a.e_2 {

    public final WithdrawInternalAddressListActivity activity;

    public WithdrawTitleBarListener(WithdrawInternalAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TitleBar titleBar) {
        e.m.a.d.b(this, titleBar);
    }

    @Override
    public void b(@Nullable TitleBar titleBar) {
        activity.finish();
    }

    @Override
    public void c(TitleBar titleBar) {
        e.m.a.d.a(this, titleBar);
    }
}
