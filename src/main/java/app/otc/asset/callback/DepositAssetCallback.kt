/*
 * Handles the deposit-asset response for the OTC asset fragment. On success it closes the progress
 * dialog, copies every returned coin into filteredDepositCoins and the non-zero ones into
 * depositCoins, fills allDepositCoins from one of them according to hideLittleAssets, then binds a
 * new adapter and its listeners to rv_fund_otc. On failure it closes the dialog and shows the
 * message in a snackbar.
 */
package app.otc.asset.callback

import app.leverage.SnackbarHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.DepositAssetBean
import com.garvarex.exchange.otc.fragment.OTCAssetFragment
import com.garvarex.exchange.ui.adapter.AssetBibaoAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.network.gson.BaseObserver

class DepositAssetCallback(private val fragment:OTCAssetFragment): BaseObserver<DepositAssetBean>() {

    override fun onSuccess(t: DepositAssetBean?) {
        (fragment.activity as? NewBaseActivity)?.dismissProgressDialog()
        t?.let {
            // A null activity makes both comparisons false, so a detached fragment skips all list
            // and view work.
            if (fragment.activity?.isFinishing == false && fragment.activity?.isDestroyed == false && it.allCoinMap!=null){
                for(coinMap in it.allCoinMap){
                    fragment.filteredDepositCoins.add(coinMap)
                    // depositCoins only keeps coins with a non-zero balance
                    if (coinMap.totalBalance!=0.0){
                        fragment.depositCoins.add(coinMap)
                    }
                }

                // hideLittleAssets must be set before this runs, because a null throws here. For
                // example, balances 0.0, 1.5 and 0.0 put three coins in filteredDepositCoins and
                // one in depositCoins, so the list shows one row when hiding and three when not.
                if (fragment.hideLittleAssets!!){
                    fragment.allDepositCoins.addAll(fragment.depositCoins)
                }else fragment.allDepositCoins.addAll(fragment.filteredDepositCoins)

                fragment.bibaoAdapter = AssetBibaoAdapter(fragment.allDepositCoins)
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_fund_otc).layoutManager=LinearLayoutManager(fragment.context)
                fragment.bibaoAdapter?.bindToRecyclerView(fragment.view?.findViewById<RecyclerView>(R.id.rv_fund_otc)!!)
                // The empty view appears when allDepositCoins has no entries, for example when
                // every balance is zero and hiding is on.
                fragment.bibaoAdapter?.setEmptyView(R.layout.layout_emptyview)
                fragment.view?.findViewById<RecyclerView>(R.id.rv_fund_otc)?.adapter= fragment.bibaoAdapter
                fragment.bibaoAdapter?.setOnItemChildClickListener(OtcTransferClickListener(fragment))
                fragment.bibaoAdapter?.resultListener = BibaoListListener2(fragment)
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        super.onFailure(code, msg)
        (fragment.activity as? NewBaseActivity)?.dismissProgressDialog()
        SnackbarHelper.getInstance().showSnackbar(fragment.activity?.window?.decorView, msg,false)

    }
}
