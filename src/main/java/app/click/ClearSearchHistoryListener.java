/*
 * Clears the saved coin search history when its delete icon is tapped. It makes sure the shared
 * MMKV store is open first, then hides the history row.
 */
package app.click;

import android.view.View;
import android.widget.RelativeLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;
import com.tencent.mmkv.MMKV;

import app.util.MmkvStore;

public final class ClearSearchHistoryListener implements View.OnClickListener {

    public ClearSearchHistoryListener(SelectCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Lazily open the shared multi-process store
        if (MmkvStore.instance == null) {
            // Opening the store requires MMKV to be initialized first; otherwise an
            // IllegalStateException is thrown and nothing is cleared.
            if (MMKV.e_3 == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MmkvStore.instance = MMKV.a(MMKV.getMMKVWithID("com.garvarex.exchange_mmkv", 2, null, null), "com.garvarex.exchange_mmkv", 2);
        }

        MMKV store = MmkvStore.instance;
        if (store == null) {
            r2.j.b.g.l();
            throw null;
        }

        // h is called with the history key and an empty string, and the rl_history_search row is
        // then set to GONE (8).
        store.h("key_coin_search_history", "");
        RelativeLayout historyLayout = (RelativeLayout) this.activity.findCachedView(R.id.rl_history_search);
        historyLayout.setVisibility(8);
    }

    public final SelectCoinActivity activity;
}
