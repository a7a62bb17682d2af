/*
 * Reacts to the server reply for binding an email on BindMobileOrEmailActivity without touching
 * the login account. A failure shows the server message in an error snackbar. A success confirms
 * with the email-bound text, copies the constructor's email into the stored user info through
 * LoginManager and closes the activity. The reply body is ignored, so the stored value is whatever
 * email the caller passed in.
 */
package app.account.security;

import android.view.Window;

import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class BindEmailCallback extends BaseObserver<Object> {
    public final String email;
    public final BindMobileOrEmailActivity activity;

    public BindEmailCallback(BindMobileOrEmailActivity activity, String email) {
        this.activity = activity;
        this.email = email;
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
        instance.showSnackbar(window != null ? window.getDecorView() : null, activity.getString(R.string.email_bound), true);

        LoginManager loginManager = LoginManager.getInstance(activity);
        Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance\u2026indMobileOrEmailActivity)");
        UserInfoData loginData = loginManager.getUserInfo();
        loginData.setEmail(this.email);
        // The save happens before finish, so the updated email is already stored when the screen
        // closes right after.
        LoginManager.getInstance().saveUserInfo(loginData);
        activity.finish();
    }
}
