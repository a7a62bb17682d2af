/*
 * Handles the server's reply to a set-password request from SetPasswordActivity. On error it runs
 * the base handling, dismisses the progress dialog and shows the server's message. On success it
 * opens LoginActivity, writes the new password into the stored LoginInfo, shows a success snackbar
 * and finishes the activity.
 */
package app.auth.ui;

import android.view.Window;

import com.garvarex.exchange.bean.LoginInfo;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.activity.login.SetPasswordActivity;

import org.jetbrains.annotations.Nullable;

import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.R;

public final class SetPasswordCallback extends BaseObserver<Object> {

    public final SetPasswordActivity activity;

    /**
     * The password sent in the request. It is kept here because onSuccess ignores the reply body
     * and needs this value to update the saved login info.
     */
    public final String password;

    public SetPasswordCallback(SetPasswordActivity setPasswordActivity, String str) {
        this.activity = setPasswordActivity;
        this.password = str;
    }

    @Override
    public void handleErrorCode(int i, @Nullable String str) {
        super.handleErrorCode(i, str);
        this.activity.dismissProgressDialog();
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, str, false);
    }

    @Override
    public void onSuccess(@Nullable Object obj) {
        this.activity.dismissProgressDialog();
        LoginActivity.launch(this.activity);
        LoginManager loginManager = LoginManager.getInstance();
        r2.j.b.g.b(loginManager, "LoginManager.getInstance()");
        LoginInfo loginInfo = loginManager.getLoginInfo();
        r2.j.b.g.b(loginInfo, "userInfo");
        // LoginInfo is read, its password is updated, and it is passed back to saveLoginInfo; its
        // other fields are not changed here.
        loginInfo.setLoginPwd(this.password);
        LoginManager.getInstance().saveLoginInfo(loginInfo);
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        // The snackbar is anchored to this activity's window just before finish closes the
        // activity.
        instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.set_success), true);
        this.activity.finish();
    }
}
