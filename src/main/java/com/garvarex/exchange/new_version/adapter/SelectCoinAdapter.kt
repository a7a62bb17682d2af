/*
 * Lists fund coins with logo and name. For the "withdraw" coinType it also shows each coin's
 * balance and its value converted from the BTC valuation. Its Filter matches the query against
 * coin names and stores the matches in filteredData before passing them to resultListener, while
 * the list the adapter renders stays unchanged.
 */
package com.garvarex.exchange.new_version.adapter

import android.text.TextUtils
import android.widget.Filter
import android.widget.Filterable
import app.common.CommonUtils
import app.main.core.data.CoinDataManager
import app.market.coin.CoinRateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.FundCoinInfoBean

class SelectCoinAdapter(
    val data: ArrayList<FundCoinInfoBean>,
    val coinType: String
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.select_coin_item, data), Filterable {


    interface SelectResultListener {

        fun onResults(results: ArrayList<FundCoinInfoBean>)
    }

    private val tag = SelectCoinAdapter::class.java.simpleName

    @JvmField var resultListener: SelectResultListener? = null

    /**
     * Holds the last published filter result; after an empty query it is the same list object as
     * data.
     */
    @JvmField var filteredData = ArrayList<FundCoinInfoBean>()

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val data = item as FundCoinInfoBean?
        CommonUtils.loadImage(mContext,data?.coinLogo,holder.getView(R.id.coin_logo))
        holder.setText(R.id.coin_name, data?.coinName)
        // 提现币种才需要显示
        if (coinType == "withdraw") {
            holder.setGone(R.id.coin_amount, true)
            holder.setGone(R.id.coin_value, true)

            // The amount is normalBalance multiplied by the coin's precision from CoinDataManager,
            // printed with toPlainString so no exponent form appears.
            val normalBalance = data?.normalBalance
            val precision = CoinDataManager.getInstance().getCoinPrecision(data?.coinName?:"")
            holder.setText(R.id.coin_amount, CommonUtils.multiply(normalBalance,precision).toPlainString())

            // A missing BTC valuation is treated as "0". Only the first element of the converted
            // amount is shown, after the language's currency logo.
            val allBtcValuatin = data?.allBtcValuatin ?: "0"
            val exchangeAmount = "BTC"?.let {
                CoinRateUtil.helper.convertAmount(it, allBtcValuatin)

            }

            holder.setText(R.id.coin_value,CoinRateUtil.helper.getLangLogo()+exchangeAmount?.get(0))
        } else {
            // Other coin types hide both balance views, which also clears them on recycled rows.
            holder.setGone(R.id.coin_amount, false)
            holder.setGone(R.id.coin_value, false)
        }
    }


    override fun getFilter(): Filter {
        return SelectCoinFilter(data)
    }


    /**
     * 创建Filter
     */
    internal inner class SelectCoinFilter(var originalData: ArrayList<FundCoinInfoBean>) :
        Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()

            // 输入内容为空则显示全部
            if (TextUtils.isEmpty(constraint)) {
                // data here is the adapter's list, which getFilter also passes as originalData, so
                // an empty query yields every coin.
                val data = data
                results.values = data
                results.count = data.size
            } else {
                val filteredData = ArrayList<FundCoinInfoBean>()
                for (fundCoinInfoBean in originalData) {
                    // Does a case-insensitive substring match on the whole coin name. Each entry
                    // needs a non-null coinName, because !! throws otherwise.
                    if (fundCoinInfoBean.coinName!!.toLowerCase().contains(
                            constraint.toString().trim().toLowerCase()
                        )
                    ) {
                        filteredData.add(fundCoinInfoBean)
                    }
                }

                results.values = filteredData
                results.count = filteredData.size
            }


            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                // A failed cast is caught and printed, leaving filteredData and the listener
                // untouched.
                filteredData = results.values as ArrayList<FundCoinInfoBean>

                resultListener?.onResults(filteredData)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }
}
