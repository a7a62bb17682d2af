/*
 * Handles the server reply to a bind-account request made from BindMobileOrEmailActivity. An error
 * shows the server message in a snackbar. Success shows a confirmation, writes the new account
 * into the cached user and login info, and closes the screen. The account string passed at
 * construction is the value that gets stored.
 */
package app.account.security;

import android.view.Window;

import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.bean.LoginInfo;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class BindMobileCallback2 extends BaseObserver<Object> {
  public final BindMobileOrEmailActivity activity;
  public final String account;

  public BindMobileCallback2(BindMobileOrEmailActivity activity, String account) {
    this.activity = activity;
    this.account = account;
  }

  @Override
  public void handleErrorCode(int errorCode, @Nullable String msg) {
    super.handleErrorCode(errorCode, msg);
    String tag = activity.tag;
    SnackbarHelper helper = SnackbarHelper.instance;
    Window window = activity.getWindow();
    // The snackbar is anchored to the window's decor view; when there is no window, a null view is
    // passed instead of throwing here.
    helper.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
  }

  @Override
  public void onSuccess(@Nullable Object t) {
    SnackbarHelper helper = SnackbarHelper.instance;
    Window window = activity.getWindow();
    helper.showSnackbar(window != null ? window.getDecorView() : null,
        activity.getString(R.string.set_success), true);
    LoginManager instance = LoginManager.getInstance(activity);
    UserInfoData userInfo = instance.getUserInfo();
    // Masks the middle four digits of the phone number.
    userInfo.setMobileNumber(account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    // The masked form goes only into the user info, while the login info below keeps the full
    // account: for 12345678901 the user info gets 123****8901 and setAccount gets the whole
    // number. Text without a run of three, four and four digits is stored unchanged.
    LoginManager.getInstance().setUserInfo(userInfo);
    LoginManager instance2 = LoginManager.getInstance();
    LoginInfo loginInfo = instance2.getLoginInfo();
    loginInfo.setAccount(account);
    LoginManager.getInstance().setLoginInfo(loginInfo);
    // Finishing comes last, after both cached objects have been saved back through LoginManager.
    activity.finish();
  }
}
