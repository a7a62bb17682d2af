/*
 * Rows are bound from each CoinMap, or masked with asterisks while CoinMarketCache's
 * isShowAssetView flag is set. Searching runs through one lazily created AssetFilter that reads
 * the search list, not the shown data, and never changes the adapter itself. The matches go to the
 * registered ResultListener, which decides what to show.
 */
package com.garvarex.exchange.otc.adapter

import android.text.TextUtils
import android.widget.Filter
import android.widget.Filterable
import app.market.coin.CoinMarketCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.OTCAssetBean
import java.util.Locale

/**
 * P2P (OTC) account coin list: available, locked and total per coin with its BTC valuation,
 * masked while balances are hidden. Its filter searches the coin symbols and hands the result to
 * the ResultListener.
 */
class OTCAssetAdapter(data: ArrayList<OTCAssetBean.CoinMap>, searched: ArrayList<OTCAssetBean.CoinMap> = data) :
    BaseQuickAdapter<OTCAssetBean.CoinMap, BaseViewHolder>(R.layout.item_otc_fund, data), Filterable {

    private var resultListener: ResultListener? = null
    /**
     * Defaults to the shown list, so without a separate list the filter searches what is
     * displayed.
     */
    private val allCoins: ArrayList<OTCAssetBean.CoinMap> = searched
    private var filter: AssetFilter? = null

    fun setResultListener(listener: ResultListener) {
        resultListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: OTCAssetBean.CoinMap?) {
        // A null item shows an empty name and 0 in every amount.
        holder.setText(R.id.text_coin_name, item?.coinSymbol ?: "")
        holder.setText(R.id.text_rate, "BTC")
        if (CoinMarketCache.getInstance().isShowAssetView) {
            holder.setText(R.id.text_normal_value, "*****")
            holder.setText(R.id.text_currency_value, "*****")
            holder.setText(R.id.text_lock_value, "*****")
            holder.setText(R.id.text_usdt_value, "*****")
        } else {
            holder.setText(R.id.text_normal_value, item?.normal ?: "0")
            holder.setText(R.id.text_currency_value, item?.lock ?: "0")
            holder.setText(R.id.text_lock_value, item?.total_balance ?: "0")
            holder.setText(R.id.text_usdt_value, item?.btcValuation ?: "0")
        }
    }

    override fun getFilter(): Filter {
        // Created on first request and reused afterwards.
        return filter ?: AssetFilter().also { filter = it }
    }

    /** Case-insensitive substring match on the coin symbol, over the list given to search at creation. */
    inner class AssetFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // Filter runs this on a worker thread, so the list is copied first and the search
            // works on the copy.
            val snapshot = ArrayList(allCoins)
            // Emptiness is checked before trimming, so a query of spaces trims to "" and returns
            // all coins, since every symbol contains "".
            if (constraint == null || TextUtils.isEmpty(constraint)) {
                results.values = snapshot
                results.count = snapshot.size
            } else {
                // Example: " Usd " becomes "usd" and matches USDT and USDC but not BTC.
                val query = constraint.toString().trim().lowercase(Locale.getDefault())
                val matches = snapshot.filter { it.coinSymbol.lowercase(Locale.getDefault()).contains(query) }
                results.values = ArrayList(matches)
                results.count = matches.size
            }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Null or unexpected results become an empty list; with no listener set the result is
            // dropped.
            val list = results?.values as? ArrayList<OTCAssetBean.CoinMap> ?: ArrayList()
            resultListener?.onResults(list)
        }
    }

    interface ResultListener {
        fun onResults(list: ArrayList<OTCAssetBean.CoinMap>)
    }
}
