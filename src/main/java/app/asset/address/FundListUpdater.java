/*
 * Receives the filtered fund coin list from the OTC fund adapter. It replaces the fragment's
 * displayed list with that result and asks the fund adapter to redraw.
 */
package app.asset.address;

public final class FundListUpdater implements com.garvarex.exchange.otc.adapter.OTCFundAdapter.OnFilterResultListener {
    public FundListUpdater(com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public void onFilterResult(@org.jetbrains.annotations.NotNull()
    java.util.List<com.garvarex.exchange.bean.fund.AccountFundCoinMapBean> list) {
        // The existing list object is refilled rather than replaced, so any code holding that
        // reference sees the new contents. A null adapter is skipped, so nothing redraws.
        fragment.displayedFundCoinMaps.clear();
        fragment.displayedFundCoinMaps.addAll(list);
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.otcFundAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment;
}
