/*
 * Reports the result of a delete request sent without verification codes. It reaches the activity,
 * the adapter and the row position through the DeleteConfirmCallback that created it. On error it
 * shows the server message. On success it shows a success snackbar and removes the row from the
 * adapter that was long-pressed.
 */
package app.asset.address;

import android.view.Window;

import com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class DeleteResponseHandler extends BaseObserver<Object> {
	public final DeleteConfirmCallback confirmCallback;


	public DeleteResponseHandler(DeleteConfirmCallback deleteConfirmCallback) {
		this.confirmCallback = deleteConfirmCallback;
	}


	@Override
	public void handleErrorCode(int i, @Nullable String str) {
		// The base observer handles the code before the snackbar; no dialog is dismissed on this
		// path.
		super.handleErrorCode(i, str);
		SnackbarHelper snackbarHelper = SnackbarHelper.instance;
		Window window = this.confirmCallback.owner.activity.getWindow();
		snackbarHelper.showSnackbar(window == null ? null : window.getDecorView(), str, false);
	}


	@Override
	public void onSuccess(@Nullable Object obj) {
		SnackbarHelper snackbarHelper = SnackbarHelper.instance;
		Window window = this.confirmCallback.owner.activity.getWindow();
		snackbarHelper.showSnackbar(window == null ? null : window.getDecorView(), this.confirmCallback.owner.activity.getString(R.string.address_delete_success), true);
		// Removes the row by the position captured at the long press, from the same adapter that
		// was passed to onItemLongClick.
		this.confirmCallback.adapter.remove(this.confirmCallback.position);
		SnackbarHelper snackbarHelper2 = SnackbarHelper.instance;
		Window window2 = this.confirmCallback.owner.activity.getWindow();
		snackbarHelper2.showSnackbar(window2 == null ? null : window2.getDecorView(), this.confirmCallback.owner.activity.getString(R.string.address_delete_success), true);
	}
}
