/*
 * Tracks the Google authenticator code on the validation screen. Each edit stores the text in
 * activity.googleCode and enables the next button only when both the code and activity.loginPwd
 * are non-empty.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class GoogleCodeInputListener implements com.garvarex.exchange.new_version.view.ComVerifyView.OnCodeChangeListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity activity;

    public GoogleCodeInputListener(com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity activity) {
        this.activity = activity;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public java.lang.String onCodeChanged(@org.jetbrains.annotations.NotNull java.lang.String text) {
        this.activity.googleCode = text;
        int i = 0;
        // Example: code "123456" with an empty loginPwd fails the inner check, skips the early
        // return and falls through to disable the button.
        if ((this.activity.googleCode.length() > 0 ? 1 : 0) != 0) {
            if (this.activity.loginPwd.length() > 0) {
                i = 1;
            }
            if (i != 0) {
                com.garvarex.exchange.new_version.view.CommonlyUsedButton cub_next = (com.garvarex.exchange.new_version.view.CommonlyUsedButton) this.activity.getCachedView(R.id.cub_next);
                if (cub_next != null) {
                    cub_next.setButtonEnabled(true);
                }
                // The text is returned as given, so the input view shows exactly what was typed.
                return text;
            }
        }
        // This disable path also covers an empty code, such as after the user deletes the last
        // digit.
        com.garvarex.exchange.new_version.view.CommonlyUsedButton cub_next2 = (com.garvarex.exchange.new_version.view.CommonlyUsedButton) this.activity.getCachedView(R.id.cub_next);
        if (cub_next2 != null) {
            cub_next2.setButtonEnabled(false);
        }
        return text;
    }
}
