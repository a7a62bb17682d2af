/*
 * Deletes one saved withdrawal address once the credentials dialog submits. onSubmitCallback sends
 * the delete request for addressId on an IO thread and handles the reply on the main thread. On
 * success it shows a message, drops the row at itemPosition from the activity's adapter, dismisses
 * the activity's dialog and sets selectMode to true. On an error code it shows the server message
 * and dismisses the dialog, leaving the list as it was.
 */
package app.asset.address;

import android.view.Window;

import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;

import app.api.ApiManager;
import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import app.verify.dialog.ExchangeDialogs;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

/**
 * 删除提币地址回调
 */
public class WithdrawAddressRemover implements ExchangeDialogs.OnQuadStringCallback {

    public final WithdrawInternalAddressListActivity activity;
    public final String addressId;
    /**
     * Adapter index of the row to drop, fixed when this callback is made, so it must still point
     * at the same address when the reply arrives.
     */
    public final int itemPosition;

    public WithdrawAddressRemover(
            WithdrawInternalAddressListActivity activity,
            String addressId,
            int itemPosition) {
        this.activity = activity;
        this.addressId = addressId;
        this.itemPosition = itemPosition;
    }

    @Override
    public void onSubmitCallback(@Nullable String tradingPassword,
                                 @Nullable String secretPassword,
                                 @Nullable String twoFaCode,
                                 @Nullable String emailCode) {

        // 懒加载 ApiManager 单例
        if (ApiManager.instance == null) {
            // The second check inside the lock keeps a thread that waited here from replacing an
            // instance another thread has just created.
            synchronized (ApiManager.class) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }
        ApiManager apiManager = ApiManager.instance;

        // The request carries addressId, the trading password and the 2FA code. subscribeOn runs
        // it on an IO thread and observeOn returns the result to the main thread, so the callbacks
        // can touch views.
        apiManager.deleteAddress(addressId, tradingPassword, twoFaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isGivenRight) {
                        Window window = activity.getWindow();
                        SnackbarHelper.INSTANCE.showSnackbar(
                                window != null ? window.getDecorView() : null,
                                activity.getString(R.string.address_delete_success),
                                true);

                        // The row is removed from the data before notifyItemRemoved, so the list
                        // is told about a change that has already happened.
                        if (activity.adapter != null) {
                            activity.adapter.remove(itemPosition);
                        }
                        if (activity.adapter != null) {
                            activity.adapter.notifyItemRemoved(itemPosition);
                        }

                        if (activity.dialog != null) {
                            activity.dialog.dismiss();
                        }
                        activity.selectMode = true;
                    }

                    @Override
                    public void handleErrorCode(int errorCode, @Nullable String msg) {
                        super.handleErrorCode(errorCode, msg);
                        Window window = activity.getWindow();
                        SnackbarHelper.INSTANCE.showSnackbar(
                                window != null ? window.getDecorView() : null,
                                msg,
                                false);

                        if (activity.dialog != null) {
                            activity.dialog.dismiss();
                        }
                    }
                });
    }
}
