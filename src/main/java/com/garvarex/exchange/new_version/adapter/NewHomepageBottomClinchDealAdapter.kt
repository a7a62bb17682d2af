/*
 * Binds one homepage trade row: the symbol, a price looked up by symbol in CoinRateUtil's current
 * rates, and a shortened trade volume. The price falls back to "0.0" when no rate is stored and is
 * then formatted with the helper's coin precision. A volume that is empty or fails
 * CommonUtils.isValidNumber shows "--".
 */
package com.garvarex.exchange.new_version.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.newhomepage.HomepageTradeBean
import app.market.coin.CoinRateUtil
import app.common.CommonUtils
import java.math.BigDecimal

class NewHomepageBottomClinchDealAdapter(data: ArrayList<HomepageTradeBean>) :
        BaseQuickAdapter<HomepageTradeBean, BaseViewHolder>(R.layout.item_rv_clinch_deal, data) {
    override fun convert(helper: BaseViewHolder, item: HomepageTradeBean?) {
        helper.setText(R.id.tv_coinType, item?.symbol)

        val coinRateUtil = CoinRateUtil.helper
        var price = "0.0"
        // The same symbol string is both displayed and used as the key into the rate map.
        var symbol = item?.symbol ?: "0.0"
        coinRateUtil.currentRates?.let {
            if (it.containsKey(symbol)) {
                price = it[symbol] ?: "0.0"
            }
        }
        // The price, including the "0.0" fallback, is always passed through divForPrecision with
        // coinPrecision before display.
        price = CommonUtils.divForPrecision(
            price, coinRateUtil.coinPrecision.toInt()
        ).toPlainString()
        helper.setText(R.id.tv_price, price)
        var volume = item?.volume.toString()

        var showStr = "--"

        if (!TextUtils.isEmpty(volume) && CommonUtils.isValidNumber(volume)) {

            val THOUSAND = BigDecimal("1000")
            val MILLION = BigDecimal("1000000")
            val BILLION = BigDecimal("1000000000")

            val b = BigDecimal(volume)
            showStr = BigDecimal(volume).toPlainString()
            // The bands are: below 1000, then 1000 up to one million as K, at least one billion as
            // B, and one million up to one billion as M. Division uses scale 2 with BigDecimal
            // rounding mode 1, which is ROUND_DOWN, so 15678 gives "15.67K" and 1234567 gives
            // "1.23M". A whole number under 1000, such as 250, is shown as it stands.
            if (b.compareTo(THOUSAND) < 0) {
                if (showStr.contains(".") || showStr == "0") {
                    //BigDecimal 小于 1000 的情况就用格式化 2位小数
                    showStr = CommonUtils.divForPrecision(volume, 2).toPlainString()
                }
            } else if ((b.compareTo(THOUSAND) == 0 || b.compareTo(THOUSAND) == 1) && b.compareTo(
                    MILLION
                ) == -1
            ) {
//格式化成2位小数的K
                showStr = b
                    .divide(THOUSAND, 2, 1).toString() + "K"
            } else if (b.compareTo(BILLION) >= 0) {
                // The billion test comes before the million test, so 2500000000 gives "2.50B"
                // rather than a large M value.
                showStr = b
                    .divide(BILLION, 2, 1).toString() + "B"
            } else if (b.compareTo(MILLION) >= 0) {
//格式化成2位小数的M
                showStr = b
                    .divide(MILLION, 2, 1).toString() + "M"
            } else {
                showStr = CommonUtils.formatNormal("")
            }
        }

        helper.setText(
            R.id.tv_dealCapital,
            showStr
        )
    }
}
