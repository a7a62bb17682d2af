/*
 * Handles a tap on a coin row in SelectCoinActivity. When the search box holds text, the chosen
 * name is added to the search history, and the shortened history is shown and saved as JSON in the
 * MMKV store. In every case, e.g.a.a.g.b is then called on the search field. The coin's name and
 * logo are returned through SelectCoinActivity.returnResult.
 */
package app.click;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;
import com.ruffian.library.widget.REditText;
import com.tencent.mmkv.MMKV;

import app.util.MmkvStore;

import java.lang.reflect.Type;
import java.util.List;

public final class CoinItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public CoinItemClickListener(SelectCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        // The position indexes historyCoins, which SelectCoinCallback fills with the same sorted
        // list the adapter shows. The logo read at the end uses the same index.
        String coinName = this.activity.historyCoins.get(position).getCoinName();
        AppCompatEditText searchEdit = (REditText) this.activity.findCachedView(R.id.et_search);
        if (searchEdit != null) {
            CharSequence searchText = searchEdit.getText();
            boolean hasSearchText;
            if (searchText != null && searchText.length() > 0) {
                hasSearchText = true;
            } else {
                hasSearchText = false;
            }

            // History is only updated when the user typed a query. An empty box, or a missing
            // search field, goes straight to returning the result.
            if (hasSearchText) {
                // Move the chosen coin to the front of the history and keep the latest five
                List history = this.activity.loadSearchHistory();
                // A name that is already present is reordered to the front instead of added again,
                // so the history gets no duplicate. A one-item list skips the sort because that
                // item is already first.
                if (history.contains(coinName)) {
                    if (history.size() > 1) {
                        e.l.a.l.l1(history, new CoinMatchComparator<>(coinName));
                    }
                } else {
                    // A new name goes in at index 0. For example, [ETH, BTC] plus LTC becomes
                    // [LTC, ETH, BTC].
                    history.add(0, coinName);
                }

                // The limit 5 given to r2.f.d.n applies both to the list shown and to the list
                // saved.
                List recentHistory = r2.f.d.s(r2.f.d.n(history, 5));
                this.activity.showSearchHistory(recentHistory);
                Type type = e.g.a.a.f.b(String.class);
                String json = e.g.a.a.f.a().toJson(recentHistory, type);
                // The store is opened lazily, as in ClearSearchHistoryListener; without MMKV
                // initialization an IllegalStateException is thrown before anything is saved.
                if (MmkvStore.instance == null) {
                    if (MMKV.e_3 == null) {
                        throw new IllegalStateException("You should Call MMKV.initialize() first.");
                    }
                    MmkvStore.instance = MMKV.a(MMKV.getMMKVWithID("com.garvarex.exchange_mmkv", 2, null, null),
                            "com.garvarex.exchange_mmkv", 2);
                }

                MMKV store = MmkvStore.instance;
                if (store == null) {
                    r2.j.b.g.l();
                    throw null;
                }

                store.h("key_coin_search_history", json);
            }
        }

        e.g.a.a.g.b((REditText) this.activity.findCachedView(R.id.et_search));
        SelectCoinActivity selectActivity = this.activity;
        SelectCoinActivity.returnResult(selectActivity, coinName, selectActivity.historyCoins.get(position).getCoinLogo());
    }

    public final SelectCoinActivity activity;
}
