/*
 * Finishes login after the single verification step succeeds. It stores the account and password
 * in LoginManager's preferences and login info and saves the user info. It then picks one of three
 * paths by comparing the server's gesture password with the local one: adopt the server value,
 * start gesture setup when neither exists, or continue when a local one exists. Every path that
 * finishes the page hides the keyboard first.
 */
package app.auth.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.garvarex.exchange.bean.LoginInfo;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity;
import com.garvarex.exchange.ui.new_ui.revision.GuideGesturePwdActivity;
import com.garvarex.exchange.util.clasp.SingleCall;

import app.keyboard.KeyboardHelper;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

/**
 * 登录回调
 */
public final class SingleVerificationLoginCallback extends BaseObserver<UserInfoData> {

    public final SingleVerificationActivity activity;

    public SingleVerificationLoginCallback(SingleVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String msg) {
        // Errors get only BaseObserver's default handling, and no dialog or page state is touched
        // here.
        super.handleErrorCode(errorCode, msg);
    }

    @Override
    public void onSuccess(UserInfoData userInfo) {
        // A null user info leaves nothing saved and the page open.
        if (userInfo == null) return;

        LoginManager.getInstance().sharedPreferences.edit().putString("LOGIN_ACCOUNT", this.activity.account).apply(); // 保存账号
        LoginManager.getInstance().sharedPreferences.edit().putString("LOGIN__PWD", activity.password).apply(); // 保存密码

        // 登录成功，保存用户信息
        LoginManager.getInstance().saveUserInfo(userInfo);
        // LoginInfo is read after saveUserInfo and then written back with the verified account and
        // password.
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        loginInfo.setAccount(this.activity.account);
        loginInfo.setLoginPwd(activity.password);
        LoginManager.getInstance().saveLoginInfo(loginInfo);

        // 如果服务器手势密码不为空，且用户本地手势密码为空，刷新用户手势密码
        if (!TextUtils.isEmpty(userInfo.getGesturePwd()) && TextUtils.isEmpty(LoginManager.getInstance().getGesturePwd())) {
            LoginManager.getInstance().saveGesturePwd(userInfo.getGesturePwd());
            KeyboardHelper.hideKeyboard(this.activity);
            SingleCall.Companion.getInstance().runNext();
            this.activity.finish();
            return;
        }

        // 如果服务器手势密码和用户本地手势密码都为空，设置手势密码
        if (TextUtils.isEmpty(userInfo.getGesturePwd()) && TextUtils.isEmpty(LoginManager.getInstance().getGesturePwd())) {
            // When runNext returns false, the method stops here. The user info is already saved,
            // but the page stays open and no gesture setup starts.
            if (!SingleCall.Companion.getInstance().runNext()) return;

            if (activity.fingerprintManager.isHardwareDetected() && activity.fingerprintManager.hasEnrolledFingerprints()) {
                // 设备支持指纹：登录类型为 1 时直接关闭，否则打开手势密码引导页
                if (LoginManager.getInstance().getLoginType() == 1) {
                    KeyboardHelper.hideKeyboard(this.activity);
                    this.activity.finish();
                    return;
                }
                Intent intent = new Intent(this.activity, GuideGesturePwdActivity.class);
                intent.putExtra("guidegesturetype", 2);
                intent.putExtra("guidegesturepwd", LoginManager.getInstance().getLoginPwd());
                intent.putExtra("guidegesturehandpwd", "");
                this.activity.startActivity(intent);
                KeyboardHelper.hideKeyboard(this.activity);
                this.activity.finish();
                return;
            }

            // 设备不支持指纹，直接设置手势密码
            activity.setupGesturePassword(LoginManager.getInstance().getLoginPwd(), userInfo.getGesturePwd());
            return;
        }

        // 用户本地手势密码不为空
        LoginManager.getInstance().saveGesturePwd(userInfo.getGesturePwd());
        KeyboardHelper.hideKeyboard(this.activity);
        SingleCall.Companion.getInstance().runNext();
        this.activity.finish();
    }
}
