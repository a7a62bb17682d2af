/*
 * Handles the server's reply to a nickname change for PersonalInfoActivity. On success it shows a
 * positive snackbar and writes the new nickname into the v_edit_nick row. If LoginManager holds
 * user info, it also stores the nickname there and saves it. On failure it passes the message to
 * handleErrorCode with code -1 and shows it in a negative snackbar.
 */
package app.ui.main.listeners;

import android.view.Window;

import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.ui.new_ui.AccountItemView;
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity;

import org.jetbrains.annotations.Nullable;

public final class NickNameCallback extends BaseObserver<Object> {

    public final PersonalInfoActivity activity;
    public final String nickname;

    public NickNameCallback(PersonalInfoActivity activity, String nickname) {
        super();
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void showErrorMessage(@Nullable String message) {
        handleErrorCode(-1, message);
        // getWindow may be null; the snackbar helper then receives a null view.
        Window window = activity.getWindow();
        SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, message, false);
    }

    @Override
    public void onSuccess(@Nullable Object o) {
        Window window = activity.getWindow();
        SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, activity.getString(R.string.update_nickname_success), true);
        ((AccountItemView) activity.getCachedView(R.id.v_edit_nick)).setStatusText(nickname);

        LoginManager manager = LoginManager.getInstance();
        UserInfoData userInfo = manager.getUserInfo();
        // With no cached user info, the screen row shows the new name but nothing is saved.
        if (userInfo != null) {
            userInfo.setNickName(nickname);
            LoginManager.getInstance().saveUserInfo(userInfo);
        }
    }
}
