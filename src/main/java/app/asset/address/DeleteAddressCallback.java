/*
 * Handles the server reply to deleting an internal withdrawal address. It reaches the activity and
 * the adapter through the DeleteAddressConfirm that sent the request. An error is shown as a
 * snackbar. A TRUE reply removes the row at the confirmed position and shows a success snackbar,
 * while false or null shows the failure text.
 */
package app.asset.address;

import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

public final class DeleteAddressCallback extends BaseObserver<Boolean> {
    public final DeleteAddressConfirm deleteConfirm;

    public DeleteAddressCallback(DeleteAddressConfirm deleteConfirm) {
        this.deleteConfirm = deleteConfirm;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        String tag = WithdrawInternalAddressListActivity.TAG;
        // getWindow() can return null, and in that case the snackbar helper is given a null view.
        Window window = deleteConfirm.longClickListener.activity.getWindow();
        SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, message, false);
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // Boolean.TRUE.equals treats a null body the same as false and never unboxes null.
        if (Boolean.TRUE.equals(aBoolean)) {
            // remove() takes the row out of the adapter data and announces the removal.
            deleteConfirm.adapter.remove(deleteConfirm.position);
            Window window = deleteConfirm.longClickListener.activity.getWindow();
            SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null
                    , deleteConfirm.longClickListener.activity.getString(R.string.address_message_removeSuc), true);
            String tag = WithdrawInternalAddressListActivity.TAG;
            String log = "=====删除地址：=suc=" + aBoolean;

        } else {
            // The failure text is passed with false, like the error path, while the success
            // snackbar above passes true.
            Window window = deleteConfirm.longClickListener.activity.getWindow();
            SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null
                    , deleteConfirm.longClickListener.activity.getString(R.string.address_message_removeFail), false);
        }
    }
}
