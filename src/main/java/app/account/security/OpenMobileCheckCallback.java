/*
 * Handles the server reply to turning off the openMobileCheck setting from NewVerifyActivity and
 * keeps switch_gesture_pwd in step with the result. On error the switch is set back to checked and
 * restyled as on. On success the cached user info is marked off through markOff, the switch is
 * unchecked and restyled, and the screen closes. Because markOff is protected and the class is not
 * final, a subclass can clear a different flag while reusing the same flow.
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

public class OpenMobileCheckCallback extends BaseObserver<Object> {
  public final NewVerifyActivity activity;

  public OpenMobileCheckCallback(NewVerifyActivity activity) {
    this.activity = activity;
  }

  @Override public void handleErrorCode(int errorCode, @Nullable String msg) {
    super.handleErrorCode(errorCode, msg);
    String tag = activity.tag;
    Switch switchGesturePwd = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
    if (switchGesturePwd != null) {
      // Re-checking the switch shows the setting as still on after the server refused the change.
      switchGesturePwd.setChecked(true);
    }
    Switch switchGesturePwd2 = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
    if (switchGesturePwd2 != null) {
      // The error snackbar sits inside this check, so it appears only when the switch view is
      // found.
      activity.setViewBackgroundState(switchGesturePwd2, true);
      SnackbarHelper helper = SnackbarHelper.instance;
      Window window = activity.getWindow();
      helper.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }
  }

  @Override public void onSuccess(@Nullable Object t) {
    SnackbarHelper helper = SnackbarHelper.instance;
    Window window = activity.getWindow();
    helper.showSnackbar(window != null ? window.getDecorView() : null,
        activity.getString(R.string.settings_updated), true);
    LoginManager instance = LoginManager.getInstance(activity);
    UserInfoData userInfo = instance.getUserInfo();
    markOff(userInfo);
    LoginManager.getInstance().setUserInfo(userInfo);
    Switch switchGesturePwd = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
    if (switchGesturePwd != null) {
      switchGesturePwd.setChecked(false);
    }
    Switch switchGesturePwd2 = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
    if (switchGesturePwd2 != null) {
      // finish is also inside the null check, so without the switch the cache is still updated but
      // the screen stays open.
      activity.setViewBackgroundState(switchGesturePwd2, false);
      activity.finish();
    }
  }

  /** Marks in the cached user info that the check is off. */
  protected void markOff(UserInfoData userInfo) {
    userInfo.setOpenMobileCheck(0);
  }
}
