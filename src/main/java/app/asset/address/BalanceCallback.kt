/*
 * Handles the contract account reply for NewVersionMyAssetFragment. Only the first account is
 * used: it is stored as assetData, its margin and quote symbol go into one summary slot of
 * assetBeans, and the list adapter is refreshed. Every child page then gets the same account and
 * redraws its balance view.
 */
package app.asset.address

import app.contract.bean.ContractAccountInfoBean
import app.network.gson.BaseObserver
import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment
import com.garvarex.exchange.new_version.activity.asset.NewVersionMyAssetFragment

class BalanceCallback(private val fragment: NewVersionMyAssetFragment) : BaseObserver<Any>() {
    override fun onSuccess(o: Any?) {
        val dataArray = o as ArrayList<ContractAccountInfoBean>?
        if (!dataArray.isNullOrEmpty()) {
            // Only the first account is used; an empty list is ignored.
            fragment.assetData = dataArray[0] // 保存合约资产数据

            // The contract summary sits at index 2 when p2p is enabled and at index 1 otherwise.
            if (fragment.p2pEnabled) {
                val assetBean = fragment.assetBeans?.get(2)
                if (assetBean != null) {
                    assetBean.totalBalance = dataArray[0].margin.toString() //总资产数量
                    // A null quote symbol is shown as an empty string.
                    assetBean.totalBalanceSymbol = dataArray[0].quoteSymbol ?: ""
                }
            } else {
                val assetBean = fragment.assetBeans?.get(1)
                if (assetBean != null) {
                    assetBean.totalBalance = dataArray[0].margin.toString() //总资产数量
                    assetBean.totalBalanceSymbol = dataArray[0].quoteSymbol ?: ""
                }
            }
            fragment.refreshAdapter()
            for (baseFragment in fragment.fragments) {
                // Every child in fragments must be a NewVersionAssetOptimizeDetailFragment, or
                // this cast throws.
                val assetFragment = baseFragment as NewVersionAssetOptimizeDetailFragment
                assetFragment.balanceBean = fragment.assetData
                assetFragment.updateBalanceView()
            }
        }
    }
}
