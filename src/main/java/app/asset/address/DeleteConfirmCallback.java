/*
 * Runs when the user confirms deleting a saved withdrawal address and chooses how the delete is
 * authorized. If both mobile check and Google verification are off, it calls verifyWalletAddress
 * at once with empty codes and lets DeleteResponseHandler report the result. Otherwise it opens
 * the code dialog and leaves the request to AddressDeleteRequest. In both cases the address id is
 * read from the activity's addresses list at the stored position.
 */
package app.asset.address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity;

import app.api.ApiManager;
import app.verify.dialog.ExchangeDialogs;
import r2.j.b.Intrinsics;

public final class DeleteConfirmCallback implements ExchangeDialogs.OnConfirmListener {
	public final WithdrawAddressLongClick owner;
	public final UserInfoData userInfo;
	public final int position;
	public final BaseQuickAdapter adapter;


	public DeleteConfirmCallback(WithdrawAddressLongClick withdrawAddressLongClick, UserInfoData userInfoData, int i, BaseQuickAdapter baseQuickAdapter) {
		this.owner = withdrawAddressLongClick;
		this.userInfo = userInfoData;
		this.position = i;
		this.adapter = baseQuickAdapter;
	}


	@Override
	public void onConfirm() {
		// Both flags must be 0 to skip the code dialog; if either is on, the dialog branch is
		// taken.
		if (this.userInfo.isOpenMobileCheck() == 0 && this.userInfo.getGoogleStatus() == 0) {
			if (ApiManager.instance == null) {
				synchronized (ApiManager.class) {
					if (ApiManager.instance == null) {
						ApiManager.instance = new ApiManager(null);
					}
				}
			}
			ApiManager apiManager = ApiManager.instance;
			if (apiManager != null) {
				// The id is read when the user confirms, so the position must still index the same
				// entry in addresses.
				apiManager.verifyWalletAddress(String.valueOf(this.owner.activity.addresses.get(this.position).getId()), "", "")
						.subscribeOn(p2.a.a.h.a.b)
						.observeOn(p2.a.a.a.a.a.b())
						.subscribe(new DeleteResponseHandler(this));
				return;
			}
			Intrinsics.l();
			throw null;
		}
		WithdrawChainAddressActivity withdrawChainAddressActivity = this.owner.activity;
		String valueOf = String.valueOf(withdrawChainAddressActivity.addresses.get(this.position).getId());
		int i = this.position;
		if (withdrawChainAddressActivity != null) {
			Intrinsics.f(valueOf, "id");
			// The returned dialog is stored on the activity so that AddressDeleteRequest can
			// dismiss it after the response.
			withdrawChainAddressActivity.dialog = ExchangeDialogs.Companion.showCoinNetworkDialog$default(ExchangeDialogs.Companion, withdrawChainAddressActivity, 12, new AddressDeleteRequest(withdrawChainAddressActivity, valueOf, i), 0, false, 8);
			return;
		}
		throw null;
	}
}
