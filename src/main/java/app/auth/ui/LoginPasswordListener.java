/*
 * Keeps LoginActivity's stored password in step with the password field. The mCubLogin button is
 * enabled only while both mPassword and mAccount are non-empty. The text is returned unchanged, so
 * the field keeps exactly what was typed.
 */
package app.auth.ui;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.new_version.view.PwdSettingView;

import org.jetbrains.annotations.NotNull;

public final class LoginPasswordListener implements PwdSettingView.InputListener {

    public final LoginActivity activity;

    public LoginPasswordListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onAction(int i) {
    }

    @Override
    public void onAreaClick() {
    }

    @Override
    @NotNull
    public String onTextChanged(@NotNull String str) {
        r2.j.b.g.f(str, "text");
        LoginActivity loginActivity = this.activity;
        if (loginActivity != null) {
            r2.j.b.g.f(str, "<set-?>");
            loginActivity.mPassword = str;
            // The button is recomputed only when the password changes. An account typed after the
            // password is therefore not reflected by this listener until the next password edit.
            if (loginActivity.mPassword.length() > 0) {
                if (this.activity.mAccount.length() > 0) {
                    CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton) this.activity.findCachedView(R.id.mCubLogin);
                    if (commonlyUsedButton != null) {
                        commonlyUsedButton.setButtonEnabled(true);
                    }
                    return str;
                }
            }
            // Reached when either field is empty. findCachedView may return null, so the button is
            // changed only if it is found.
            CommonlyUsedButton commonlyUsedButton2 = (CommonlyUsedButton) this.activity.findCachedView(R.id.mCubLogin);
            if (commonlyUsedButton2 != null) {
                commonlyUsedButton2.setButtonEnabled(false);
            }
            return str;
        }
        throw null;
    }
}
