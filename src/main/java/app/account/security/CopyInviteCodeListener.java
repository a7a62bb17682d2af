/*
 * Copies the invite code from the activity's loaded userInfo to the clipboard and shows a success
 * snackbar on the decor view.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class CopyInviteCodeListener implements android.view.View.OnClickListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.InvitFirendsActivity activity;

    public CopyInviteCodeListener(com.garvarex.exchange.new_version.activity.personalCenter.InvitFirendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        com.garvarex.exchange.bean.UserInfoData bean = this.activity.userInfo;
        // Before userInfo is loaded, null is passed to copyToClipboard, and the success snackbar
        // is still shown afterwards.
        app.lib.common.ExpandableUtils.copyToClipboard(bean != null ? bean.getInviteCode() : null);
        app.leverage.SnackbarHelper snackbarHelper = app.leverage.SnackbarHelper.instance;
        android.view.View view2 = null;
        android.view.Window window = this.activity.getWindow();
        if (window != null) {
            view2 = window.getDecorView();
        }
        snackbarHelper.showSnackbar(view2, this.activity.getString(R.string.copy_success), true);
    }
}
