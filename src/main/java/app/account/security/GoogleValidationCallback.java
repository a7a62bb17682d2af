/*
 * Handles the server reply to enabling Google validation from GoogleValidationActivity. An error
 * shows the server message in a snackbar and changes no state. Success shows a confirmation, sets
 * googleStatus to 1 in the cached user info, saves it back and closes the screen.
 */
package app.account.security;

import android.view.Window;

import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public class GoogleValidationCallback extends BaseObserver<Object> {
  public final GoogleValidationActivity activity;

  public GoogleValidationCallback(GoogleValidationActivity activity) {
    this.activity = activity;
  }

  @Override public void handleErrorCode(int errorCode, @Nullable String msg) {
    super.handleErrorCode(errorCode, msg);
    String tag = activity.tag;
    SnackbarHelper helper = SnackbarHelper.instance;
    Window window = activity.getWindow();
    helper.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
  }

  @Override public void onSuccess(@Nullable Object t) {
    SnackbarHelper helper = SnackbarHelper.instance;
    Window window = activity.getWindow();
    helper.showSnackbar(window != null ? window.getDecorView() : null,
        activity.getString(R.string.google_auth_enabled), true);
    LoginManager instance = LoginManager.getInstance(activity);
    UserInfoData userInfo = instance.getUserInfo();
    // The user info object is changed in place and then handed back to setUserInfo, so the saved
    // copy carries googleStatus 1.
    userInfo.setGoogleStatus(1);
    LoginManager.getInstance().setUserInfo(userInfo);
    activity.finish();
  }
}
