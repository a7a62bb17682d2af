/*
 * Handles the fund-account response for the OTC asset fragment. On success it closes the progress
 * dialog and stores the AccountInfo in SymbolsCache. While the fragment is still attached, it
 * wraps each map entry with its key as an AccountFundCoinMapBean, splits the entries into all-coin
 * and non-zero lists, and fills allFundCoins according to hideLittleAssets. It then builds an
 * OTCFundAdapter on rv_fund_otc with a select listener and a list listener. Failures close the
 * dialog and show the message in a snackbar.
 */
package app.otc.asset.callback

import app.leverage.SnackbarHelper
import app.market.coin.SymbolsCache
import app.network.gson.BaseObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.AccountFundCoinMapBean
import com.garvarex.exchange.bean.fund.AccountInfo
import com.garvarex.exchange.otc.adapter.OTCFundAdapter
import com.garvarex.exchange.otc.fragment.OTCAssetFragment
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

class FundAccountCallback(private val fragment:OTCAssetFragment): BaseObserver<AccountInfo>() {

    override fun onSuccess(t: AccountInfo?) {
        (fragment.activity as? NewBaseActivity)?.dismissProgressDialog()
        t?.let {
            // The cache is written before the lifecycle check, so it is updated even when the
            // fragment can no longer show the data.
            SymbolsCache.getInstance().saveAccountInfo(it)
            if (fragment.activity?.isFinishing == false && fragment.activity?.isDestroyed == false && fragment.isAdded){
                val allCoinMap = it.allCoinMap
                // A null or empty map builds nothing, so the fund list and its adapter stay as
                // they were.
                if (allCoinMap!=null && allCoinMap.isNotEmpty()){
                    for (key in allCoinMap.keys){
                        // The key is taken from the map's own key set, so the lookup finds an
                        // entry. Only a null value stored under that key would make the !! throw.
                        val fundCoinInfoBean = allCoinMap.get(key)!!
                        var fundCoinMapBean = AccountFundCoinMapBean(key,fundCoinInfoBean)
                        fragment.filteredFundCoins.add(fundCoinMapBean)
                        // fundCoins only keeps coins with a non-zero balance
                        if (fundCoinMapBean.fundCoinMapBean.totalBalance.toDouble()!=0.0){
                            fragment.fundCoins.add(fundCoinMapBean)
                        }
                    }
                    // hideLittleAssets must be non-null at this point. True limits the rows to the
                    // non-zero fundCoins.
                    if (fragment.hideLittleAssets!!){
                        fragment.allFundCoins.addAll(fragment.fundCoins)
                    }else fragment.allFundCoins.addAll(fragment.filteredFundCoins)

                    fragment.fundAdapter = OTCFundAdapter(fragment.allFundCoins)
                    fragment.view?.findViewById<RecyclerView>(R.id.rv_fund_otc)?.layoutManager=LinearLayoutManager(fragment.context)
                    fragment.fundAdapter?.bindToRecyclerView(fragment.view?.findViewById<RecyclerView>(R.id.rv_fund_otc)!!)
                    fragment.fundAdapter?.setEmptyView(R.layout.layout_emptyview)
                    fragment.view?.findViewById<RecyclerView>(R.id.rv_fund_otc)?.adapter=fragment.fundAdapter
                    fragment.fundAdapter?.setOnItemChildClickListener(FundSelectClickListener(fragment))
                    // The list listener is given the same fragment, so it works on the lists that
                    // were filled above.
                    fragment.fundAdapter?.setListener(FundListListener2(fragment))
                }
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        super.onFailure(code, msg)
        (fragment.activity as? NewBaseActivity)?.dismissProgressDialog()
        SnackbarHelper.getInstance().showSnackbar(fragment.activity?.window?.decorView, msg,false)

    }
}
