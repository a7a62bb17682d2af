/*
 * Tracks the login password field on the Google validation screen. Each edit stores the text in
 * activity.loginPwd and enables the next button only when both the password and
 * activity.googleCode are non-empty.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class PasswordInputListener2 implements com.garvarex.exchange.new_version.view.PwdSettingView.OnSettingListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity activity;

    public PasswordInputListener2(com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity activity) {
        this.activity = activity;
    }

    /**
     * Type changes need no handling on this screen.
     */
    @Override
    public void onTypeChanged(int type) {
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public java.lang.String onTextChanged(@org.jetbrains.annotations.NotNull java.lang.String text) {
        // The password is stored before the check so the test sees the new value.
        this.activity.loginPwd = text;
        int i = 0;
        // The code is tested first. Example: a password "abc" with an empty googleCode falls
        // through and keeps the button disabled.
        if ((this.activity.googleCode.length() > 0 ? 1 : 0) != 0) {
            if (this.activity.loginPwd.length() > 0) {
                i = 1;
            }
            if (i != 0) {
                com.garvarex.exchange.new_version.view.CommonlyUsedButton cub_next = (com.garvarex.exchange.new_version.view.CommonlyUsedButton) this.activity.getCachedView(R.id.cub_next);
                if (cub_next != null) {
                    cub_next.setButtonEnabled(true);
                }
                return text;
            }
        }
        com.garvarex.exchange.new_version.view.CommonlyUsedButton cub_next2 = (com.garvarex.exchange.new_version.view.CommonlyUsedButton) this.activity.getCachedView(R.id.cub_next);
        if (cub_next2 != null) {
            cub_next2.setButtonEnabled(false);
        }
        return text;
    }

    /**
     * This field has no select action.
     */
    @Override
    public void onSelectClicked() {
    }
}
