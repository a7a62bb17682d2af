/*
 * Handles the title bar of the internal address list. The left action closes the screen; in select
 * mode it first sets RESULT_OK with an intent that carries no extras.
 */
package app.asset.address;

import android.app.Activity;
import android.content.Intent;

import com.hjq.bar.TitleBar;
import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;

import org.jetbrains.annotations.Nullable;

public final class InternalListTitleBarListener implements e.m.a.e_2 {

    public final WithdrawInternalAddressListActivity activity;

    public InternalListTitleBarListener(WithdrawInternalAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TitleBar titleBar) {
        e.m.a.d.b(this, titleBar);
    }

    @Override
    public void b(@Nullable TitleBar titleBar) {
        // Outside select mode no result is set here, so the caller receives RESULT_CANCELED unless
        // a result was set earlier.
        if (activity.selectMode) {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    @Override
    public void c(TitleBar titleBar) {
        e.m.a.d.a(this, titleBar);
    }
}
