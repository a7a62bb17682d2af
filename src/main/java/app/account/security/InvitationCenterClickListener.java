/*
 * Opens the invitation center in the in-app browser from the personal center. The navigation runs
 * as the SingleCall action behind a SecurityGuard check.
 */
package app.account.security;

import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;

public final class InvitationCenterClickListener implements android.view.View.OnClickListener {
    public final PersonalCenterActivity activity;

    public InvitationCenterClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View it) {
        com.garvarex.exchange.util.clasp.SingleCall call = com.garvarex.exchange.util.clasp.SingleCall.Companion.getInstance();
        call.reset();
        call.callUnit.action = new app.util.call.CallTask() {
            @Override
            public void call() {
                String url = app.market.coin.CoinMarketCache.store.getString("invitation_center_url");
                // A missing cache entry is treated as an empty string.
                if (url == null) {
                    url = "";
                }
                // Only a non-empty URL opens the browser. Otherwise the action does nothing and
                // the title is passed as "".
                if (url.length() > 0) {
                    com.garvarex.exchange.ui.activity.InnerBrowserActivity.Companion.start(activity, "", url);
                }
            }
        };
        call.pushCall(new app.security.SecurityGuard(activity));
        call.runNext();
    }
}
