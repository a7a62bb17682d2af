/*
 * Takes the filtered fund-coin list delivered by OTCFundAdapter's filter callback and makes it the
 * fragment's displayed allFundCoins. It then redraws fundAdapter. It pairs with the watcher, which
 * refills the same list when the search box is emptied.
 */
package app.otc.asset.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.bean.fund.AccountFundCoinMapBean;
import com.garvarex.exchange.otc.adapter.OTCFundAdapter;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class FundListListener2 implements OTCFundAdapter.OnFilterResultListener {
    public final OTCAssetFragment fragment;

    public FundListListener2(OTCAssetFragment oTCAssetFragment) {
        this.fragment = oTCAssetFragment;
    }

    @Override // com.garvarex.exchange.otc.adapter.OTCFundAdapter.OnFilterResultListener
    public void onFilterResult(@NotNull List<AccountFundCoinMapBean> list) {
        Intrinsics.f(list, "list");
        // Clearing first keeps the displayed list equal to the filter output rather than growing
        // with each search.
        this.fragment.allFundCoins.clear();
        this.fragment.allFundCoins.addAll(list);
        RecyclerView.Adapter adapter = this.fragment.fundAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
