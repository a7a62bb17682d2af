/*
 * Long-pressing a row of the internal address list asks the user to confirm deleting that address.
 * The confirm callback is a DeleteAddressConfirm that carries this listener, the stored user info,
 * the row position and the adapter, so the later delete request can reach the activity and remove
 * the row.
 */
package app.asset.address;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;

import app.util2.AppUtils;
import app.verify.dialog.ExchangeDialogs;

public final class AddressLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    public final WithdrawInternalAddressListActivity activity;

    public AddressLongClickListener(WithdrawInternalAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter<Object, BaseViewHolder> adapter
            , View view, int position) {
        // If no stored user info is found, no dialog opens, but the press is still consumed.
        UserInfoData mUserInfo = AppUtils.loadUserInfo("LoginManager.getInstance()");
        if (mUserInfo != null) {
            ExchangeDialogs.defaultBuilder.showConfirmDialog(activity
                    , activity.getString(R.string.address_action_delete)
                    , new DeleteAddressConfirm(this, mUserInfo, position, adapter)
                    , ""
                    , activity.getString(R.string.confirm)
                    , activity.getString(R.string.common_action_thinkAgain));
        }
        // Returning true marks the long press as handled, so no click follows it.
        return true;
    }
}
