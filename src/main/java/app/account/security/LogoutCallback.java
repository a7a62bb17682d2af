/*
 * Handles the logout response on the settings screen. Both outcomes hide the progress dialog. A
 * failure shows the server message, while a success shows a confirmation, clears the login through
 * LoginManager and closes the screen.
 */
package app.account.security;

import com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity;
import com.garvarex.exchange.R;

public class LogoutCallback extends app.network.gson.BaseObserver<java.lang.Object> {
    public final NewSettingActivity activity;

    public LogoutCallback(NewSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @org.jetbrains.annotations.Nullable java.lang.String message) {
        // The base handling runs before the local cleanup, and the message may be null.
        super.handleErrorCode(code, message);
        this.activity.dismissProgressDialog();
        app.leverage.SnackbarHelper snackbarHelper = app.leverage.SnackbarHelper.instance;
        android.view.View view = null;
        android.view.Window window2 = this.activity.getWindow();
        if (window2 != null) {
            view = window2.getDecorView();
        }
        snackbarHelper.showSnackbar(view, message, false);
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.Nullable java.lang.Object result) {
        // The dialog is hidden before anything else so it does not outlive the screen.
        this.activity.dismissProgressDialog();
        app.leverage.SnackbarHelper snackbarHelper = app.leverage.SnackbarHelper.instance;
        android.view.View view = null;
        android.view.Window window2 = this.activity.getWindow();
        if (window2 != null) {
            view = window2.getDecorView();
        }
        snackbarHelper.showSnackbar(view, this.activity.getString(R.string.logout_success), true);
        // The local session is cleared only after the server confirms. finish follows, so the
        // snackbar is on a window that is closing.
        app.market.coin.LoginManager.getInstance().logout();
        this.activity.finish();
    }
}
