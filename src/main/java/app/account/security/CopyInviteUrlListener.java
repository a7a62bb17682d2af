/*
 * Handles the copy-link button on the invite-friends screen by putting userInfo's invite URL on
 * the clipboard and showing a success snackbar.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class CopyInviteUrlListener implements com.garvarex.exchange.new_version.view.CommonlyUsedButton.ButtonClickListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.InvitFirendsActivity activity;

    public CopyInviteUrlListener(com.garvarex.exchange.new_version.activity.personalCenter.InvitFirendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        com.garvarex.exchange.bean.UserInfoData bean = this.activity.userInfo;
        // When userInfo is null, the copy receives null and the confirmation still appears.
        app.lib.common.ExpandableUtils.copyToClipboard(bean != null ? bean.getInviteUrl() : null);
        app.leverage.SnackbarHelper snackbarHelper = app.leverage.SnackbarHelper.instance;
        android.view.Window window = this.activity.getWindow();
        snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.copy_success), true);
    }
}
