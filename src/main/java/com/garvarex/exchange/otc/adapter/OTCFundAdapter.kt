/*
 * Lists the user's coins in the fiat-trading account, one row per AccountFundCoinMapBean, and
 * searches that list by key. convert fills each row with the logo, a rate label and three balances
 * scaled to the coin's precision plus a BTC value, or shows "*****" in all four value fields while
 * CoinDataManager's isShowAssetView is true. getFilter builds a single FundFilter over the
 * searched list. The filter never replaces the adapter's data: matches are only handed to the
 * OnFilterResultListener, so the caller must register one with setListener and re-show the list
 * itself.
 */
package com.garvarex.exchange.otc.adapter

import android.text.TextUtils
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.AccountFundCoinMapBean

import app.market.coin.CoinRateUtil
import app.main.core.data.CoinDataManager
import app.util2.AppUtils
import app.common.CommonUtils

import java.util.Locale

/**
 * 法币交易仓币种列表
 */
class OTCFundAdapter(data: ArrayList<AccountFundCoinMapBean>, searched: ArrayList<AccountFundCoinMapBean> = data) :
        BaseQuickAdapter<AccountFundCoinMapBean, BaseViewHolder>(R.layout.item_otc_fund, data), Filterable {

    /**
     * Null until setListener is called; any filter results published before then are dropped.
     */
    private var listener: OnFilterResultListener? = null
    /**
     * Created on the first getFilter call and reused afterwards, so the list it searches is fixed
     * at that moment.
     */
    private var filter: FundFilter? = null
    /**
     * Holds the constructor's list itself (the shown list unless another is given to search). The
     * filter searches this list, not whatever the adapter shows later.
     */
    private var accountCoins: ArrayList<AccountFundCoinMapBean> = searched


    fun setListener(listener: OnFilterResultListener) {
        this.listener = listener
    }

    /**
     * Every row reads the global isShowAssetView flag on each bind, so the whole list must be
     * rebound after the flag changes for the masking to take effect.
     */
    override fun convert(holder: BaseViewHolder, item: AccountFundCoinMapBean?) {
        CommonUtils.loadImage(
                mContext,
                item?.fundCoinMapBean?.coinLogo,
                holder.getView<ImageView>(R.id.img_coin_logo)
        )
        val name = item?.fundCoinMapBean?.coinName
        val builder = AppUtils.setHolderText(holder, R.id.text_coin_name, name)
        AppUtils.appendResourceString(mContext, R.string.usdt_estimates, builder, '(')
        // The label ends with the helper's current langLogo and a closing bracket after the '('
        // added above, so it follows the selected pricing currency without any per-item data.
        holder.setText(R.id.text_rate, builder.append(CoinRateUtil.helper.langLogo).append(')').toString())

        // A true flag hides the values; a false one shows the real balances in the else branch.
        if (CoinDataManager.getInstance().isShowAssetView) {
            CoinDataManager.getInstance().isShowAssetView
            //可用
            holder.getView<TextView>(R.id.text_normal_value).text = "*****"
            CoinDataManager.getInstance().isShowAssetView
            //锁仓
            holder.getView<TextView>(R.id.text_currency_value).text = "*****"
            CoinDataManager.getInstance().isShowAssetView
            //BTC
            holder.getView<TextView>(R.id.text_usdt_value).text = "*****"
            CoinDataManager.getInstance().isShowAssetView
            //资产
            holder.getView<TextView>(R.id.text_lock_value).text = "*****"
        } else {
            //可用
            val normalValue = item?.fundCoinMapBean?.normalBalance
            // Each balance is rounded to the precision CoinDataManager reports for coinName,
            // looked up with "" when the name is null, and written in plain notation rather than
            // exponent form.
            holder.setText(
                    R.id.text_normal_value, CommonUtils.toScaledDecimal(
                    normalValue,
                    CoinDataManager.getInstance()
                            .getCoinPrecision(item?.fundCoinMapBean?.coinName ?: "")
            ).toPlainString()
            )
            //资产
            val dividedBalanceValue =
                    item?.fundCoinMapBean?.lock_grant_divided_balance
            // The view named text_lock_value receives lock_grant_divided_balance, not lockBalance.
            holder.setText(
                    R.id.text_lock_value, CommonUtils.toScaledDecimal(
                    dividedBalanceValue,
                    CoinDataManager.getInstance()
                            .getCoinPrecision(item?.fundCoinMapBean?.coinName ?: "")
            ).toPlainString()
            )
            //锁仓
            val lockValue = item?.fundCoinMapBean?.lockBalance
            // lockBalance goes to the view named text_currency_value.
            holder.setText(
                    R.id.text_currency_value,
                    CommonUtils.toScaledDecimal(
                            lockValue,
                            CoinDataManager.getInstance()
                                    .getCoinPrecision(item?.fundCoinMapBean?.coinName ?: "")
                    )
                            .toPlainString()
            )
            // convertAmount returns an array and only its first element is shown; a missing
            // allBtcValuatin is converted as "0".
            val btcValue = CoinRateUtil.helper.convertAmount(
                    "BTC", item?.fundCoinMapBean?.allBtcValuatin ?: "0"
            )[0]
            holder.setText(R.id.text_usdt_value, btcValue)
        }
    }


    /**
     * The field check and the fallback in the return are there because filter is a mutable
     * nullable property that Kotlin cannot smart-cast.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = FundFilter(accountCoins)
        }
        return filter ?: FundFilter(accountCoins)
    }

    /**
     * Declared inner so publishResults can reach the adapter's listener.
     */
    inner class FundFilter(originalData: ArrayList<AccountFundCoinMapBean>) : Filter() {
        private var allItems = originalData
        /**
         * Android runs this on a worker thread, so it only builds a new list and never touches the
         * adapter.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            // 判断搜索内容是否为空
            if (TextUtils.isEmpty(constraint)) {
                // 搜索内容为空，则将最原始的数据元给过滤后的数据源
                results.values = allItems
                // An empty constraint returns the searched list itself, not a copy.
                results.count = allItems.size
            } else {
                // 过滤后的数据源
                val tempList = mutableListOf<AccountFundCoinMapBean>()
                // 判断每个字符串是否包含搜索内容
                allItems.forEach {
                    // Matching uses each item's key, not coinName, and ignores case in the default
                    // locale.
                    val originalText = it.key.lowercase(Locale.getDefault())
                    // The constraint is trimmed of control characters and spaces at both ends, so
                    // " Bt " becomes "bt" and matches a key of "BTC" (lowercased to "btc").
                    val filterText = constraint.toString().trim { char -> char <= ' ' }.lowercase(Locale.getDefault())
                    if (originalText.contains(filterText)) {
                        tempList.add(it)
                    }
                }
                // 将过滤后的数据源给results
                results.values = tempList
                results.count = tempList.size
            }
            return results
        }

        /**
         * Runs on the UI thread once filtering finishes; the adapter's own data stays unchanged.
         */
        override fun publishResults(constraint: CharSequence, filterResultData: FilterResults) {
            // 将过滤结果交给监听器
            if (filterResultData.values != null) {
                // The cast holds for both branches above: the searched list is an ArrayList and
                // mutableListOf creates one on the JVM.
                listener?.onFilterResult(filterResultData.values as ArrayList<AccountFundCoinMapBean>)
            } else {
                // Null values are reported as an empty list, so the listener always receives a
                // list.
                listener?.onFilterResult(emptyList())
            }
        }

    }

    /**
     * A fun interface, so callers can pass a lambda to setListener.
     */
    fun interface OnFilterResultListener {
        fun onFilterResult(items: List<AccountFundCoinMapBean>)
    }

}
