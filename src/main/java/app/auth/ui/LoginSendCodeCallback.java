/*
 * Handles the reply to the login request that asks the server to send a verification code. Errors
 * close the loading dialog and show the server message. A non-null reply hands the typed account
 * and password, the returned contact details, the verification priority and the token to
 * SingleVerificationActivity with page type 0, then closes the login page.
 */
package app.auth.ui;

import android.content.Intent;
import android.view.Window;

import com.garvarex.exchange.bean.LoginSendVerificationCodeBean;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

public final class LoginSendCodeCallback extends BaseObserver<LoginSendVerificationCodeBean> {

    public final LoginActivity activity;

    public LoginSendCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String msg) {
        super.handleErrorCode(errorCode, msg);
        activity.dismissProgressDialog();
        Window window = activity.getWindow();
        SnackbarHelper.INSTANCE.showSnackbar(
                window != null ? window.getDecorView() : null,
                msg,
                false);
    }

    @Override
    public void onSuccess(LoginSendVerificationCodeBean bean) {
        activity.dismissProgressDialog();
        // A null reply only closes the dialog, and the user stays on the login page with no
        // message.
        if (bean != null) {
            String account = this.activity.mAccount;
            String emailAddress = bean.getEmailAddress();
            String countryCode = bean.getDialingCode();
            String mobileNumber = bean.getMobileNumber();
            String pendingAccount = this.activity.mPassword; // 密码
            int[] verificationWayPriority = bean.getVerificationPriority(); // 验证优先级
            String token = bean.getToken();

            // The receiving page reads these extras by these exact key strings, including the
            // capitalized country_Code, so renaming one here leaves that value missing there.
            Intent intent = new Intent();
            intent.putExtra("account", account); // 账号
            intent.putExtra("email_address", emailAddress); // 邮箱地址
            intent.putExtra("country_Code", countryCode); // 区号
            intent.putExtra("mobile_number", mobileNumber); // 手机号
            intent.putExtra("password", pendingAccount); // 密码
            intent.putExtra("verification_way_priority", verificationWayPriority); // 验证方式优先级
            intent.putExtra("token", token);
            intent.putExtra("page_type", 0); // 页面类型：0 登录验证
            intent.setClass(this.activity, SingleVerificationActivity.class);
            this.activity.startActivity(intent);
            // The login page is finished after the new page starts, so it is no longer on the back
            // stack behind verification.
            this.activity.finish();
        }
    }
}
