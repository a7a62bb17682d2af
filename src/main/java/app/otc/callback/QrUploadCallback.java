/*
 * Handles the reply to a QR image upload for EditPaymentActivity. A failure dismisses the progress
 * dialog and shows the upload-failed snackbar. On success, the reply is converted from Gson's
 * JsonObject to an org.json JSONObject. Its base_image_url and filename go through
 * AppUtils.concatStrings into the activity's qrCodeUrl, which PaymentSubmitListener later sends as
 * the image, and the cancel icon is then made visible.
 */
package app.otc.callback;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import app.util2.AppUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class QrUploadCallback extends BaseObserver<Object> {
    public final EditPaymentActivity activity;

    public QrUploadCallback(final EditPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        this.activity.dismissProgressDialog();
        Window window = this.activity.getWindow();
        SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_failed), false);
    }

    @Override
    public void onSuccess(Object data) {
        try {
            // The reply is cast to JsonObject, so a reply of any other type fails at this cast. A
            // null reply skips every step below, including the dialog dismissal.
            JsonElement element = (JsonObject) data;
            if (element != null) {
                JSONObject result = new JSONObject(element.toString());
                this.activity.dismissProgressDialog();
                // getString throws JSONException when either key is missing, and that exception
                // reaches sneakyThrow below.
                String baseUrl = result.getString("base_image_url");
                String fileName = result.getString("filename");
                // An empty filename counts as a failed upload for the snackbar, but qrCodeUrl is
                // still assigned and the cancel icon still shown.
                if (!TextUtils.isEmpty(fileName)) {
                    Window window = this.activity.getWindow();
                    SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_success), true);
                } else {
                    Window window = this.activity.getWindow();
                    SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_failed), false);
                }

                this.activity.qrCodeUrl = AppUtils.concatStrings(baseUrl, fileName);
                if (TextUtils.isEmpty(fileName)) {
                    ((ImageView)this.activity.getCachedView(R.id.iv_upload_pay_qrcode)).setImageResource(R.mipmap.ic_upload_done);
                }

                ImageView cancelView = (ImageView)this.activity.getCachedView(R.id.iv_cancel);
                cancelView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast checks nothing and the caught JSONException itself
        // propagates. The RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
