/*
 * Opens the mail screen from the personal center through the SingleCall chain, after a
 * SecurityGuard check.
 */
package app.account.security;

import android.content.Intent;

import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;

public final class MailClickListener implements android.view.View.OnClickListener {
    public final PersonalCenterActivity activity;

    public MailClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View it) {
        com.garvarex.exchange.util.clasp.SingleCall call = com.garvarex.exchange.util.clasp.SingleCall.Companion.getInstance();
        call.reset();
        call.callUnit.action = new app.util.call.CallTask() {
            @Override
            public void call() {
                // An explicit Intent starts MailActivity with the personal center as Context.
                activity.startActivity(new Intent(activity, com.garvarex.exchange.ui.new_ui.MailActivity.class));
            }
        };
        call.pushCall(new app.security.SecurityGuard(activity));
        call.runNext();
    }
}
