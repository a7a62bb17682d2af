/*
 * Opens the blacklist screen from the personal center only through the shared SingleCall chain.
 * Each click resets the chain, stores the navigation as its action, pushes a SecurityGuard built
 * on the activity and then starts the chain with runNext.
 */
package app.account.security;

import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;

public final class BlackListClickListener implements android.view.View.OnClickListener {
    public final PersonalCenterActivity activity;

    public BlackListClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View it) {
        com.garvarex.exchange.util.clasp.SingleCall call = com.garvarex.exchange.util.clasp.SingleCall.Companion.getInstance();
        call.reset();
        call.callUnit.action = new app.util.call.CallTask() {
            @Override
            public void call() {
                // Runs only when SingleCall reaches its stored action. The activity serves as the
                // Context for starting BlackListActivity.
                com.garvarex.exchange.otc.activity.BlackListActivity.start(activity);
            }
        };
        call.pushCall(new app.security.SecurityGuard(activity));
        call.runNext();
    }
}
