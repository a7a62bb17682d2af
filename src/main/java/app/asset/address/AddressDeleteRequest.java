/*
 * Handles the submit of the code dialog for deleting one saved withdrawal address by sending the
 * address id and the entered codes to ApiManager.verifyWalletAddress. The result is applied to the
 * owning WithdrawChainAddressActivity through its shared fields. On success the row at the stored
 * position is removed from the activity's adapter, the activity's dialog is dismissed and
 * selectMode is set. An error shows the server message and also dismisses the dialog.
 */
package app.asset.address;

import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity;

import app.api.ApiManager;
import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import app.verify.dialog.ExchangeDialogs;
import r2.j.b.Intrinsics;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class AddressDeleteRequest implements ExchangeDialogs.OnQuadStringCallback {
	public final WithdrawChainAddressActivity activity;
	/**
	 * Address id as text, sent as the first argument of verifyWalletAddress.
	 */
	public final String requestId;
	/**
	 * Adapter row to remove on success, fixed at construction, so it must still point at the same
	 * row when the response arrives.
	 */
	public final int position;


	public AddressDeleteRequest(WithdrawChainAddressActivity withdrawChainAddressActivity, String str, int i) {
		this.activity = withdrawChainAddressActivity;
		this.requestId = str;
		this.position = i;
	}


	@Override
	public void onSubmitCallback(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4) {
		// Lazily creates the shared ApiManager with double-checked locking; the second null test
		// inside the lock stops two threads from each creating an instance.
		if (ApiManager.instance == null) {
			synchronized (ApiManager.class) {
				if (ApiManager.instance == null) {
					ApiManager.instance = new ApiManager(null);
				}
			}
		}
		ApiManager apiManager = ApiManager.instance;
		if (apiManager != null) {
			String str5 = this.requestId;
			// Only the first and third dialog strings are sent, and the second and fourth are
			// ignored; a null in either sent string takes a branch ending in throw null, so no
			// request is made.
			if (str == null) {
				Intrinsics.l();
				throw null;
			} else if (str3 != null) {
				apiManager.verifyWalletAddress(str5, str, str3).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new BaseObserver<Object>() {


					@Override
					public void handleErrorCode(int i, @Nullable String str) {
						// The base observer handles the code first; the snackbar then shows the
						// message str, and the dialog is closed on failure as well as on success.
						super.handleErrorCode(i, str);
						SnackbarHelper snackbarHelper = SnackbarHelper.instance;
						Window window = AddressDeleteRequest.this.activity.getWindow();
						snackbarHelper.showSnackbar(window == null ? null : window.getDecorView(), str, false);
						DialogFragment d = AddressDeleteRequest.this.activity.dialog;
						if (d != null) {
							d.dismiss();
						}
					}


					@Override
					public void onSuccess(@Nullable Object obj) {
						SnackbarHelper snackbarHelper = SnackbarHelper.instance;
						Window window = AddressDeleteRequest.this.activity.getWindow();
						snackbarHelper.showSnackbar(window == null ? null : window.getDecorView(), AddressDeleteRequest.this.activity.getString(R.string.address_delete_success), true);
						// The adapter may be null. remove() also notifies the row removal.
						BaseQuickAdapter baseQuickAdapter = AddressDeleteRequest.this.activity.adapter;
						if (baseQuickAdapter != null) {
							baseQuickAdapter.remove(AddressDeleteRequest.this.position);
						}
						DialogFragment d = AddressDeleteRequest.this.activity.dialog;
						if (d != null) {
							d.dismiss();
						}
						// With selectMode set, WithdrawAddressTitleListener sets RESULT_OK with an
						// empty intent when the user goes back.
						AddressDeleteRequest.this.activity.selectMode = true;
					}
				});
			} else {
				Intrinsics.l();
				throw null;
			}
		} else {
			Intrinsics.l();
			throw null;
		}
	}
}
