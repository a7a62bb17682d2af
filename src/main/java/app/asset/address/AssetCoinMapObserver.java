/*
 * Copies the coin entries of each new OTC asset snapshot into the fragment's coinMaps list, then
 * filters and sorts them again. On the first load it builds the OTC asset list; after that it only
 * asks the existing adapter to redraw. A null snapshot or a null coin list is ignored.
 */
package app.asset.address;

public final class AssetCoinMapObserver<T> implements androidx.lifecycle.Observer<com.garvarex.exchange.bean.OTCAssetBean> {
    public AssetCoinMapObserver(com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override()
    public void onChanged(com.garvarex.exchange.bean.OTCAssetBean bean) {
        if (bean != null) {
            java.util.ArrayList<com.garvarex.exchange.bean.OTCAssetBean.CoinMap> allCoinMap = bean.getAllCoinMap();
            if (allCoinMap != null) {
                fragment.coinMaps.clear();
                for (com.garvarex.exchange.bean.OTCAssetBean.CoinMap coinMap : allCoinMap) {
                    fragment.coinMaps.add(coinMap);
                }
                fragment.filterAndSortAssets();
                // This observer never changes firstLoad itself. While the flag is true the list is
                // set up; otherwise only the adapter is notified, and a null adapter means nothing
                // redraws.
                if (fragment.firstLoad) {
                    fragment.setupOtcAssetList();
                } else {
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.otcAssetAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment;
}
