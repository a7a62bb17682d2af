/*
 * Handles the upload reply for one of three certification images on
 * RealNameCertificationDownloadImgActivity, with type choosing the slot: 0 is first, 1 second, 2
 * third. A good reply stores the server's file name for that slot, may swap the slot's picture to
 * the done icon, and rechecks whether submitting is allowed. A failed reply clears that slot's
 * file name, rechecks the submit state, marks the slot through updateImageState and, 200 ms later,
 * puts the sample picture back through ImageResetRunnable. Both paths first dismiss the loading
 * indicator.
 */
package app.account.security;

import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.google.gson.JsonObject;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageUploadCallback extends BaseObserver {
    
    public final RealNameCertificationDownloadImgActivity activity;
    /**
     * Slot index from 0 to 2; any other value makes both handlers skip all slot-specific work.
     */
    public final int type;
    
    public ImageUploadCallback(RealNameCertificationDownloadImgActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
    
    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        activity.dismissLoading();
        String tag = activity.tag;
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, message, false);
        // The name is cleared before checkSubmitState, so the recheck sees the slot as empty.
        int i = type;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    activity.setThirdFileName("");
                    activity.checkSubmitState();
                    activity.updateImageState(type, true);
                    ImageView imageView = (ImageView) activity.getCachedView(R.id.iv_third);
                    if (imageView != null) {
                        // Posted with a 200 ms delay instead of being set at once; the runnable
                        // looks the view up again when it runs.
                        imageView.postDelayed(new ImageResetRunnable(2, this), 200);
                    }
                }
            } else {
                activity.setSecondFileName("");
                activity.checkSubmitState();
                activity.updateImageState(type, true);
                ImageView imageView2 = (ImageView) activity.getCachedView(R.id.iv_second);
                if (imageView2 != null) {
                    imageView2.postDelayed(new ImageResetRunnable(1, this), 200);
                }
            }
        } else {
            activity.setFirstFileName("");
            activity.checkSubmitState();
            activity.updateImageState(type, true);
            ImageView imageView3 = (ImageView) activity.getCachedView(R.id.iv_first);
            if (imageView3 != null) {
                imageView3.postDelayed(new ImageResetRunnable(0, this), 200);
            }
        }
    }
    
    @Override
    public void onSuccess(Object data) {
        try {
            // A reply of any type other than JsonObject fails this cast with ClassCastException,
            // which the JSONException catch does not handle.
            JsonObject jsonObject = (JsonObject) data;
            activity.dismissLoading();
            if (jsonObject == null) {
                // A null body is treated as a failure with code -1, so the slot is cleared and
                // reset just as on a server error; loading is dismissed a second time there.
                handleErrorCode(-1, activity.getString(R.string.upload_failed));
                return;
            }
            JSONObject json = new JSONObject(jsonObject.toString());
            String tag = activity.tag;
            new StringBuilder("===上传图片======").append("json:").append(json);
            // getString throws JSONException when filename is absent, and that exception
            // propagates through the catch below.
            String fileName = json.getString("filename");
            int type2 = type;
            SnackbarHelper instance = SnackbarHelper.instance;
            Window window = activity.getWindow();
            // filenameStr wins when it is present and non-empty; otherwise filename is used.
            // Example: {filename: a.jpg, filenameStr: b.jpg} stores b.jpg, and {filename: a.jpg,
            // filenameStr: ""} stores a.jpg. When both are empty, the failure snackbar is shown
            // and the method returns.
            if (!json.has("filenameStr")) {
                if (!TextUtils.isEmpty(fileName)) {
                    Intrinsics.checkExpressionValueIsNotNull(fileName, "fileName");
                    instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_success), true);
                } else {
                    instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_failed), false);
                    // Unlike the null-body case, this return leaves the slot's previous file name
                    // and picture untouched.
                    return;
                }
            } else {
                String fileNameStr = json.getString("filenameStr");
                if (TextUtils.isEmpty(fileNameStr)) {
                    if (!TextUtils.isEmpty(fileName)) {
                        Intrinsics.checkExpressionValueIsNotNull(fileName, "fileName");
                        instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_success), true);
                    } else {
                        instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_failed), false);
                        return;
                    }
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(fileNameStr, "fileNameStr");
                    instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.upload_success), true);
                    fileName = fileNameStr;
                }
            }

            // The slot setters run only after a usable name was chosen above.
            if (type2 != 0) {
                if (type2 != 1) {
                    if (type2 == 2) {
                        activity.setThirdFileName(fileName);
                        // The done icon replaces the picture only while the activity has no
                        // thirdImage; otherwise the existing image stays.
                        if (TextUtils.isEmpty(this.activity.thirdImage)) {
                            ImageView imageView = (ImageView) activity.getCachedView(R.id.iv_third);
                            if (imageView != null) {
                                imageView.setImageResource(R.mipmap.ic_upload_done);
                            }
                        }
                        activity.checkSubmitState();
                    }
                } else {
                    activity.setSecondFileName(fileName);
                    if (TextUtils.isEmpty(this.activity.secondImage)) {
                        ImageView imageView2 = (ImageView) activity.getCachedView(R.id.iv_second);
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.mipmap.ic_upload_done);
                        }
                    }
                    activity.checkSubmitState();
                }
            } else {
                activity.setFirstFileName(fileName);
                if (TextUtils.isEmpty(this.activity.firstImage)) {
                    ImageView imageView3 = (ImageView) activity.getCachedView(R.id.iv_first);
                    if (imageView3 != null) {
                        imageView3.setImageResource(R.mipmap.ic_upload_done);
                    }
                }
                activity.checkSubmitState();
            }
        } catch (JSONException e) {
            // sneakyThrow never returns. Its RuntimeException return type only lets this line be
            // written as a throw, and the original JSONException is what reaches the caller.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
