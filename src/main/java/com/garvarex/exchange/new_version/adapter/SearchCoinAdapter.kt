/*
 * Binds market ticks to search result rows: it colours the base symbol of each pair, shows an area
 * header at the start of each run of same-type ticks when isNeedArea is set, and tints the close
 * price by the sign of rose. Its Filter narrows the tick list by base symbol on a worker thread
 * and hands the matches to resultListener. Filtering never replaces the adapter's own list, so the
 * listener has to apply the result.
 */
package com.garvarex.exchange.new_version.adapter

import android.text.TextUtils
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import app.common.CommonUtils
import app.util.SnackbarUtil
import app.leverage.ColorResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.QuotesData

class SearchCoinAdapter(
    var data: ArrayList<QuotesData.Tick>,
    var isNeedArea: Boolean
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.search_coin_item, data), Filterable {

    interface SearchResultListener {

        /**
         * Receives the matches of each filter pass, or the full list when the query is empty.
         */
        fun onResults(results: MutableList<QuotesData.Tick>)
    }

    /** The listener's name as Java implementers write it. */
    interface OnSearchResultListener : SearchResultListener

    private val tag = SearchCoinAdapter::class.java.simpleName

    /**
     * This is the only way filter results leave the adapter, so with no listener set a filter pass
     * has no visible effect.
     */
    var resultListener: SearchResultListener? = null

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // A row whose item is null, or whose name is empty or has no slash, keeps whatever its
        // recycled view last showed.
        val data = item as QuotesData.Tick? ?: return
        val name = data.name
        if (TextUtils.isEmpty(name)) {
            return
        }
        if (name != null && name.contains("/")) {
            val splits = name.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // For "BTC/USDT", splits is ["BTC","USDT"], the text stays "BTC/USDT" and the
            // highlighted span runs from 0 to 3, covering the base symbol, in the grass colour.
            val coinPair = splits[0] + "/" + splits[1]
            SnackbarUtil.setHighlight(
                holder.getView(R.id.name),
                coinPair,
                ContextCompat.getColor(mContext, R.color.grass),
                0,
                splits[0].length,
                true,
                0,
                splits[0].length,
                16,
                0,
                splits[0].length
            )
            val spot = mContext.getString(R.string.coin_title_spot)
            val innovation = mContext.getString(R.string.coin_title_innovation)
            val zone = mContext.getString(R.string.coin_title_zone)
            // A header shows for the first row and for any row whose type differs from the row
            // above. In this adapter library, setGone(id, true) makes a view visible and false
            // hides it. Types other than 0, 1 and 2 show the header but leave its title text as it
            // was.
            if (isNeedArea) {
                if (holder.adapterPosition == 0) {
                    holder.setGone(R.id.area_container, true)
                    holder.setGone(R.id.area_top, true)
                    when (data.type) {
                        0 -> holder.setText(R.id.area_title, spot)
                        1 -> holder.setText(R.id.area_title, innovation)
                        2 -> holder.setText(R.id.area_title, zone)
                    }
                } else {
                    if (this.data.size <= holder.adapterPosition) {
                        return
                    }
                    // Compares with the previous row in data, so each type gets a single header
                    // only when its rows are contiguous.
                    val lastData = this.data[holder.adapterPosition - 1]
                    if (lastData.type != data.type) {
                        holder.setGone(R.id.area_container, true)
                        holder.setGone(R.id.area_top, true)
                        when (data.type) {
                            0 -> holder.setText(R.id.area_title, spot)
                            1 -> holder.setText(R.id.area_title, innovation)
                            2 -> holder.setText(R.id.area_title, zone)
                        }
                    } else {
                        holder.setGone(R.id.area_container, false)
                        holder.setGone(R.id.area_top, false)
                    }
                }
            }


            if (TextUtils.isEmpty(data.close)) {
                holder.setText(R.id.close, "--")
            } else {
                holder.setText(R.id.close, CommonUtils.formatNumber(data.close))
            }
            val rose = data.rose
            // A rose of exactly 0 counts as rising and takes the same colour as a gain.
            holder.setTextColor(
                R.id.close,
                ColorResolver.depthColorProvider.getColor(rose >= 0)
            )
        }
    }


    override fun getFilter(): Filter {
        return SearchCoinFilter(data)
    }


    /**
     * 创建Filter
     */
    internal inner class SearchCoinFilter(var originalData: ArrayList<QuotesData.Tick>) :
        Filter() {

        /**
         * Matches the trimmed, lower-cased query as a substring of the part before the slash only,
         * so "usd" finds "USDT/BTC" but not "BTC/USDT". An empty query returns originalData
         * itself, not a copy.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()

            if (TextUtils.isEmpty(constraint)) {
                val data = originalData
                results.values = data
                results.count = data.size
            } else {
                val filteredData = ArrayList<QuotesData.Tick>()
                for (tick in originalData) {
                    val split = tick.name.split("/")
                    if (split[0].toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                        filteredData.add(tick)
                    }
                }

                results.values = filteredData
                results.count = filteredData.size
            }



            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            if (results.values != null) {
                // Null values still notify the listener, with an empty list.
                resultListener?.onResults(results.values as ArrayList<QuotesData.Tick>)
            } else {
                resultListener?.onResults(arrayListOf())
            }

        }
    }
}
