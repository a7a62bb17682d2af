/*
 * Runs once the user confirms deleting an address. If both mobile check and Google verification
 * read 0, the delete request goes out at once and DeleteAddressCallback handles the reply.
 * Otherwise a verification dialog opens, and its DeleteAddressVerifyCallback gets the address id
 * and position. In both cases the id is read from the activity's addressList at the stored
 * position.
 */
package app.asset.address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;

import app.api.ApiManager;
import app.verify.dialog.ExchangeDialogs;

public final class DeleteAddressConfirm implements ExchangeDialogs.OnConfirmListener {

    public final AddressLongClickListener longClickListener;
    public final UserInfoData userInfo;
    public final int position;
    public final BaseQuickAdapter adapter;

    public DeleteAddressConfirm(AddressLongClickListener longClickListener, UserInfoData userInfo, int position, BaseQuickAdapter adapter) {
        this.longClickListener = longClickListener;
        this.userInfo = userInfo;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onConfirm() {
        if (userInfo.isOpenMobileCheck() == 0 && userInfo.getGoogleStatus() == 0) {
            // ApiManager is built lazily under the class lock and checked again inside it. The
            // null check after it throws if the instance is still missing.
            if (ApiManager.instance == null) {
                synchronized (ApiManager.class) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = new ApiManager(null);
                    }
                }
            }
            ApiManager apiManager = ApiManager.instance;
            if (apiManager == null) {
                throw new NullPointerException();
            }
            // No verification input was gathered on this path, so the two further arguments are
            // empty strings.
            apiManager.deleteAddress(
                    String.valueOf(longClickListener.activity.addressList.get(position).getId()), "", "")
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(p2.a.a.a.a.a.b())
                    .subscribe(new DeleteAddressCallback(this));
        } else {
            // a verification is required before the address is deleted
            WithdrawInternalAddressListActivity activity = longClickListener.activity;
            // The id is read here when the user confirms, not when the dialog opens, so
            // addressList must still hold the same row at this position.
            String id = String.valueOf(activity.addressList.get(position).getId());
            activity.dialog = ExchangeDialogs.Companion.showCoinNetworkDialog(ExchangeDialogs.defaultBuilder,
                    activity, 29, new DeleteAddressVerifyCallback(activity, id, position), 0, false, 8);
        }
    }
}
