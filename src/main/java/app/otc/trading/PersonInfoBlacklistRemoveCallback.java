/*
 * Handles the reply to a remove-from-blacklist request on NewVersionPersonInfoActivity. Errors
 * show the server message. Success sets the title bar's right text back to the add-to-blacklist
 * label, updates the cached identity and shows a blacklist-removed message.
 */
package app.otc.trading;

import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfo4OTC;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionPersonInfoActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;

import org.jetbrains.annotations.Nullable;

public final class PersonInfoBlacklistRemoveCallback extends BaseObserver<Object> {
    public final NewVersionPersonInfoActivity activity;

    public PersonInfoBlacklistRemoveCallback(NewVersionPersonInfoActivity newVersionPersonInfoActivity) {
        this.activity = newVersionPersonInfoActivity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        // The base handler runs first; the message then appears over the window's decor view, or a
        // null view is passed when there is no window.
        super.handleErrorCode(code, msg);
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        // If the cached lookup finds no title view, only the identity and the message are updated.
        PersonalCenterView personalCenterView = (PersonalCenterView) this.activity._$_findCachedViewById(R.id.title_layout);
        if (personalCenterView != null) {
            String string = this.activity.getString(R.string.otc_action_addBlackList);
            personalCenterView.setRightTitle(string);
        }
        UserInfo4OTC userInfo4OTC = this.activity.userInfo;
        if (userInfo4OTC != null) {
            // Identity 2 (not in my contacts) is cached locally, so onBlacklistClick offers adding again.
            userInfo4OTC.setIdentity(2);
        }
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        // Success passes true to showSnackbar, where the error path passes false.
        instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.blacklist_removed), true);
    }
}
