/*
 * Handles the OTC asset response. On success it closes the progress dialog, splits the returned
 * coins into allCoinMaps and the non-zero coinMaps, fills otcCoins according to hideLittleAssets,
 * and builds an OTCAssetAdapter. It binds that adapter to rv_fund_otc only if the view is found.
 * Any non-null response then starts loadUserAssets on the host activity, which chains the next
 * load. Failure only closes the dialog and shows a snackbar, so that chained load does not start.
 */
package app.otc.asset.callback

import app.leverage.SnackbarHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.OTCAssetBean
import com.garvarex.exchange.otc.activity.MyAssetActivity
import com.garvarex.exchange.otc.adapter.OTCAssetAdapter
import com.garvarex.exchange.otc.fragment.OTCAssetFragment
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.network.gson.BaseObserver

class OtcAssetCallback(private val fragment:OTCAssetFragment): BaseObserver<OTCAssetBean>() {

    override fun onSuccess(t: OTCAssetBean?) {
        (fragment.activity as? NewBaseActivity)?.dismissProgressDialog()
        t?.let {
            if (fragment.activity?.isFinishing == false && fragment.activity?.isDestroyed == false && fragment.isAdded && it.allCoinMap!=null){
                for(coinMap in it.allCoinMap){
                    fragment.allCoinMaps.add(coinMap)
                    // coinMaps only keeps coins with a non-zero balance
                    if (coinMap.getTotal_balance().toDouble()!=0.0){
                        fragment.coinMaps.add(coinMap)
                    }
                }
                // A null hideLittleAssets throws here. True shows only the coins whose
                // total_balance is not zero.
                if (fragment.hideLittleAssets!!){
                    fragment.otcCoins.addAll(fragment.coinMaps)
                }else fragment.otcCoins.addAll(fragment.allCoinMaps)

                fragment.assetAdapter = OTCAssetAdapter(fragment.otcCoins)
                // The adapter field is assigned even when the view is missing; only the binding
                // and listeners are skipped.
                if (fragment.view?.findViewById<RecyclerView>(R.id.rv_fund_otc)!=null){
                    fragment.view?.findViewById<RecyclerView>(R.id.rv_fund_otc)?.layoutManager=LinearLayoutManager(fragment.context)
                    fragment.assetAdapter?.bindToRecyclerView(fragment.view?.findViewById<RecyclerView>(R.id.rv_fund_otc))
                    fragment.assetAdapter?.setEmptyView(R.layout.layout_emptyview)
                    fragment.view?.findViewById<RecyclerView>(R.id.rv_fund_otc)?.adapter= fragment.assetAdapter
                    fragment.assetAdapter?.setOnItemChildClickListener(CoinSelectClickListener(fragment))
                    fragment.assetAdapter?.setResultListener(OtcAssetListListener(fragment))
                }
            }
            // This runs whether or not the coin map was present. The plain cast requires the host
            // to be a MyAssetActivity, otherwise it throws ClassCastException.
            if (fragment.activity!=null && !fragment.activity!!.isFinishing && !fragment.activity!!.isDestroyed)
                (fragment.activity as MyAssetActivity).loadUserAssets()
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        super.onFailure(code, msg)
        (fragment.activity as? NewBaseActivity)?.dismissProgressDialog()
        SnackbarHelper.getInstance().showSnackbar(fragment.activity?.window?.decorView, msg,false)

    }
}
