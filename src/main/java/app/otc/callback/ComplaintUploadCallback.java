/*
 * Receives the response of a complaint image upload and reports it on the complaint screen. A
 * successful response is copied from a Gson JsonObject into an org.json JSONObject so that
 * base_image_url and filename can be read. The progress dialog is then closed, and a snackbar
 * reports success or failure depending on whether filename is empty. The two values, joined, are
 * stored in the activity's imagePath. An error code closes the progress dialog and shows the
 * upload-failed snackbar.
 */
package app.otc.callback;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.OTCComplaintActivity;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.network.gson.BaseObserver;
import app.util.SnackbarUtil;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ComplaintUploadCallback extends BaseObserver {
    public final OTCComplaintActivity activity;

    @Override
    public void handleErrorCode(int errorCode, @Nullable String errorMsg) {
        super.handleErrorCode(errorCode, errorMsg);
        this.activity.dismissProgressDialog();
        SnackbarUtil.show((CoordinatorLayout) this.activity.findCachedView(R.id.v_container_otc_complaint), this.activity.getString(R.string.upload_failed), true);
    }

    @Override
    public void onSuccess(Object result) {
        try {
            OTCComplaintActivity complaintActivity;
            JsonElement jsonElement = (JsonObject) result;
            // A null result skips everything, including closing the progress dialog.
            if (jsonElement != null) {
                JSONObject jsonObject = new JSONObject(jsonElement.toString());
                this.activity.dismissProgressDialog();
                // getString throws JSONException when a key is absent, so a response missing
                // either field ends here and the exception is rethrown.
                String string = jsonObject.getString("base_image_url");
                String string2 = jsonObject.getString("filename");
                if (!TextUtils.isEmpty(string2)) {
                    complaintActivity = this.activity;
                    SnackbarUtil.show((CoordinatorLayout) complaintActivity.findCachedView(R.id.v_container_otc_complaint), this.activity.getString(R.string.upload_success), true);
                } else {
                    complaintActivity = this.activity;
                    SnackbarUtil.show((CoordinatorLayout) complaintActivity.findCachedView(R.id.v_container_otc_complaint), this.activity.getString(R.string.upload_failed), true);
                }
                // Both branches above set complaintActivity, so the null check below fails only if
                // the activity field itself is null.
                String concatStrings = AppUtils.concatStrings(string, string2);
                if (complaintActivity != null) {
                    Intrinsics.f(concatStrings, "<set-?>");
                    complaintActivity.imagePath = concatStrings;
                    if (TextUtils.isEmpty(string2)) {
                        ((ImageView) this.activity.findCachedView(R.id.activity_icon_otc_complaint_add_image_btn)).setImageResource(R.mipmap.ic_upload_done);
                        return;
                    }
                    return;
                }
                throw null;
            }
        } catch (Throwable thrown) {
            // Any exception from parsing leaves onSuccess with its type unchanged, checked ones
            // included.
            throw rethrow(thrown);
        }
    }

    // Passes checked JSON exceptions on without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original throwable is thrown as it is; the
        // method never returns, and its return type only lets a caller write throw.
        throw (T) thrown;
    }

    public ComplaintUploadCallback(OTCComplaintActivity oTCComplaintActivity) {
        this.activity = oTCComplaintActivity;
    }
}
