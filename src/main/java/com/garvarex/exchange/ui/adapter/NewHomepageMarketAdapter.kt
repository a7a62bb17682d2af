/*
 * Binds one row of the homepage market list for a trading pair bean whose name contains a slash.
 * The part of the name before the slash is highlighted. Volume and last price are formatted, or
 * shown as "--" when empty. The converted amount and change rate come from CoinRateUtil, and the
 * rate's color is chosen from the sign of the rounded percentage. Each row also subscribes to
 * CoinMarketCache.colorSelectedLiveData through one observer per view holder, kept in rowObservers
 * so that a rebound holder drops its old subscription first.
 */
package com.garvarex.exchange.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.CommonUtils
import app.coin.click.PriceTagNullSafeObserver
import app.market.coin.CoinMarketCache
import app.market.coin.CoinRateUtil
import app.leverage.ColorResolver
import app.util.SnackbarUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.newhomepage.HomepageTradeBean
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import java.math.BigDecimal

/**
 * The base adapter holds its list as Any, so convert casts each item back to HomepageTradeBean.
 */
class NewHomepageMarketAdapter(data: ArrayList<HomepageTradeBean>) :
    BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_market_detail_list, @Suppress("UNCHECKED_CAST") (data as ArrayList<Any>)
    ) {
    /**
     * Maps each view holder to the observer it currently has registered, with at most one entry
     * per holder.
     */
    private val rowObservers = HashMap<BaseViewHolder, PriceTagNullSafeObserver<Int>>()

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Holders are recycled, so the observer from the previous bind is removed before a new one
        // is added; without this, one holder would keep several observers on the same LiveData.
        rowObservers.remove(helper)?.let { CoinMarketCache.colorSelectedLiveData.removeObserver(it) }
        val homepageTradeBean = item as HomepageTradeBean?
        if (homepageTradeBean != null) {
            val name = homepageTradeBean.name
            if (!TextUtils.isEmpty(name)) {
                // Rows whose name is empty or has no slash get no new text and no new observer,
                // though any old observer was already removed above.
                if (name.contains("/")) {
                    val baseCoin =
                        name.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    // Needs text on both sides of the slash: "BTC/USDT" gives ["BTC", "USDT"], the
                    // token "BTC/USDT" and a highlighted range of 0 to 3.
                    val token = baseCoin[0] + '/' + baseCoin[1]
                    val currencypriceTv = helper.getView<TextView>(R.id.tv_unit)
                    val highlightRes = ContextCompat.getColor(mContext, R.color.white_FFFFFF)
                    // Base coin part of the pair is highlighted
                    SnackbarUtil.highlightText(
                        currencypriceTv!!,
                        token,
                        highlightRes,
                        0,
                        baseCoin[0].length,
                        true,
                        0,
                        baseCoin[0].length,
                        16,
                        0,
                        baseCoin[0].length
                    )

                    if (TextUtils.isEmpty(homepageTradeBean.vol)) {
                        helper.setText(R.id.tv_cny, mContext.getString(R.string.volume24) + "--")
                    } else {
                        helper.setText(
                            R.id.tv_cny, mContext.getString(R.string.volume24) + " " +
                                    CommonUtils.formatVolume(homepageTradeBean.vol)
                        )
                    }
                    if (TextUtils.isEmpty(homepageTradeBean.close)) {
                        helper.setText(R.id.tv_price, "--")
                    } else {
                        helper.setText(
                            R.id.tv_price,
                            CommonUtils.formatPrice(homepageTradeBean.close)
                        )
                    }
                    helper.setText(
                        R.id.tv_price_cny,
                        CoinRateUtil.formatConvertedAmount(baseCoin[1], homepageTradeBean.close)
                    )
                    val rose = homepageTradeBean.rose.toString()
                    CoinRateUtil.setRiseRateText(
                        helper.getView<SuperTextView>(
                            R.id.tv_change_rate
                        ), rose
                    )
                    val changeView = helper.getView<SuperTextView>(R.id.tv_change_rate)
                    if (changeView != null) {
                        // The rate is turned into a percentage and rounded to two places before
                        // the sign test: rose "0.0123" gives 1.23, which counts as up; "-0.004"
                        // gives -0.40, which does not; "0" gives 0.00, which counts as up.
                        val bigOrEquals = CommonUtils.roundTo(BigDecimal(rose).multiply(BigDecimal("100")).toPlainString(), 2).compareTo(BigDecimal("0")) >= 0
                        changeView.j = ColorResolver.resolveColor(bigOrEquals)
                        changeView.postInvalidate()
                    }

                    // mContext must be a MainActivity. Each row keeps one observer, which is
                    // replaced when the row is bound again.
                    val observer = PriceTagNullSafeObserver<Int>(helper, rose)
                    rowObservers[helper] = observer
                    // The observer is tied to the activity's lifecycle, so LiveData stops calling
                    // it once that activity is destroyed.
                    CoinMarketCache.colorSelectedLiveData
                        .observe(mContext as MainActivity, observer)
                }
            }
        }
    }
}
