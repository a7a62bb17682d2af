/*
 * Handles the reply to the first forgot-password step. Both outcomes close the loading dialog
 * opened by ForgetPasswordSendCodeListener. An error shows the server message and keeps the page,
 * while a non-null reply forwards the account and the returned verification details to
 * MultiVerificationActivity and closes this page.
 */
package app.auth.ui;

import android.content.Intent;
import android.view.Window;

import com.garvarex.exchange.bean.FindPwdOneStepResponseBean;
import com.garvarex.exchange.new_version.activity.login.ForgetPasswordActivity;
import com.garvarex.exchange.new_version.activity.login.MultiVerificationActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

/**
 * 找回密码第一步回调 - 成功后跳转多重验证页
 */
public final class ForgetPasswordStepCallback extends BaseObserver<FindPwdOneStepResponseBean> {

    public final ForgetPasswordActivity activity;

    public ForgetPasswordStepCallback(ForgetPasswordActivity activity) {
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
    public void onSuccess(FindPwdOneStepResponseBean bean) {
        activity.dismissProgressDialog();
        // A null reply closes the dialog but shows nothing and stays on this page.
        if (bean != null) {
            String account = this.activity.unusedInput;
            String token = bean.getToken();
            String emailAddress = bean.getEmailAddress();
            String mobileNumber = bean.getMobileNumber();
            int idStatus = bean.getIdStatus();
            int googleAuthStatus = bean.getGoogleAuthStatus();

            // Extras are read back by key, so these names must match the ones the verification
            // page looks up. The account comes from unusedInput as normalized by the account
            // watcher.
            Intent intent = new Intent();
            intent.putExtra("key_account", account); // 账号
            intent.putExtra("token", token);
            intent.putExtra("key_email_address", emailAddress); // 邮箱地址
            intent.putExtra("key_mobile_address", mobileNumber); // 手机号
            intent.putExtra("key_id_status", idStatus); // 实名认证状态
            intent.putExtra("key_google_auth_status", googleAuthStatus); // GA 绑定状态
            intent.setClass(this.activity, MultiVerificationActivity.class);
            this.activity.startActivity(intent);
            // Finishing right after startActivity takes this page off the back stack, so the
            // verification page does not return to it.
            this.activity.finish();
        }

    }
}
