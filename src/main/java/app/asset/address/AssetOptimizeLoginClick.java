/*
 * Handles a click in the asset fragment that leads to the payment method screen, allowed only for
 * users whose auth level is 1. For those users it puts the navigation task on the shared
 * SingleCall, adds a SecurityGuard validator and runs doCall. All other users get a snackbar
 * saying KYC is required.
 */
package app.asset.address;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import app.market.coin.LoginManager;
import app.security.SecurityGuard;
import app.leverage.SnackbarHelper;
import app.util.call.CallTask;
import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment;
import com.garvarex.exchange.otc.activity.PaymentMethodActivity;
import com.garvarex.exchange.util.clasp.SingleCall;
import r2.j.b.Intrinsics;
import com.garvarex.exchange.R;

public final class AssetOptimizeLoginClick implements View.OnClickListener {
	public final NewVersionAssetOptimizeDetailFragment fragment;


	public AssetOptimizeLoginClick(NewVersionAssetOptimizeDetailFragment newVersionAssetOptimizeFragment) {
		this.fragment = newVersionAssetOptimizeFragment;
	}


	@Override
	public final void onClick(View view) {
		LoginManager loginManager = LoginManager.getInstance();
		Intrinsics.b(loginManager, "LoginManager.getInstance()");
		// Any auth level other than exactly 1, including higher values, goes to the snackbar
		// branch.
		if (loginManager.getUserInfo().getAuthLevel() == 1) {
			SingleCall singleCall = SingleCall.Companion.getInstance();
			CallTask task = new CallTask() {
				@Override
				public void call() {
					PaymentMethodActivity.start(NewVersionAssetOptimizeDetailFragment.requireContext(AssetOptimizeLoginClick.this.fragment));
				}
			};
			// The SingleCall instance is shared, so it is cleared before the new task and
			// validator are set, keeping state left by earlier use apart from this call.
			singleCall.clear();
			singleCall.callUnit.action = task;
			singleCall.addValidator(new SecurityGuard(NewVersionAssetOptimizeDetailFragment.requireContext(this.fragment)));
			singleCall.doCall();
			return;
		}
		SnackbarHelper snackbarHelper = SnackbarHelper.instance;
		Activity activity = this.fragment.getActivity();
		Window window;
		View decorView;
		// If the fragment has no activity or the activity has no window, the snackbar gets a null
		// view.
		if (activity != null && (window = activity.getWindow()) != null) {
			decorView = window.getDecorView();
		} else {
			decorView = null;
		}
		snackbarHelper.showSnackbar(decorView, this.fragment.getString(R.string.kyc_required_to_continue), false);
	}
}
