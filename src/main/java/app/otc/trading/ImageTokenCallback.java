/*
 * Stores the image-upload token fetched for the complaint screen. If an earlier upload was marked
 * failed, it retries that upload for the order number given at construction. Errors hide the
 * progress dialog and show the server message.
 */
package app.otc.trading;

import android.view.Window;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;
import com.garvarex.exchange.new_version.bean.ImageTokenBean;

import org.jetbrains.annotations.Nullable;

public final class ImageTokenCallback extends BaseObserver {
    public final String orderNo;
    public final NewComplaintActivity activity;

    public ImageTokenCallback(NewComplaintActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        this.activity.dismissProgressDialog();
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(Object obj) {
        ImageTokenBean bean = (ImageTokenBean) obj;
        this.activity.dismissProgressDialog();
        // A null body only dismisses the progress dialog and leaves the stored token unchanged.
        if (bean != null) {
            this.activity.imageToken = bean;
            // The flag is cleared before uploadImage is called, so one token response triggers at
            // most one retry.
            if (this.activity.uploadFailed) {
                this.activity.uploadFailed = false;
                this.activity.uploadImage(this.orderNo);
            }
        }
    }
}
