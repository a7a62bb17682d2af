/*
 * Starts deleting a saved withdrawal address on a long press by showing a confirm dialog whose
 * confirm action is DeleteConfirmCallback. The current user info, the row position and the pressed
 * adapter are captured in that callback. They are used later to choose the verification path and
 * to remove the row.
 */
package app.asset.address;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity;

import app.outlined.Outlined;
import app.verify.dialog.ExchangeDialogs;
import r2.j.b.Intrinsics;
import com.garvarex.exchange.R;

public final class WithdrawAddressLongClick implements BaseQuickAdapter.OnItemLongClickListener {
	public final WithdrawChainAddressActivity activity;


	public WithdrawAddressLongClick(WithdrawChainAddressActivity withdrawChainAddressActivity) {
		this.activity = withdrawChainAddressActivity;
	}


	@Override
	public final boolean onItemLongClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
		UserInfoData userInfo = Outlined.currentUserInfo("LoginManager.getInstance()");
		// Without user info no dialog is shown, but the long press is still reported as handled.
		if (userInfo == null) {
			return true;
		}
		ExchangeDialogs.Companion companion = ExchangeDialogs.Companion;
		Activity activity = this.activity;
		String string = activity.getString(R.string.address_action_delete);
		Intrinsics.b(string, "getString(R.string.address_action_delete)");
		DeleteConfirmCallback confirmCallback = new DeleteConfirmCallback(this, userInfo, i, baseQuickAdapter);
		String string2 = this.activity.getString(R.string.confirm);
		Intrinsics.b(string2, "getString(R.string.confirm)");
		String string3 = this.activity.getString(R.string.common_action_thinkAgain);
		Intrinsics.b(string3, "getString(R.string.common_action_thinkAgain)");
		companion.showConfirmDialog(activity, string, confirmCallback, "", string2, string3);
		// Returning true marks the long press as consumed.
		return true;
	}
}
