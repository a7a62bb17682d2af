/*
 * Handles the response of a complaint image upload. The Gson body is reparsed with org.json to
 * read base_image_url and filename. A non-empty filename shows a success snackbar; an empty one
 * shows a failure snackbar and resets the upload view to its add icon. In both cases the cancel
 * image is shown, and displayPath, which ConfirmAppealListener sends as the image data, is set
 * from the base URL and file name. Errors hide the progress dialog and show the fixed
 * upload-failed text.
 */
package app.otc.trading;

import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import app.util2.AppUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class UploadImageCallback extends BaseObserver {
    public final NewComplaintActivity activity;

    public UploadImageCallback(NewComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        this.activity.dismissProgressDialog();
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        // The server message is not shown; the user sees the fixed upload-failed string.
        instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_failed), false);
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            JsonElement element = (JsonObject) obj;
            if (element != null) {
                // getString below throws JSONException when a key is missing; the catch rethrows
                // it unchecked.
                JSONObject jsonObject = new JSONObject(element.toString());
                this.activity.dismissProgressDialog();
                String baseUrl = jsonObject.getString("base_image_url");
                String fileName = jsonObject.getString("filename");
                if (!TextUtils.isEmpty(fileName)) {
                    SnackbarHelper instance = SnackbarHelper.instance;
                    Window window = this.activity.getWindow();
                    instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_success), true);
                } else {
                    SnackbarHelper instance2 = SnackbarHelper.instance;
                    Window window2 = this.activity.getWindow();
                    instance2.showSnackbar(window2 != null ? window2.getDecorView() : null, this.activity.getString(R.string.upload_failed), false);
                }
                ImageView it = (ImageView) this.activity.getCachedView(R.id.iv_cancel);
                if (it != null) {
                    // 0 is View.VISIBLE; the cancel icon is shown even when the filename is empty.
                    it.setVisibility(0);
                }
                NewComplaintActivity newComplaintActivity = this.activity;
                String concatStrings = AppUtils.concatStrings(baseUrl, fileName);
                // displayPath is set from both parts even when the filename is empty.
                newComplaintActivity.displayPath = concatStrings;
                if (TextUtils.isEmpty(fileName)) {
                    ImageView uploadView = (ImageView) this.activity.getCachedView(R.id.iv_update_img);
                    if (uploadView != null) {
                        uploadView.setImageResource(R.mipmap.ic_upload_add);
                    }
                }
            }
        } catch (JSONException e) {
            // sneakyThrow never returns; writing throw here only tells the compiler this path
            // ends.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T is not checked at run time and the original
        // exception object propagates.
        throw (T) thrown;
    }
}
