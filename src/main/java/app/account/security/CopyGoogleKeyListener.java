/*
 * Copies the activity's googleKey to the clipboard and confirms with a success snackbar on the
 * window's decor view.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class CopyGoogleKeyListener implements android.view.View.OnClickListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity activity;

    public CopyGoogleKeyListener(com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        app.lib.common.ExpandableUtils.copyToClipboard(this.activity.googleKey);
        app.leverage.SnackbarHelper snackbarHelper = app.leverage.SnackbarHelper.instance;
        // The anchor stays null when the activity has no window, and null is then handed to
        // showSnackbar.
        android.view.View view2 = null;
        android.view.Window window = this.activity.getWindow();
        if (window != null) {
            view2 = window.getDecorView();
        }
        // The flag is true here, as on every success message in this package. Error and denial
        // messages pass false.
        snackbarHelper.showSnackbar(view2, this.activity.getString(R.string.copy_success), true);
    }
}
