/*
 * Reacts to the server reply for binding a mobile number on BindMobileOrEmailActivity. A failure
 * shows the server message in an error snackbar. A success confirms with the mobile-bound text,
 * records the constructor's number in the stored user info, marks mobile checking as on, saves
 * through LoginManager and closes the activity. The reply body is not read.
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

public final class BindMobileCallback extends BaseObserver<Object> {
    public final BindMobileOrEmailActivity activity;
    /**
     * Number to store on success; it comes from the caller rather than from the reply.
     */
    public final String mobile;
    
    public BindMobileCallback(BindMobileOrEmailActivity activity, String str) {
        this.activity = activity;
        this.mobile = str;
    }
    
    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        String tag = activity.tag;
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, message, false);
    }
    
    @Override
    public void onSuccess(@Nullable Object obj) {
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, activity.getString(R.string.mobile_bound), true);
        LoginManager loginManager = LoginManager.getInstance(activity);
        Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance\u2026indMobileOrEmailActivity)");
        UserInfoData userInfoData = loginManager.getUserInfo();
        // Binding a number also sets the mobile check flag to 1, the same flag that
        // SafetyInfoCallback reads through isOpenMobileCheck to set the verification switch.
        userInfoData.setOpenMobileCheck(1);
        userInfoData.setMobileNumber(mobile);
        LoginManager.getInstance().saveUserInfo(userInfoData);
        activity.finish();
    }
}
