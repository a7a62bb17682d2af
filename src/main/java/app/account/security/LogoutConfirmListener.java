/*
 * Runs the logout once the user confirms in the dialog opened by LogoutClickListener: it shows the
 * loading indicator, makes sure the shared ApiManager exists, and subscribes LogoutObserver to the
 * logout request.
 */
package app.account.security;

import app.api.ApiManager;
import app.verify.dialog.ExchangeDialogs;
import com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;

/**
 * 点击退出登录弹窗，点击确定cb
 */
public final class LogoutConfirmListener implements ExchangeDialogs.OnConfirmListener {
    public final NewSettingActivity activity;

    public LogoutConfirmListener(NewSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // mask 1: the message argument takes its default value
        NewBaseActivity.showLoadingDefault(activity, null, 1, null);
        // create the shared ApiManager on first use
        if (ApiManager.instance == null) {
            synchronized (ApiManager.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // cannot both create an instance.
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }
        // Non-null here, since the block above always assigns it when it is empty.
        ApiManager apiManager = ApiManager.instance;
        apiManager.logout().subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new LogoutObserver(activity));
    }
}
