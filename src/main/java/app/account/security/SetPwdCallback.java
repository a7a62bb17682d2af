/*
 * Handles the reply to setting or changing the password on SetOrModifyPwdActivity. A failure shows
 * the server message in an error snackbar. A success shows a confirmation, writes the password
 * captured at request time into the stored login info through LoginManager, and closes the
 * activity; the reply body is never read.
 */
package app.account.security;

import android.view.Window;

import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.bean.LoginInfo;
import com.garvarex.exchange.new_version.activity.personalCenter.SetOrModifyPwdActivity;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class SetPwdCallback extends BaseObserver<Object> {
    public final SetOrModifyPwdActivity activity;
    public final String password;

    public SetPwdCallback(SetOrModifyPwdActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, message, false);
    }

    @Override
    public void onSuccess(@Nullable Object o) {
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, activity.getString(R.string.set_success), true);
        //set new pwd
        LoginManager loginManager = LoginManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
        LoginInfo loginInfo = loginManager.getLoginInfo();
        Intrinsics.checkExpressionValueIsNotNull(loginInfo, "loginInfo");
        // Only the login info changes here; the stored user info is left as it was.
        loginInfo.setLoginPwd(password);
        LoginManager.getInstance().saveLoginInfo(loginInfo);
        // finish comes after the save, so the new password is already stored when the screen
        // closes.
        activity.finish();
    }
}
