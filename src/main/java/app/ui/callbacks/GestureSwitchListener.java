/*
 * Reacts to the gesture-password switch in the safety settings screen, but only to changes the
 * user makes by pressing it. The setChecked calls made by the other callbacks in this package
 * therefore don't lead back into a request. While fingerprint login is active (auth type 1), every
 * press forces the switch off and shows a hint. Otherwise the switch styling is updated and
 * SafetySettingActivity.toggleGesture starts the enable or disable flow.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;

import org.jetbrains.annotations.Nullable;

import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import r2.j.b.Intrinsics;

public final class GestureSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SafetySettingActivity activity;

    public GestureSwitchListener(SafetySettingActivity safetySettingActivity) {
        this.activity = safetySettingActivity;
    }

    public void onCheckedChanged(@Nullable CompoundButton compoundButton, boolean z) {
        if (compoundButton == null) {
            Intrinsics.l();
            throw null;
        }
        // isPressed tells a user's press apart from a change made in code with setChecked; only a
        // press is handled.
        boolean isPressed = compoundButton.isPressed();
        if (isPressed) {
            LoginManager instance = LoginManager.getInstance();
            Intrinsics.b(instance, "LoginManager.getInstance()");
            if (instance.getAuthType() == 1) {
                Switch switch_gesture_pwd = (Switch) this.activity.findCachedViewById(R.id.switch_gesture_pwd);
                Intrinsics.b(switch_gesture_pwd, "switch_gesture_pwd");
                switch_gesture_pwd.setChecked(false);
                SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                Window window = this.activity.getWindow();
                snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.exchange_msg_closeBeforeFingerOpenHint), false);
                return;
            }
            SafetySettingActivity safetySettingActivity = this.activity;
            Switch switch_gesture_pwd2 = (Switch) safetySettingActivity.findCachedViewById(R.id.switch_gesture_pwd);
            Intrinsics.b(switch_gesture_pwd2, "switch_gesture_pwd");
            safetySettingActivity.updateSwitch(switch_gesture_pwd2, z);
            if (z) {
                SafetySettingActivity.toggleGesture(this.activity, true);
                return;
            }
            // Disabling goes ahead only when a gesture password is stored. With none stored, the
            // switch simply stays off and no request is made.
            LoginManager instance2 = LoginManager.getInstance();
            Intrinsics.b(instance2, "LoginManager.getInstance()");
            if (!TextUtils.isEmpty(instance2.getGesturePwd())) {
                SafetySettingActivity.toggleGesture(this.activity, false);
            }
        }
    }
}
