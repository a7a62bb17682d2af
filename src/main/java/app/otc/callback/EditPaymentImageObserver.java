/*
 * Receives the image upload token for the payment screen and stores it in the activity. If an
 * upload was waiting for it, it resumes that upload with the file path given at construction.
 */
package app.otc.callback;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.bean.ImageTokenBean;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 编辑支付方式——上传凭证token
 */
public final class EditPaymentImageObserver extends BaseObserver {

    public final EditPaymentActivity activity;
    public final String filePath;

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        activity.dismissProgressDialog();
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(Object t) {
        ImageTokenBean imageTokenBean = (ImageTokenBean) t;
        activity.dismissProgressDialog();
        // A null token only dismisses the progress dialog; imageToken keeps its earlier value and
        // any waiting upload stays waiting.
        if (imageTokenBean != null) {
            activity.imageToken = imageTokenBean;
            if (activity.waitingForToken) {
                // The flag is cleared before uploading, so later token answers do not trigger an
                // upload on their own.
                activity.waitingForToken = false;
                activity.uploadImage(filePath);
            }
        }
    }

    public EditPaymentImageObserver(EditPaymentActivity activity, String filePath) {
        super();
        this.activity = activity;
        this.filePath = filePath;
    }
}
