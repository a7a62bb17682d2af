/*
 * Receives the user-info reply for PersonalInfoActivity and saves a non-null UserInfoData through
 * LoginManager's singleton; errors go only to the base handler.
 */
package app.ui.main.listeners;

import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity;

import org.jetbrains.annotations.Nullable;

public final class UserInfoCallback extends BaseObserver {

    public final PersonalInfoActivity activity;

    public UserInfoCallback(PersonalInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String message) {
        super.handleErrorCode(errorCode, message);
        String logTag = activity.simpleName;
    }

    @Override
    public void onSuccess(Object o) {
        UserInfoData userInfo = (UserInfoData) o;
        // A null body saves nothing, so earlier stored info stays.
        if (userInfo != null) {
            String logTag = activity.simpleName;
            String.valueOf("=====userInfo:=====" + userInfo);

            LoginManager.getInstance().saveUserInfo(userInfo);
        }
    }
}
