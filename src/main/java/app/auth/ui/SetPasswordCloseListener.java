/*
 * Finishes the SetPasswordActivity it was built with when the attached view is clicked.
 */
package app.auth.ui;

import android.view.View;

import com.garvarex.exchange.new_version.activity.login.SetPasswordActivity;

public final class SetPasswordCloseListener implements View.OnClickListener {

    public final SetPasswordActivity activity;

    public SetPasswordCloseListener(SetPasswordActivity setPasswordActivity) {
        this.activity = setPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
