/*
 * Forwards a tap on the verification screen's submit button to
 * MultiVerificationActivity.submitVerification, so all validation and request logic stays in that
 * activity.
 */
package app.auth.ui;

import com.garvarex.exchange.new_version.activity.login.MultiVerificationActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

public final class MultiVerifyButtonAction implements CommonlyUsedButton.ButtonClickListener {

    public final MultiVerificationActivity activity;

    public MultiVerifyButtonAction(MultiVerificationActivity multiVerificationActivity) {
        this.activity = multiVerificationActivity;
    }

    @Override
    public void onClick() {
        MultiVerificationActivity.submitVerification(this.activity);
    }
}
