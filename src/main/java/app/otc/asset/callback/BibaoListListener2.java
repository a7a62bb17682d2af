/*
 * Takes the filtered deposit-coin list delivered by AssetBibaoAdapter's filter callback and makes
 * it the fragment's displayed list. It then redraws the bibao adapter. It is the counterpart to
 * the watcher that restores allDepositCoins when the search text is emptied.
 */
package app.otc.asset.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.bean.DepositAssetBean;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.ui.adapter.AssetBibaoAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class BibaoListListener2 implements AssetBibaoAdapter.FilterResultListener {
    public final OTCAssetFragment fragment;

    public BibaoListListener2(OTCAssetFragment oTCAssetFragment) {
        this.fragment = oTCAssetFragment;
    }

    @Override // com.garvarex.exchange.ui.adapter.AssetBibaoAdapter.FilterResultListener
    public void onFilterResults(@NotNull ArrayList<DepositAssetBean.DepositCoinMap> arrayList) {
        Intrinsics.f(arrayList, "list");
        // Clearing before adding makes the displayed list equal the filter output, instead of
        // growing with every search.
        this.fragment.allDepositCoins.clear();
        this.fragment.allDepositCoins.addAll(arrayList);
        RecyclerView.Adapter adapter = this.fragment.bibaoAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
