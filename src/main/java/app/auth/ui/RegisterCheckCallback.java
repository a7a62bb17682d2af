/*
 * Receives the answer to the registered-account check that RegisterSubmitAction sends. In every
 * outcome it first dismisses the progress dialog shown before the request. An unregistered account
 * moves the user to SingleVerificationActivity, carrying the account, password, invite code,
 * verification way and dialing code. A registered account or a null bean shows the
 * already-registered snackbar. An error code shows the server's message.
 */
package app.auth.ui;

import android.content.Intent;
import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.CheckAccountRegisteredBean;
import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.new_version.view.PwdSettingView;

import org.jetbrains.annotations.Nullable;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

public final class RegisterCheckCallback extends BaseObserver<CheckAccountRegisteredBean> {

    public final RegisterActivity activity;

    public RegisterCheckCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void handleErrorCode(int i, @Nullable String str) {
        this.activity.dismissProgressDialog();
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        // The window's decor view anchors the snackbar; if the window is null, null is passed as
        // the anchor.
        instance.showSnackbar(window != null ? window.getDecorView() : null, str, false);
    }

    @Override
    public void onSuccess(CheckAccountRegisteredBean checkAccountRegisteredBean) {
        CheckAccountRegisteredBean checkAccountRegisteredBean2 = checkAccountRegisteredBean;
        this.activity.dismissProgressDialog();
        // A null bean takes the registered branch, so a missing body blocks sign-up and does not
        // let it continue.
        if (checkAccountRegisteredBean2 != null && !checkAccountRegisteredBean2.getRegistered()) {
            RegisterActivity registerActivity = this.activity;
            String str = registerActivity.account;
            PwdSettingView pwdSettingView = (PwdSettingView) registerActivity.findViewCached(R.id.mPsvPwd);
            // The password is read from the mPsvPwd view itself, not from activity state.
            String editText = pwdSettingView.getEditText();
            CustomizeEditText customizeEditText = (CustomizeEditText) this.activity.findViewCached(R.id.mCetPwdInviteCode);
            r2.j.b.g.b(customizeEditText, "mCetPwdInviteCode");
            // The invite code is read even when RegisterInviteCheckListener has hidden its field,
            // so any text left there is still sent.
            String valueOf = String.valueOf(customizeEditText.getText());
            // E-mail mode sends verification_way 3 and phone mode sends 2; page_type is always 1
            // on this path.
            int i = this.activity.isEmailMode ? 3 : 2;
            String str2 = this.activity.dialingCode;
            r2.j.b.g.f(registerActivity, "context");
            r2.j.b.g.f(str, "account");
            r2.j.b.g.f(editText, "password");
            r2.j.b.g.f(str2, "countryCode");
            Intent intent = new Intent();
            intent.putExtra("account", str);
            intent.putExtra("password", editText);
            intent.putExtra("invite_code", valueOf);
            intent.putExtra("verification_way", i);
            intent.putExtra("page_type", 1);
            intent.putExtra("country_Code", str2);
            intent.setClass(registerActivity, SingleVerificationActivity.class);
            registerActivity.startActivity(intent);
            return;
        }
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.account_already_registered), false);
    }
}
