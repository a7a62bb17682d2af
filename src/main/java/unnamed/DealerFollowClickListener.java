/*
 * Click handler for the dealer info screen. The index given at construction either finishes the
 * host activity or flips its follow flag. When the flag is flipped, it sends an add or remove
 * friend request for the dealer's user id and hands the result to a callback that holds the
 * activity.
 */
package unnamed;

import android.view.View;

import app.api.ApiManager;
import app.otc.callback.DealerFocusCallback;
import app.client.core.otc.callback.DealerUnfocusCallback;
import com.garvarex.exchange.otc.activity.DealerInfoActivity;

public final class DealerFollowClickListener implements View.OnClickListener {
    // 0 closes the screen, 1 toggles following the dealer
    public final int action;
    public final Object host;

    /**
     * Stores both values unchecked, so a wrong index or a host that is not a DealerInfoActivity
     * only fails when the view is clicked.
     */
    public DealerFollowClickListener(int i, Object obj) {
        this.action = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ((DealerInfoActivity) this.host).finish();
        } else if (i == 1) {
            DealerInfoActivity dealerInfoActivity = (DealerInfoActivity) this.host;
            // The flag is flipped before the request, so its new value picks the call below: for
            // example, false becomes true and addFriend is sent, while a second tap turns it back
            // to false and sends removeFriend.
            dealerInfoActivity.initialized = !dealerInfoActivity.initialized;
            String str = String.valueOf(dealerInfoActivity.dealerUserId);
            // lazily create the shared API client
            if (ApiManager.instance == null) {
                synchronized (ApiManager.class) {
                    // The second null check, made under the class lock, stops two threads that
                    // both saw null from each building an ApiManager.
                    if (ApiManager.instance == null) {
                        ApiManager.instance = new ApiManager(null);
                    }
                }
            }
            ApiManager apiManager = ApiManager.instance;
            if (dealerInfoActivity.initialized) {
                apiManager.addFriend(str).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new DealerFocusCallback(dealerInfoActivity));
            } else {
                apiManager.removeFriend(str).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new DealerUnfocusCallback(dealerInfoActivity));
            }
        } else {
            // Any index other than 0 or 1 reaches here and raises a NullPointerException on click.
            throw null;
        }
    }
}
