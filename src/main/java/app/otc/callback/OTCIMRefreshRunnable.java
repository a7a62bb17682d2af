/*
 * Hands the activity's current message list to the chat adapter, and does nothing while the
 * adapter is still null.
 */
package app.otc.callback;

import com.garvarex.exchange.otc.activity.OTCIMActivity;
import com.garvarex.exchange.otc.adapter.OTCImAdapter;

public final class OTCIMRefreshRunnable implements Runnable {
    public final OTCIMActivity activity;

    @Override
    public final void run() {
        OTCImAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.setmList(activity.messages);
        }
    }

    public OTCIMRefreshRunnable(OTCIMActivity activity) {
        super();
        this.activity = activity;
    }
}
