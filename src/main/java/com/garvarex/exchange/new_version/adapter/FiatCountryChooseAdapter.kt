/*
 * Backs a searchable country and fiat currency picker: the list holds header sections and currency
 * rows, and each currency row shows its currency code and country image. Searching goes through
 * getFilter. Each DataFilter it returns matches against the list given to the constructor and
 * ignores any earlier result. publishResults stores the matches in displayData and passes them to
 * filterCallback. The adapter's own bound list is not swapped here, so the registered callback
 * decides what the user sees.
 */
package com.garvarex.exchange.new_version.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fiat.FiatCurrencyCountryBean
import app.common.CommonUtils
import java.util.ArrayList
import java.util.Locale

class FiatCountryChooseAdapter(mActivity: Activity, mOriginData: List<FiatCountryChooseAdapter.MySection>) :
    BaseSectionQuickAdapter<FiatCountryChooseAdapter.MySection, BaseViewHolder>(R.layout.item_list_fiat_choose, R.layout.item_list_head, mOriginData), Filterable {

    /**
     * Only assigned at construction, so every search starts again from the full list rather than
     * narrowing the last result.
     */
    private var sourceData: List<MySection> = mOriginData
    /**
     * Holds the latest filter result; until a filter runs it is the same list as the constructor
     * data.
     */
    var displayData: List<MySection> = mOriginData
    var filterCallback: FilterCallback? = null

    private val activity: Activity = mActivity

    override fun convertHead(helper: BaseViewHolder?, item: MySection?) {
        helper!!.setText(R.id.history_month, item?.header)
    }

    override fun convert(helper: BaseViewHolder?, item: MySection?) {
        val itemData = item?.t
        if (itemData != null) {
            helper!!.setText(R.id.item_fiat_currency, itemData.fiatCurrency)
            CommonUtils.loadImage(activity, itemData.countryUrl, helper.getView<View>(R.id.item_fiat_icon) as AppCompatImageView)
        }
    }

    /**
     * A new filter is built on each call, bound to the full source list.
     */
    override fun getFilter(): Filter = DataFilter(sourceData)

    interface FilterCallback {
        fun onFiltered(list: List<MySection>)
    }

    inner class DataFilter(var originalData: List<MySection>) : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            //过滤过的结果
            val results = FilterResults()
            // An empty query returns the whole source list, headers included, which restores the
            // unfiltered view.
            if (TextUtils.isEmpty(charSequence)) {
                val datas: List<MySection>? = originalData
                results.values = datas
                results.count = datas!!.size
            } else {
                // Surrounding spaces are trimmed and both sides are lowercased, so " us " matches
                // a row whose country is "United States" and currency is "USD", because the joined
                // text "united statesusd" contains "us".
                val newContent = charSequence.toString().trim()

                val filterContent: MutableList<MySection> = mutableListOf()
                for (rong in originalData!!) {
                    //去除空格,大写转小写
                    /*去内容匹配数据*/
                    val b = rong.t?.run {
                        (this.country + this.fiatCurrency).lowercase(Locale.getDefault())
                            .contains(
                                newContent.lowercase(Locale.getDefault())
                            )
                    }
                    // Header sections carry no bean, so b is null and headers never appear in a
                    // non-empty search result.
                    if (b == true) {
                        //添加该数据
                        filterContent.add(rong)
                    }
                }
                results.values = filterContent
                results.count = filterContent.size
            }
            return results
        }

        override fun publishResults(charSequence: CharSequence, results: FilterResults) {
            //通知数据搜索完成
            if (results.values != null) {
                // displayData keeps its previous value if the result holds no values, so the
                // callback then receives the older list again.
                displayData = results.values as ArrayList<MySection>
            }
            filterCallback?.onFiltered(displayData)
        }

    }

    /**
     * Wraps either a header title or one currency bean, so one list can hold both the section
     * headers and the rows convertHead and convert bind.
     */
    class MySection : SectionEntity<FiatCurrencyCountryBean> {
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
        constructor(sectionItemBean: FiatCurrencyCountryBean) : super(sectionItemBean)
    }

    private val tag = FiatCountryChooseAdapter::class.java.simpleName
}
