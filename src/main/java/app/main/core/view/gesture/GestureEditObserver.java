/*
 * Reaches GestureEditActivity through the callback and changes its fields directly. A failure
 * resets the screen to wait for a fresh first drawing. Success saves the drawn path in
 * LoginManager, reports RESULT_OK and finishes. Both paths read the activity state as it stands
 * when the answer arrives.
 */
package app.main.core.view.gesture;

import android.app.Activity;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.widget.gesture.GestureEditActivity;

import org.jetbrains.annotations.Nullable;

import app.common.CommonUtils;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;

/**
 * Result of changing the gesture password on GestureEditActivity: on success the new path is
 * stored and the screen closes; on failure the message is shown and the drawing starts over.
 */
public class GestureEditObserver extends BaseObserver<Object> {
    public final GestureEditCallback callback;

    public GestureEditObserver(GestureEditCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        GestureEditActivity activity = callback.activity;
        CommonUtils.showToast(activity, msg);
        // Back to the first drawing, as the reset button does.
        activity.isResetting = true;
        // Clearing firstPath makes the next finished path count as the first drawing again.
        activity.firstPath = null;
        activity.indicator.setPath("");
        activity.messageView.setText(activity.getString(R.string.draw_new_sign));
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        GestureEditActivity activity = callback.activity;
        // A null firstPath is stored as empty text, and spaces around the path are trimmed.
        String path = activity.firstPath != null ? activity.firstPath.trim() : "";
        // Kept on this device and in the cached user info, as the gesture sign-in screen does.
        LoginManager.getInstance().setCurrentPassword(path);
        UserInfoData userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.setGesturePwd(path);
            // The edited user info is written back so the cached copy holds the new gesture.
            LoginManager.getInstance().setUserInfo(userInfo);
        }
        CommonUtils.showToast(activity, activity.getString(R.string.save_success));
        // The result is set before finish so the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
