/*
 * Redraws every row of MainActivity's list adapter. PriceSocketClient posts it with runOnUiThread
 * after changing a contract's price, because adapter notification has to happen on the main
 * thread.
 */
package app.ui.main.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.ui.new_ui.main.MainActivity;

import org.json.JSONObject;

public final class NotifyAdapterRunnable implements Runnable {

    public final MainActivity activity;

    public NotifyAdapterRunnable(
            MainActivity activity,
            String sym,
            JSONObject json
    ) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = activity.mAdapter;
        adapter.notifyDataSetChanged();
    }
}
