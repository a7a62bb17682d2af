/*
 * Rebuilds the fragment's list of fund coins each time new account data arrives. Every entry of
 * the account's coin map becomes a pair of coin key and coin info in the fragment's shared
 * fundCoinMaps list. The fragment then filters and sorts that list again. A null account or a null
 * map leaves the previous list as it was.
 */
package app.asset.address;

public final class AccountFundObserver<T> implements androidx.lifecycle.Observer<com.garvarex.exchange.bean.fund.AccountInfo> {
    
    public AccountFundObserver(com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public void onChanged(com.garvarex.exchange.bean.fund.AccountInfo info) {
        if (info != null) {
            java.util.LinkedHashMap<java.lang.String, com.garvarex.exchange.bean.fund.FundCoinInfoBean> allCoinMap = info.getAllCoinMap();
            if (allCoinMap != null) {
                java.util.Set<java.lang.String> keys = allCoinMap.keySet();
                // The list is cleared only after a map has arrived, so a null map never empties
                // the screen. Entries are rebuilt in the LinkedHashMap's insertion order.
                fragment.fundCoinMaps.clear();
                for (java.lang.String i : keys) {
                    com.garvarex.exchange.bean.fund.FundCoinInfoBean value = allCoinMap.get(i);
                    // A null value for any key stops the whole update with a NullPointerException,
                    // leaving the list only partly refilled.
                    if (value == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                    }
                    com.garvarex.exchange.bean.fund.AccountFundCoinMapBean fundCoinMapBean = new com.garvarex.exchange.bean.fund.AccountFundCoinMapBean(i, value);
                    fragment.fundCoinMaps.add(fundCoinMapBean);
                }
                fragment.filterAndSortAssets();
            }
        }
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment fragment;
}
