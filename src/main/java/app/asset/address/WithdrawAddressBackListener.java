/*
 * Title bar listener for the address screen. Its left button only closes the activity, and title
 * and right clicks are passed on to TitleBarHelper.
 */
package app.asset.address;

import com.hjq.bar.TitleBar;
import com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity;

import app.titlebar.TitleBarHelper;
import app.titlebar.listener.TitleBarListener;

import org.jetbrains.annotations.Nullable;

public final class WithdrawAddressBackListener implements TitleBarListener {
	public final WithdrawChainAddressActivity activity;


	public WithdrawAddressBackListener(WithdrawChainAddressActivity withdrawChainAddressActivity) {
		this.activity = withdrawChainAddressActivity;
	}


	@Override
	public void onTitleClick(TitleBar titleBar) {
		TitleBarHelper.onTitleClick(this, titleBar);
	}


	@Override
	public void onLeftClick(@Nullable TitleBar titleBar) {
		// Unlike WithdrawAddressTitleListener, this does not check selectMode, so no result is set
		// before finishing.
		this.activity.finish();
	}


	@Override
	public void onRightClick(TitleBar titleBar) {
		TitleBarHelper.onRightClick(this, titleBar);
	}
}
