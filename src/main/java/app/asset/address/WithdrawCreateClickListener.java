/*
 * Opens the address creation screen from the internal address list. It passes the internal tab
 * value together with the list's current symbol and addressType.
 */
package app.asset.address;

import android.view.View;

import com.garvarex.exchange.new_version.activity.asset.WithdrawAddressCreateActivity;
import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;

public final class WithdrawCreateClickListener implements View.OnClickListener {

    public final WithdrawInternalAddressListActivity activity;

    public WithdrawCreateClickListener(WithdrawInternalAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WithdrawAddressCreateActivity.start(activity, "TAB_VALUE_INTERNAL", activity.symbol, activity.addressType);
    }
}
