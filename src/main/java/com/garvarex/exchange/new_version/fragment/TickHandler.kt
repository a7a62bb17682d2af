/*
 * Applies one ticker socket message to the trade screen: the "tick" object is parsed into
 * QuotesData.Tick inside the Anko async block, then the UI work runs on the main thread. There,
 * ticks whose channel is not the current pair's K-line channel are ignored, the close price is
 * coloured by the sign of rose and written formatted, an empty unfocused price field is prefilled
 * with the close, and a converted close is shown for the pair's quote currency.
 */
package com.garvarex.exchange.new_version.fragment

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import app.leverage.ColorResolver
import app.market.coin.CoinRateUtil
import com.google.gson.Gson
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.new_version.view.depth.HorizontalDepthLayout
import com.garvarex.exchange.new_version.view.depth.VerticalDepthLayout
import app.common.CommonUtils
import app.util.MarketSubscriptionFactory
import org.jetbrains.anko.AnkoAsyncContext
import org.json.JSONObject

/**
 * A function object handed to Anko's async; it keeps the fragment and the raw message.
 */
internal class TickHandler(
    private val fragment: CVCTradeFragment,
    private val jsonObj: JSONObject,

    ) : (AnkoAsyncContext<CVCTradeFragment>) -> Unit {

    override fun invoke(it: AnkoAsyncContext<CVCTradeFragment>) {

        // Parsing runs in invoke, before switching to the UI thread.
        val tickData = Gson().fromJson(jsonObj.optJSONObject("tick").toString(), QuotesData.Tick::class.java)

        fragment.requireActivity().runOnUiThread(object : Runnable {
            override fun run() {
                // A tick the old pair sent before a pair switch, reaching the screen after it, shows nothing.
                if (jsonObj.optString("channel") != MarketSubscriptionFactory.KLineRequests.getKLineLink(fragment.coinMap.symbol, true).channel) return

                // A rose of exactly 0 counts as rising and gets the buy colour.
                if (tickData.rose >= 0) {
                    fragment.view?.findViewById<TextView>(R.id.tv_close_price)?.also {
                        it.setTextColor(ColorResolver.DepthColorProvider.colorFor(true))
                    }
                } else {
                    fragment.view?.findViewById<TextView>(R.id.tv_close_price)?.also {
                        it.setTextColor(ColorResolver.DepthColorProvider.colorFor(false))
                    }

                }

                fragment.view?.findViewById<TextView>(R.id.tv_close_price)
                    ?.run {
                        text = CommonUtils.formatPrice(
                             tickData.close,
                            fragment.coinMap,
                            "price"
                        )
                    }
                // 更新买入卖出的价格
                fragment.shownPriceField?.also {
                    // Fills only while the user is not editing and the field is empty; both
                    // layouts' fields get the close, so switching orientation keeps the same
                    // price.
                    if (!it.isFocused) {
                        if (it.text.isNullOrEmpty()) {
                            val vDepth =
                                fragment.view?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)

                            vDepth?.findViewById<EditText>(R.id.et_price)?.also { rr ->
                                rr.setText(tickData.close)
                            }
                            val vhDepth =
                                fragment.view?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)

                            vhDepth?.findViewById<EditText>(R.id.et_price)?.also { rr ->
                                rr.setText(tickData.close)
                            }
                        }
                    }
                }
                // 汇率
                if (!TextUtils.isEmpty(fragment.coinMap.name) && fragment.coinMap.name.contains(
                        "/"
                    )
                ) {
                    // The part after "/" is the quote currency, e.g. "BTC/USDT" gives "USDT".
                    val symbol =
                        fragment.coinMap.name.split(
                            "/"
                        ).toTypedArray()
                    // The close is converted and formatted for that quote currency.
                    fragment.view?.findViewById<TextView>(R.id.tv_converted_close_price)?.also {
                        it.text =
                            CoinRateUtil.Helper.formatConvertedAmount(
                                symbol[1],
                                tickData.close
                            )
                    }
                }
            }
        })

    }
}
