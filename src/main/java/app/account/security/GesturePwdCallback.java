/*
 * Handles the reply to turning on mobile verification from NewVerifyActivity's switch. It keeps
 * the switch and its background in step with the outcome and, on success, saves the activity's
 * shared userInfo through LoginManager. It relies on activity.userInfo having been filled earlier,
 * as SafetyInfoCallback does.
 */
package app.account.security;

import android.view.Window;
import android.widget.Switch;

import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.NewVerifyActivity;

import org.jetbrains.annotations.Nullable;

/**
 * 开关验证cb
 * 成功则设置 openMobileCheck、保存用户数据并打开开关
 * 失败则关闭开关
 */
public final class GesturePwdCallback extends BaseObserver<Object> {
    public final NewVerifyActivity activity;

    public GesturePwdCallback(NewVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        String tag = activity.tag;
        Switch switchC = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
        if (switchC != null) {
            switchC.setChecked(false);
        }
        Switch switchC2 = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
        // The error snackbar is shown only when the switch view is found; without it the failure
        // makes no visible message.
        if (switchC2 != null) {
            activity.setViewBackgroundState(switchC2, false);
            SnackbarHelper instance = SnackbarHelper.instance;
            Window window = activity.getWindow();
            instance.showSnackbar(window != null ? window.getDecorView() : null, message, false);
        }
    }

    @Override
    public void onSuccess(@Nullable Object o) {
        UserInfoData userInfo = activity.userInfo;
        if (userInfo != null) {
            // userInfo is null until something assigns it on the activity; in that case the flag
            // is skipped, but the snackbar and the switch still change.
            userInfo.setOpenMobileCheck(1);
        }
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, activity.getString(R.string.mobile_verify_enabled), true);
        // Saves whatever activity.userInfo holds, with no null check of its own.
        LoginManager.getInstance().saveUserInfo(activity.userInfo);
        Switch switchC = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
        if (switchC != null) {
            switchC.setChecked(true);
        }
        Switch switchC2 = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
        if (switchC2 != null) {
            activity.setViewBackgroundState(switchC2, true);
        }
    }
}
