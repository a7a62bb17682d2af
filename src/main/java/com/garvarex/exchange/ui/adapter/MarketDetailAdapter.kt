/*
 * Shows market ticks grouped into zones, with a zone header above the first row of each run of
 * equal type. Each pair name is split at the slash to style the base coin, show 24h volume, the
 * close price with a converted amount, and the change rate coloured by sign. Every such row
 * registers a PriceTagObserver on CoinMarketCache's colour LiveData; the per-holder map lets
 * convert detach the old one before a holder is reused.
 */
package com.garvarex.exchange.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.CommonUtils
import app.coin.click.PriceTagObserver
import app.leverage.ColorResolver.DepthColorProvider
import app.market.coin.CoinMarketCache
import app.market.coin.CoinRateUtil
import app.util.SnackbarUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import java.math.BigDecimal

class MarketDetailAdapter(data: ArrayList<QuotesData.Tick>) : BaseQuickAdapter<QuotesData.Tick, BaseViewHolder>(R.layout.item_market_detail, data) {
    /**
     * Same list object passed to the constructor; header decisions read the previous row's type
     * from here.
     */
    var ticks: ArrayList<QuotesData.Tick> = data
    val tickList get() = ticks

    /** The rows shown, as the favourites page reads them. */
    val dataList: List<QuotesData.Tick>
        get() = data

    /** The price tag observer currently attached for each row holder. */
    private val priceTagObservers = HashMap<BaseViewHolder, PriceTagObserver<Int>>()

    override fun convert(helper: BaseViewHolder, item: QuotesData.Tick?) {
        // Detaching first keeps one observer per holder; otherwise a recycled holder would still
        // be updated for the row it showed before.
        priceTagObservers.remove(helper)?.let { CoinMarketCache.lookup.colorSelectedLiveData.removeObserver(it) }
        val itemName = item?.name
        if (!TextUtils.isEmpty(itemName)) {
            val mainZone = mContext.getString(R.string.transaction_text_mainZone)
            val innovationZone = mContext.getString(R.string.market_text_innovationZone)
            val observeZone = mContext.getString(R.string.market_text_observeZone)
            // 如果是第一条，则显示header
            if (helper.adapterPosition == 0) {
                helper.setGone(R.id.header_up, true)
                when (item?.type) {
                    0 -> helper.setText(R.id.tv_header_title, mainZone)
                    1 -> helper.setText(R.id.tv_header_title, innovationZone)
                    2 -> helper.setText(R.id.tv_header_title, observeZone)
                }
            } else {
                val lastType = ticks[helper.adapterPosition - 1].type
                // 相同部分不需要显示
                if (item?.type == lastType) {
                    helper.setGone(R.id.header_up, false)
                } else {
                    helper.setGone(R.id.header_up, true)
                    when (item?.type) {
                        0 -> helper.setText(R.id.tv_header_title, mainZone)
                        1 -> helper.setText(R.id.tv_header_title, innovationZone)
                        2 -> helper.setText(R.id.tv_header_title, observeZone)
                    }
                }
            }

            // Names without a slash get no coin, price or rate binding and no observer.
            if (itemName!!.contains("/")) {
                // "BTC/USDT" gives [BTC, USDT]; the name needs text after the slash, since
                // datas[1] is read.
                val datas = itemName.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val quote = StringBuilder(datas[0]).append("/").append(datas[1]).toString()
                SnackbarUtil.applyName(helper.getView<TextView>(R.id.tv_coin_name)!!, quote,
                        ContextCompat.getColor(mContext, R.color.market_coin_name), 0, datas[0].length, true, 0,
                        datas[0].length, 16, 0, datas[0].length)

                if (TextUtils.isEmpty(item?.vol)) {
                    helper.setText(R.id.tvAmount, mContext.getString(R.string.aoke_common_transaction_amount_24h) + " --")
                } else {
                    helper.setText(R.id.tvAmount, mContext.getString(R.string.aoke_common_transaction_amount_24h) + " " + CommonUtils.formatVolume(item!!.vol))
                }
                if (TextUtils.isEmpty(item?.close)) {
                    helper.setText(R.id.tv_close, "--").setGone(R.id.measure_content, false)
                } else {
                    helper.setText(R.id.tv_close, CommonUtils.formatPrice(item!!.close)).setGone(R.id.measure_content, true)
                            .setText(R.id.measure_content, CoinRateUtil.helper.formatConvertedAmount(datas[1], item.close))
                }
                val bigDecimal = item?.rose.toString()
                CoinRateUtil.helper.setRiseRateText(helper.getView(R.id.tv_rose), bigDecimal)
                // 涨跌颜色配置
                helper.getView<SuperTextView>(R.id.tv_rose)?.let {
                    it.j = DepthColorProvider.resolve(
                            CommonUtils.formatScale(BigDecimal(bigDecimal).multiply(BigDecimal("100")).toPlainString(), 2) >= BigDecimal("0"))
                    // j is set directly, so postInvalidate is needed to redraw the view with the
                    // new colour.
                    it.postInvalidate()
                }
                val priceTagObserver = PriceTagObserver<Int>(helper, bigDecimal)
                priceTagObservers[helper] = priceTagObserver
                // The cast requires the context to be MainActivity; the observer stays until a
                // later convert removes it or the activity's lifecycle ends.
                CoinMarketCache.lookup.colorSelectedLiveData.observe((mContext as MainActivity), priceTagObserver)
            }
        }
    }
}
