/*
 * Shows deposit-asset rows, one per coin, and lets a search narrow them by coin symbol through an
 * Android Filter. The filter is made on the first getFilter call and keeps the list filteredData
 * held at that moment as the set it searches from then on. Each published result replaces
 * filteredData and goes to resultListener before the adapter is told to redraw. Subclasses add to
 * row binding through onConvert.
 */
package com.garvarex.exchange.ui.adapter

import android.text.TextUtils
import android.widget.Filter
import android.widget.Filterable
import app.common.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.DepositAssetBean

/**
 * 标记币种检索的结果逻辑，各方法的执行顺序为
 *   1. getFilter()        控件通过adapter创建对应filter
 *   2. performFiltering() 获取过滤结果
 *   3. publishResults()   回填过滤结果
 *   4. notifyDataSetChanged() 更新界面数据
 */
open class AssetBibaoAdapter(
        data: ArrayList<DepositAssetBean.DepositCoinMap>
) : BaseQuickAdapter<DepositAssetBean.DepositCoinMap, BaseViewHolder>(R.layout.aoke_recharge_search_item, data), Filterable {
    /**
     * Starts as the same list object the adapter was built with; publishResults swaps in each
     * filter result.
     */
    var filteredData: ArrayList<DepositAssetBean.DepositCoinMap> = data
    private var currentFilter: BibaoFilter? = null
    @JvmField var resultListener: FilterResultListener? = null

    /** Binds the coin, its deposit, locked and total balances; the transfer entry goes to the item-child listener. */
    override fun convert(helper: BaseViewHolder, item: DepositAssetBean.DepositCoinMap?) {
        helper.setText(R.id.text_coin_name, item?.coinSymbol ?: "")
        helper.setText(R.id.text_normal_value, CommonUtils.toDecimal(item?.depositBalance).toString())
        helper.setText(R.id.text_lock_value, CommonUtils.toDecimal(item?.lockBalance).toString())
        helper.setText(R.id.text_currency_value, CommonUtils.toDecimal(item?.totalBalance).toString())
        helper.addOnClickListener(R.id.otc_transfer)
        // Called after the base fields are set, so an override can overwrite any of them for the
        // same row.
        onConvert()
    }

    override fun getFilter(): Filter {
        if (currentFilter == null) {
            currentFilter = BibaoFilter(filteredData)
        }
        return currentFilter ?: BibaoFilter(filteredData)
    }

    /**
     * Subclasses add to a row's binding here.
     */
    open fun onConvert() {}

    interface FilterResultListener {

        fun onFilterResults(results: ArrayList<DepositAssetBean.DepositCoinMap>)
    }

    private inner class BibaoFilter(var originalData: ArrayList<DepositAssetBean.DepositCoinMap>) : Filter() {
        /**
         * Runs on the Filter's worker thread; an empty constraint returns the original list object
         * itself, unfiltered.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val localResults = FilterResults()
            if (TextUtils.isEmpty(constraint)) {
                localResults.values = originalData
                localResults.count = originalData.size
            } else {
                val filterList = ArrayList<DepositAssetBean.DepositCoinMap>()
                originalData.forEach {
                    // Case-insensitive substring test after trimming characters up to space from
                    // both ends of the query, so " bt " finds BTC but not ETH.
                    if (it.coinSymbol.toLowerCase().contains(constraint.toString().trim { c -> c <= ' ' }.toLowerCase())) {
                        filterList.add(it)
                    }
                }
                localResults.values = filterList
                localResults.count = filterList.size
            }
            return localResults
        }

        override fun publishResults(charSequence: CharSequence, filteredResults: FilterResults) {
            // Both branches of performFiltering store an ArrayList, so this cast holds for results
            // this filter produced.
            filteredData = filteredResults.values as ArrayList<DepositAssetBean.DepositCoinMap>
            this@AssetBibaoAdapter.resultListener?.onFilterResults(filteredData)
            this@AssetBibaoAdapter.notifyDataSetChanged()
            this@AssetBibaoAdapter.notifyItemRangeChanged(0, this@AssetBibaoAdapter.filteredData.size)
        }
    }
}
