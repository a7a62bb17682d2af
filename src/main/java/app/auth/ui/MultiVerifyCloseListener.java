/*
 * Finishes the MultiVerificationActivity it was built with when the attached view is clicked,
 * returning the user to the screen below it.
 */
package app.auth.ui;

import android.view.View;

import com.garvarex.exchange.new_version.activity.login.MultiVerificationActivity;

public final class MultiVerifyCloseListener implements View.OnClickListener {

    public final MultiVerificationActivity activity;

    public MultiVerifyCloseListener(MultiVerificationActivity multiVerificationActivity) {
        this.activity = multiVerificationActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
