/*
 * Does for the confirmation field what SetPasswordFirstListener does for the first one. Each edit
 * is stored in confirmPassword, and cubtn_view is enabled only when password and confirmPassword
 * are both non-empty. Both listeners write fields on the same activity and use the same rule, so
 * the button reflects the latest pair whichever field was edited.
 */
package app.auth.ui;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.login.SetPasswordActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.new_version.view.PwdSettingView;

import org.jetbrains.annotations.NotNull;

public final class SetPasswordSecondListener implements PwdSettingView.InputListener {

    public final SetPasswordActivity activity;

    public SetPasswordSecondListener(SetPasswordActivity setPasswordActivity) {
        this.activity = setPasswordActivity;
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
        SetPasswordActivity setPasswordActivity = this.activity;
        if (setPasswordActivity != null) {
            r2.j.b.g.f(str, "<set-?>");
            setPasswordActivity.confirmPassword = str;
            // The two values are not compared here. Example: password "abc" with confirmation "x"
            // enables the button, while clearing the confirmation to "" disables it.
            if (setPasswordActivity.password.length() > 0) {
                if (this.activity.confirmPassword.length() > 0) {
                    CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton) this.activity.findViewCached(R.id.cubtn_view);
                    if (commonlyUsedButton != null) {
                        commonlyUsedButton.setButtonEnabled(true);
                    }
                    return str;
                }
            }
            // Either value being empty leads here, and the button, if found, is disabled.
            CommonlyUsedButton commonlyUsedButton2 = (CommonlyUsedButton) this.activity.findViewCached(R.id.cubtn_view);
            if (commonlyUsedButton2 != null) {
                commonlyUsedButton2.setButtonEnabled(false);
            }
            return str;
        }
        throw null;
    }
}
