/*
 * Clears the OTC chat input box; posted to the UI thread after a socket send is started on a
 * worker thread.
 */
package app.otc.callback;

import android.widget.EditText;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.OTCIMActivity;

public final class OtcImClearInputTask implements Runnable {
    public final OTCIMActivity activity;

    @Override
    public final void run() {
        ((EditText) activity.findCachedView(R.id.activity_otc_im_bottom_et)).setText("");
    }

    public OtcImClearInputTask(OTCIMActivity activity) {
        this.activity = activity;
    }
}
