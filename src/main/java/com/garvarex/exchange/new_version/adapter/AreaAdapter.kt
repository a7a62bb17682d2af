/*
 * Shows country entries with their name and dialing code, and filters them by a typed query.
 * getFilter builds an AreaFilter over the full list given at construction. performFiltering
 * matches the query against each name and dialing code, and publishResults stores the matches and
 * hands them to the registered OnResultsListener. The filter does not replace the adapter's
 * displayed data itself, so the listener has to apply the list it receives.
 */
package com.garvarex.exchange.new_version.adapter

import android.text.TextUtils
import android.widget.Filter
import android.widget.Filterable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.CountryInfo
import java.util.Locale

class AreaAdapter(data: ArrayList<CountryInfo>) :
    BaseQuickAdapter<CountryInfo, BaseViewHolder>(R.layout.holder_area, data), Filterable {

    private val tag = AreaAdapter::class.java.simpleName

    /**
     * Register before filtering: results published while no listener is set are stored but
     * delivered to nobody.
     */
    fun setOnResultsListener(listener: OnResultsListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: CountryInfo?) {
        helper?.setText(R.id.tx_name, item?.nameAdapterLanguage)
        helper?.setText(R.id.tx_num, item?.dialingCode)
    }

    override fun getFilter(): Filter {
        // Each call builds a new filter over allData, the constructor list, so a query always runs
        // against the full set and not against earlier matches.
        return AreaFilter(allData)
    }

    interface OnResultsListener {
        fun onFilterResults(filterList: ArrayList<CountryInfo>)
    }

    /*构建 Filter 对象，按名称或区号筛选数据*/
    inner class AreaFilter(var oriData: ArrayList<CountryInfo>) : Filter() {
        override fun performFiltering(p0: CharSequence): FilterResults {
            val result =
                FilterResults()
            val allDataSize = oriData.size
            // An empty query returns the original list object itself, not a copy.
            if (TextUtils.isEmpty(p0)) {
                result.values = oriData
                result.count = oriData.size
            } else {
                val filterData = ArrayList<CountryInfo>()
                for ((index, item) in oriData.withIndex()) {
                    // The query is trimmed and lowercased, so " Chi " becomes "chi" and matches
                    // "China". Dialing codes are compared as they are, so "86" matches "+86".
                    val name = p0.toString().trim().lowercase(Locale.getDefault())
                    val nameChinese = item.getNameAdapterLanguage().lowercase(Locale.getDefault())
                    if (nameChinese.contains(name)
                        || item.getDialingCode().contains(name)
                    ) {
                        // An entry equal to one already collected is not added twice.
                        if (!filterData.contains(item))
                            filterData.add(item)
                    }

                }
                result.values = filterData
                result.count = filterData.size
            }
            return result
        }

        override fun publishResults(p0: CharSequence, p1: FilterResults) {
            // Null values keep the previous filteredData, and the listener is still called with
            // it.
            p1.values?.let {
                filteredData = it as ArrayList<CountryInfo>
            }
            listener?.onFilterResults(filteredData)
        }

    }

    /**
     * filteredData and allData both start as the same constructor list.
     */
    private var filteredData: ArrayList<CountryInfo> = data
    var listener: OnResultsListener? = null
    private var allData: ArrayList<CountryInfo> = data

}
