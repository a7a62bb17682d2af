/*
 * Runs as the body of an Anko async block: the socket text is parsed off the UI thread, and only
 * the view updates are posted back with uiThread. Messages without a tick object are dropped.
 * Depth messages are deserialized into the fragment's transactionData, sorted and passed to
 * refreshDepth. Ticker messages update the close price label and the shared pricesLiveData, and
 * they also update the price input unless the user has edited it.
 */
package com.garvarex.exchange.new_version.fragment

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.bean.TransactionData
import com.garvarex.exchange.bean.kline.WsLinkBean
import app.market.coin.AmountFormatter
import app.util.MarketSubscriptionFactory
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import org.json.JSONObject

/**
 * Parses a socket message in the background and updates the fragment on the UI thread.
 */
class ContractTradeDataHandler(private val fragment: ContractTradeFragment, private val data: String) : (AnkoAsyncContext<ContractTradeFragment>) -> Unit {
    override fun invoke(weak: AnkoAsyncContext<ContractTradeFragment>) {
        val jsonObject = JSONObject(data)
        val tick = jsonObject.optJSONObject("tick")
        if (tick != null) {
            // JSONObject.getString throws JSONException if a message that has a tick lacks a
            // channel.
            val channel = jsonObject.getString("channel")
            // For the symbol BTCUSDT this gives market_btcusdt_depth_step0.
            val depthChannel = "market_" + fragment.symbol.toLowerCase() + "_depth_step" + "0"
            if (channel == WsLinkBean(depthChannel, "{\"event\":\"" + "sub" +
                            "\",\"params\":{\"channel\":\"" + depthChannel + "\",\"cb_id\":\"自定义\",\"asks\":150,\"bids\":150}}").channel) {
                // Depth message
                if (tick.has("buys")) {
                    // The whole message is deserialized, not just tick, and the result is stored
                    // on the fragment before the UI-thread refresh reads it back.
                    fragment.transactionData = Gson().fromJson(data, TransactionData::class.java)
                    // Both sides use DepthSortComparator, which orders rows by element 0 as a
                    // double, highest first, so asks [99, 101, 100.5] become [101, 100.5, 99]; a
                    // list with one row or fewer is left as it is.
                    if (fragment.transactionData?.tick?.asks != null && fragment.transactionData!!.tick!!.asks!!.size > 1) {
                        fragment.transactionData!!.tick!!.asks!!.sortWith(DepthSortComparator<JsonArray>(0))
                    }
                    if (fragment.transactionData?.tick?.buys != null && fragment.transactionData!!.tick!!.buys!!.size > 1) {
                        fragment.transactionData!!.tick!!.buys!!.sortWith(DepthSortComparator<JsonArray>(1))
                    }
                    // Anko's uiThread runs the block only while the weakly held fragment is still
                    // reachable.
                    weak.uiThread {
                        fragment.refreshDepth(fragment.transactionData)
                    }
                }
            } else {
                // Quote ticker message
                if (jsonObject.getString("channel") == MarketSubscriptionFactory.channelConfig(fragment.symbol.toLowerCase(), true).channel) {
                    val quotesData = Gson().fromJson(tick.toString(), QuotesData.Tick::class.java)
                    // A ticker with an empty vol is ignored entirely, so no price is shown or
                    // posted.
                    if (TextUtils.isEmpty(quotesData.vol)) {
                        return
                    }
                    weak.uiThread {
                        // Precision falls back to 2 when contractBean is null.
                        val price: String = AmountFormatter.formatPrice(quotesData.close, fragment.contractBean?.pricePrecision ?: 2)
                        (fragment.findCachedView(R.id.tv_close_price) as TextView?)?.setText(price)
                        // Publishes a one-entry map from the formatted price to rose.
                        ContractFragment.pricesLiveData.postValue(mapOf(Pair(price, quotesData.rose)))
                        // isPriceEdited stops incoming ticks from overwriting a price the user
                        // typed; after a write, the cursor is moved to the end of the new text.
                        if (!fragment.isPriceEdited) {
                            (fragment.findCachedView(R.id.et_price) as EditText?)?.setText(price)
                            if (fragment.findCachedView(R.id.et_price) as EditText? != null) {
                                (fragment.findCachedView(R.id.et_price) as EditText?)?.setSelection((
                                        fragment.findCachedView(R.id.et_price) as EditText?)?.text?.length ?: 0)
                            }
                        }
                    }
                }
            }
        }
    }
}
