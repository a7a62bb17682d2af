/*
 * Receives the address-list reply for the internal withdrawal address screen and feeds it into
 * that activity's list state. Both the error and success paths first return early if the activity
 * is destroyed or finishing, and then dismiss its progress dialog. An error is shown as a
 * snackbar. A non-empty list becomes the activity's addressList and the adapter's data, while an
 * empty or null list shows the empty layout instead.
 */
package app.asset.address;

import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class AddressListCallback extends BaseObserver<ArrayList> {

    public final WithdrawInternalAddressListActivity activity;

    public AddressListCallback(WithdrawInternalAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        // Checking the lifecycle first keeps a late reply from touching the views of an activity
        // that is going away.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.dismissProgressDialog();
        Window window = activity.getWindow();
        SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, message, false);
    }

    @Override
    public void onSuccess(ArrayList addressBeans) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.dismissProgressDialog();
        // Null and empty replies are handled alike, and in that case addressList keeps whatever
        // value it had before.
        if (addressBeans != null && !addressBeans.isEmpty()) {
            activity.addressList = addressBeans;
            if (activity.adapter != null)
                activity.adapter.setNewData(addressBeans);
        } else {
            if (activity.adapter != null) {
                activity.adapter.setEmptyView(R.layout.empty_layout);
            }
        }
    }
}
