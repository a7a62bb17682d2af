/*
 * Handles the server reply to one credential photo upload on the verify screen. The Gson reply is
 * reparsed as an org.json object, a file name is picked from it, and a success or failure snackbar
 * is shown. The accepted name is stored in the activity slot chosen by activity.uploadIndex (0, 1
 * or 2). VerifySubmitListener later requires each of these slots to be non-empty before
 * submitting. Upload errors dismiss the loading state and show a failure snackbar.
 */
package app.ui.callbacks;

import android.text.TextUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.gson.JsonObject;
import app.network.gson.BaseObserver;
import app.util.SnackbarUtil;
import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.new_ui.ComVerifyItemView;
import com.garvarex.exchange.ui.new_ui.VerifyActivity;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class VerifySubmitCallback extends BaseObserver {
    public final VerifyActivity activity;

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        // Loading is dismissed before the error is shown, so the screen is usable again.
        activity.dismissLoading();

        String TAG = activity.TAG;
        SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.upload_failed), true);
    }

    @Override
    public void onSuccess(Object data) {
        try {
            JsonObject jsonObject = (JsonObject) data;
            if (jsonObject != null) {
                // Round-trips through the JSON string to use the org.json API; a malformed string
                // throws JSONException, which is caught below.
                JSONObject result = new JSONObject(jsonObject.toString());

                activity.dismissLoading();
                String TAG = activity.TAG;
                result.toString();
                // getString throws JSONException when a key is absent, so base_image_url and
                // filename are required in every reply, even when filenameStr is present.
                String url = result.getString("base_image_url");
                String fileName = result.getString("filename");
                // "filenameStr", when present and not empty, takes precedence over "filename"
                if (result.has("filenameStr")) {
                    // For {"filename":"a.jpg","filenameStr":"b.jpg"} the stored name is b.jpg;
                    // with filenameStr blank it falls back to a.jpg.
                    String fileNameStr = result.getString("filenameStr");
                    if (TextUtils.isEmpty(fileNameStr)) {
                        if (TextUtils.isEmpty(fileName)) {
                            SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.upload_failed), true);
                            return;
                        }
                        SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.upload_success), true);
                    } else {
                        SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.upload_success), true);
                        fileName = fileNameStr;
                    }
                } else {
                    // Without filenameStr, an empty filename counts as a failed upload and nothing
                    // is stored.
                    if (TextUtils.isEmpty(fileName)) {
                        SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.upload_failed), true);
                        return;
                    }
                    SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.upload_success), true);
                }
                // The slot comes from the activity's current uploadIndex, so that index must still
                // point at the item that started this upload; any other index discards the name.
                switch (activity.uploadIndex) {
                    default:
                        return;

                    case 0: {
                        activity.firstFileName = fileName;
                        if (TextUtils.isEmpty(activity.firstFileName)) {
                            ((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_first)).leftIcon.setImageResource(R.mipmap.ic_sample);
                        }
                        return;
                    }

                    case 1: {
                        activity.secondFileName = fileName;
                        if (TextUtils.isEmpty(activity.secondFileName)) {
                            ((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_second)).leftIcon.setImageResource(R.mipmap.ic_sample);
                        }
                        return;
                    }

                    case 2: {
                        activity.thirdFileName = fileName;
                        if (TextUtils.isEmpty(activity.thirdFileName)) {
                            ((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_third)).leftIcon.setImageResource(R.mipmap.ic_sample);
                        }
                        return;
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure, including JSONException or a ClassCastException on unexpected data, is
            // rethrown unchecked to the caller of onSuccess.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }

    public VerifySubmitCallback(VerifyActivity activity) {
        this.activity = activity;
    }
}
