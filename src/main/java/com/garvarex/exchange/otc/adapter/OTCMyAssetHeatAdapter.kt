/*
 * Binds the header cards of the OTC asset page, each an OTCMyAssetBean. The item's title, compared
 * with localized strings, picks the card's label and background. Amounts are masked while
 * isShowAssetView is true; otherwise both balances are converted through CoinRateUtil, their first
 * results are summed, and the sum is shown both formatted and divided by the current "BTC" rate.
 */
package com.garvarex.exchange.otc.adapter

import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.bean.OTCMyAssetBean

import app.market.coin.CoinRateUtil
import app.main.core.data.CoinDataManager
import app.common.CommonUtils

import java.util.ArrayList

class OTCMyAssetHeatAdapter(data: ArrayList<OTCMyAssetBean>) :
        BaseQuickAdapter<OTCMyAssetBean, BaseViewHolder>(R.layout.item_otc_my_asset_head_view, data) {
    override fun convert(holder: BaseViewHolder, item: OTCMyAssetBean?) {
        val layout = holder.getView<RelativeLayout>(R.id.otc_home_asset_root)
        // Titles are compared with the strings of the current locale, so a title made under
        // another language falls through to the else branch.
        when (item?.title) {
            mContext.getString(R.string.total_holdings_amount) -> {
                // "(BTC)".replace("BTC", symbol) puts the item's own symbol in brackets, e.g.
                // "(ETH)" for ETH; the !! throws if totalBalanceSymbol is null.
                holder.setText(
                        R.id.otc_home_asset_type_title,
                        mContext.getString(R.string.otc_funding) + "(BTC)".replace("BTC", item?.totalBalanceSymbol!!)
                )
                layout?.setBackgroundResource(R.mipmap.otc_num_bg_blue)
            }
            mContext.getString(R.string.order_pending) -> {
                holder.setText(
                        R.id.otc_home_asset_type_title,
                    (mContext.getString(R.string.otc_entrust) + "(BTC)".replace("BTC", item?.totalBalanceSymbol!!))
                )
                layout?.setBackgroundResource(R.drawable.otc_num_bg_nor)
            }
            else -> {
                holder.setText(
                        R.id.otc_home_asset_type_title,
                        mContext.getString(R.string.otc_available) + "(BTC)".replace("BTC", item?.totalBalanceSymbol!!)
                )
                layout?.setBackgroundResource(R.mipmap.otc_num_bg_normal)
            }
        }
        val binance_rate = item?.totalBalanceSymbol
        val totalBalance = item?.totalBalance
        if (CoinDataManager.getInstance().isShowAssetView) {
            holder.getView<TextView>(R.id.otc_home_usdt_dot_text).text = "*****"
            holder.getView<TextView>(R.id.otc_home_cny_dot_text).text = "*****"
            holder.getView<TextView>(R.id.otc_home_us).text = "*****"
            holder.getView<TextView>(R.id.otc_home_usd).text = "*****"
        } else {
            // Both formatted strings are shown as they are, independent of the summed value
            // computed below.
            val BTCConvertMoney = CoinRateUtil.helper.formatConvertedAmount(item?.totalBalanceSymbol!!, item.totalBalance)
            val USDTConvertMoney = CoinRateUtil.helper.formatConvertedAmount(item.totalFiatBalanceSymbol, item.totalFiatBalance)
            val BTCResult = CoinRateUtil.helper.convertAmount(item.totalBalanceSymbol, item.totalBalance)
            val USDTResult = CoinRateUtil.helper.convertAmount(item.totalFiatBalanceSymbol, item.totalFiatBalance)
            // The first element of each conversion is parsed as a Double, e.g. "100" and "50" give
            // 150.0; a non-numeric value throws NumberFormatException.
            val magnification = BTCResult[0].toDouble() + USDTResult[0].toDouble()
            // The sum is formatted with the symbol found in the BTC conversion's second element.
            val USDCovVertMoney = CoinRateUtil.helper.formatConvertedAmount(BTCResult[1], magnification.toString())
            val cnyPrice = "BTC"
            // The rate stored under "BTC" is used, or "0.0" when the map or entry is missing.
            val btcRate = CoinRateUtil.helper.currentRates
                    ?.get(cnyPrice) ?: "0.0"
            var CNYCovVertMoney = magnification.toString()
            CNYCovVertMoney = if (TextUtils.isEmpty(CNYCovVertMoney) || CNYCovVertMoney == "--")
                "0"
            else {
                // The summed value is divided by that rate via CommonUtils.div, rounded to 8
                // places and turned into a plain string.
                val rateMagnification = CommonUtils.div(CNYCovVertMoney, btcRate).toString()
                CommonUtils.formatE2String(CommonUtils.scale(rateMagnification, 8).toString())
            }
            // The view named otc_home_usdt_dot_text gets the rate quotient and
            // otc_home_cny_dot_text gets the formatted sum.
            holder.setText(R.id.otc_home_usdt_dot_text, CNYCovVertMoney)
            holder.setText(R.id.otc_home_cny_dot_text, USDCovVertMoney)
            holder.setText(R.id.otc_home_us, BTCConvertMoney)
            holder.setText(R.id.otc_home_usd, USDTConvertMoney)
        }

    }
}
