/*
 * Handles the server reply when a setting on NewVerifyActivity is turned off. Errors show the
 * server message in a snackbar. On success it shows a confirmation and, only when the
 * switch_gesture_pwd view is found, restyles that switch as off, writes googleStatus 0 into the
 * cached user info and finishes the activity.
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

public final class GestureDisableCallback extends BaseObserver<Object> {
  public final NewVerifyActivity activity;

  public GestureDisableCallback(NewVerifyActivity activity) {
    this.activity = activity;
  }

  @Override public void handleErrorCode(int errorCode, @Nullable String msg) {
    super.handleErrorCode(errorCode, msg);
    SnackbarHelper helper = SnackbarHelper.instance;
    Window window = activity.getWindow();
    helper.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    String tag = activity.tag;
  }

  @Override public void onSuccess(@Nullable Object t) {
    SnackbarHelper helper = SnackbarHelper.instance;
    Window window = activity.getWindow();
    helper.showSnackbar(window != null ? window.getDecorView() : null,
        activity.getString(R.string.settings_updated), true);
    Switch switchGesturePwd = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
    // If the switch cannot be found, the snackbar still appears, but the cached user info is not
    // changed and the screen stays open.
    if (switchGesturePwd != null) {
      activity.setViewBackgroundState(switchGesturePwd, false);
      LoginManager instance = LoginManager.getInstance(activity);
      UserInfoData userInfo = instance.getUserInfo();
      userInfo.setGoogleStatus(0);
      LoginManager.getInstance().setUserInfo(userInfo);
      activity.finish();
    }
  }
}
