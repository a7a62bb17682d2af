/*
 * Reacts to the server reply for binding an email on BindMobileOrEmailActivity, where the email
 * also becomes the login account. A failure shows the server message in an error snackbar. A
 * success shows a confirmation, writes the constructor's email into both the stored user info and
 * the stored login info through LoginManager, and then closes the activity. The email that is
 * saved is the one captured when the request was made, because the reply body is never read.
 */
package app.account.security;

import android.view.Window;

import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.bean.LoginInfo;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class BindEmailAccountCallback extends BaseObserver<Object> {
    public final BindMobileOrEmailActivity activity;
    public final String email;

    public BindEmailAccountCallback(BindMobileOrEmailActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        String tag = activity.tag;
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = activity.getWindow();
        // A missing window gives showSnackbar a null view, and the message is passed on as
        // received, so it may be null.
        instance.showSnackbar(window != null ? window.getDecorView() : null, message, false);
    }

    @Override
    public void onSuccess(@Nullable Object o) {
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, activity.getString(R.string.set_success), true);
        LoginManager activityLoginManager = LoginManager.getInstance(activity);

        Intrinsics.checkExpressionValueIsNotNull(activityLoginManager, "LoginManager.getInstance\u2026indMobileOrEmailActivity)");
        UserInfoData userInfoData = activityLoginManager.getUserInfo();
        userInfoData.setEmail(this.email);
        LoginManager.getInstance().saveUserInfo(userInfoData);
        LoginManager loginManager = LoginManager.getInstance();

        Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
        LoginInfo loginInfo = loginManager.getLoginInfo();
        Intrinsics.checkExpressionValueIsNotNull(loginInfo, "loginInfo");
        // The login account is replaced by the email as well, which BindEmailCallback does not do;
        // it only updates the user info.
        loginInfo.setAccount(this.email);
        LoginManager.getInstance().saveLoginInfo(loginInfo);
        activity.finish();
    }
}
