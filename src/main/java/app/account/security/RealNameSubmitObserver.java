/*
 * Receives the result of the real-name submission for the upload activity. On an error code, the
 * base observer handles it first and the server message is then shown in a snackbar. On success, a
 * confirmation is shown, the user's auth level is set to 0 and handed to LoginManager, the success
 * screen is opened and the upload activity is finished.
 */
package app.account.security;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationSuccessActivity;

import org.jetbrains.annotations.Nullable;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import r2.j.b.Intrinsics;
import com.garvarex.exchange.R;

public final class RealNameSubmitObserver extends BaseObserver<Object> {
  public final RealNameCertificationDownloadImgActivity activity;
  
  public RealNameSubmitObserver(RealNameCertificationDownloadImgActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleErrorCode(int paramInt, @Nullable String paramString) {
    // The base observer handles the code first; the message passed on is annotated nullable and is
    // shown as given.
    super.handleErrorCode(paramInt, paramString);
    RealNameCertificationDownloadImgActivity activity = this.activity;
    String pageTitle = activity.pageTitle;
    SnackbarHelper snackbarHelper = SnackbarHelper.instance;
    View decorView = null;
    Window window = this.activity.getWindow();
    if (window != null)
      decorView = window.getDecorView(); 
    snackbarHelper.showSnackbar(decorView, paramString, false);
  }
  
  @Override
  public void onSuccess(@Nullable Object paramObject) {
    SnackbarHelper snackbarHelper = SnackbarHelper.instance;
    Window window = this.activity.getWindow();
    View decorView = null;
    if (window != null)
      decorView = window.getDecorView(); 
    snackbarHelper.showSnackbar(decorView, this.activity.getString(R.string.realname_submitted), true);
    LoginManager loginManager = LoginManager.getInstance();
    Intrinsics.b(loginManager, "LoginManager.getInstance()");
    UserInfoData userInfoData = loginManager.getUserInfo();
    // The auth level is changed on the object returned by getUserInfo, and that same object is
    // then passed to saveUserInfo.
    userInfoData.setAuthLevel(0);
    LoginManager.getInstance().saveUserInfo(userInfoData);
    RealNameCertificationDownloadImgActivity realNameCertificationDownloadImgActivity1 = this.activity;
    Context context2 = (Context)realNameCertificationDownloadImgActivity1;
    Context context1 = (Context)this.activity;
    Intent intent = new Intent(context1, RealNameCertificationSuccessActivity.class);
    context2.startActivity(intent);
    // Finishing after starting the success activity removes the upload screen from the back stack,
    // so back navigation does not return to it.
    this.activity.finish();
  }
}
