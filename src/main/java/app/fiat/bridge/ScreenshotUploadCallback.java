/*
 * Handles the server reply to a deposit screenshot upload on the bank deposit form. onSuccess
 * converts the JSON reply, chooses the stored file name, reports the outcome in a snackbar and
 * writes the name to the activity's imageUrl. handleErrorCode, which onSuccess also calls when the
 * reply is null, shows the message, clears imageUrl and resets the screenshot preview to its
 * placeholder image. Both paths start by dismissing the activity's progress dialog.
 */
package app.fiat.bridge;

import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.JsonObject;
import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import r2.j.b.g;

public final class ScreenshotUploadCallback extends BaseObserver {
    public final BankDepositInfoSubmitActivity activity;

    @Override
    public void handleErrorCode(int errorCode, @Nullable String msg) {
        super.handleErrorCode(errorCode, msg);
        this.activity.dismissProgressDialog();
        NewBaseActivity instance = NewBaseActivity.emptyInstance;
        String tag = NewBaseActivity.TAG;
        SnackbarHelper snackbar = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        // A missing window gives the snackbar helper a null view, and success is passed as false.
        snackbar.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
        // Clearing imageUrl means no file name from an earlier upload stays in the activity after
        // a failure.
        this.activity.imageUrl = "";
        AppCompatImageView screenshot = (AppCompatImageView) this.activity.findViewCached(R.id.mIvDepositScreenshot);
        if (screenshot != null) {
            // The placeholder is set after a 200 ms delay. The view is looked up again inside the
            // runnable, and a null result there is skipped.
            screenshot.postDelayed((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    AppCompatImageView view = (AppCompatImageView) ScreenshotUploadCallback.this.activity.findViewCached(R.id.mIvDepositScreenshot);
                    if (view != null) {
                        view.setImageResource(R.mipmap.bg_order_detail_wm);
                    }

                }
            }), 200L);
        }

    }

    @Override
    public void onSuccess(Object data) {
        try {
            JsonObject result = (JsonObject) data;
            this.activity.dismissProgressDialog();
            if (result == null) {
                // A null reply reuses the error path with code -1 and the upload-failed text, so
                // the dialog dismissal runs a second time.
                handleErrorCode(-1, this.activity.getString(R.string.upload_screenshot_failed));
            } else {
                // The Gson tree is turned into an org.json object by re-parsing its string form.
                JSONObject json = new JSONObject(result.toString());
                NewBaseActivity instance = NewBaseActivity.emptyInstance;
                String tag = NewBaseActivity.TAG;
                String log = "===上传图片======json:" + json;
                // The filename key is required: without it, getString throws a JSONException,
                // which the catch below rethrows unchanged.
                String imageUrl = json.getString("filename");
                // A non-empty filenameStr takes priority over filename. For example,
                // {"filename":"a.png","filenameStr":"b.png"} stores b.png, while
                // {"filename":"a.png","filenameStr":""} stores a.png.
                if (json.has("filenameStr")) {
                    String fileNameStr = json.getString("filenameStr");
                    if (TextUtils.isEmpty(fileNameStr)) {
                        if (!TextUtils.isEmpty(imageUrl)) {
                            g.b(imageUrl, "fileName");
                            SnackbarHelper snackbar = SnackbarHelper.instance;
                            Window window = this.activity.getWindow();
                            snackbar.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_screenshot_successful), true);
                        } else {
                            SnackbarHelper snackbar = SnackbarHelper.instance;
                            Window window = this.activity.getWindow();
                            snackbar.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_screenshot_failed), false);
                            // When both names are empty, the failure snackbar appears and the
                            // method returns, leaving imageUrl as it was rather than clearing it
                            // the way handleErrorCode does.
                            return;
                        }
                    } else {
                        g.b(fileNameStr, "fileNameStr");
                        SnackbarHelper snackbar = SnackbarHelper.instance;
                        Window window = this.activity.getWindow();
                        snackbar.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_screenshot_successful), true);
                        imageUrl = fileNameStr;
                    }
                } else if (TextUtils.isEmpty(imageUrl)) {
                    SnackbarHelper snackbar = SnackbarHelper.instance;
                    Window window = this.activity.getWindow();
                    snackbar.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_screenshot_failed), false);
                    // With no filenameStr key and an empty filename, the reply counts as failed;
                    // the method returns early and imageUrl stays unchanged.
                    return;
                } else {
                    g.b(imageUrl, "fileName");
                    SnackbarHelper snackbar = SnackbarHelper.instance;
                    Window window = this.activity.getWindow();
                    snackbar.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_screenshot_successful), true);
                }

                // This point is reached only after a success snackbar, carrying the chosen name.
                this.activity.imageUrl = imageUrl;
                if (TextUtils.isEmpty(imageUrl)) {
                    AppCompatImageView v = (AppCompatImageView) this.activity.findViewCached(R.id.mIvDepositScreenshot);
                    if (v != null) {
                        v.setImageResource(R.mipmap.bg_order_detail_wm);
                    }
                }
            }
        } catch (Throwable t) {
            // Failures such as a JSONException or a failed cast of the reply bypass
            // handleErrorCode and propagate out of the callback.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public ScreenshotUploadCallback(BankDepositInfoSubmitActivity activity) {
        this.activity = activity;
    }
}
