/*
 * Title bar listener for the address screen. The back button finishes the activity, and it sets
 * RESULT_OK with an empty intent once AddressDeleteRequest has set selectMode. Title and right
 * clicks are passed to TitleBarHelper.
 */
package app.asset.address;

import android.content.Intent;

import com.hjq.bar.TitleBar;
import com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity;

import app.titlebar.TitleBarHelper;
import app.titlebar.listener.TitleBarListener;

import org.jetbrains.annotations.Nullable;

public final class WithdrawAddressTitleListener implements TitleBarListener {
	public final WithdrawChainAddressActivity activity;


	public WithdrawAddressTitleListener(WithdrawChainAddressActivity withdrawChainAddressActivity) {
		this.activity = withdrawChainAddressActivity;
	}


	@Override
	public void onTitleClick(TitleBar titleBar) {
		TitleBarHelper.onTitleClick(this, titleBar);
	}


	@Override
	public void onLeftClick(@Nullable TitleBar titleBar) {
		// When selectMode is false, no result is set here before finishing; -1 is RESULT_OK.
		if (this.activity.selectMode) {
			this.activity.setResult(-1, new Intent());
		}
		this.activity.finish();
	}


	@Override
	public void onRightClick(TitleBar titleBar) {
		TitleBarHelper.onRightClick(this, titleBar);
	}
}
