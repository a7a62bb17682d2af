/*
 * Keeps WithdrawConfirmActivity.addressTrusted in step with the trust switch and swaps the switch
 * background between the on and off images.
 */
package app.asset.address;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.asset.WithdrawConfirmActivity;

public final class TrustSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final WithdrawConfirmActivity activity;


	public TrustSwitchListener(WithdrawConfirmActivity withdrawConfirmActivity) {
		this.activity = withdrawConfirmActivity;
	}


	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean trusted) {
		// The flag is stored even when the switch view cannot be found; in that case only the
		// background change is skipped.
		this.activity.addressTrusted = trusted;
		if (trusted) {
			Switch switchR = (Switch) this.activity.findCachedView(R.id.switch_trust_adr);
			if (switchR != null) {
				switchR.setBackgroundResource(R.mipmap.bg_switch_on);
				return;
			}
			return;
		}
		Switch switchR2 = (Switch) this.activity.findCachedView(R.id.switch_trust_adr);
		if (switchR2 != null) {
			switchR2.setBackgroundResource(R.mipmap.bg_switch_off);
		}
	}
}
