/*
 * Closes the forgot-password page on click by calling finish on the activity passed to the
 * constructor, and nothing else is cleared or saved.
 */
package app.auth.ui;

import android.view.View;

import com.garvarex.exchange.new_version.activity.login.ForgetPasswordActivity;

public final class ForgetPasswordCloseListener implements View.OnClickListener {

    public final ForgetPasswordActivity activity;

    public ForgetPasswordCloseListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) { this.activity.finish(); }
}
