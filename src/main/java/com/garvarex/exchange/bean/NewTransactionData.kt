/*
 * Carries one latest-trades message: the channel names the pair, and tick.data lists its trades.
 * Every class is Serializable, because serializing the outer object also writes the nested tick
 * and details.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A latest-trades push from the market socket: {"channel":"market_<symbol>_trade_ticker","tick":{"data":[
 * {"ts":…,"price":"…","vol":"…","side":"BUY"|"SELL"},…]}}; a request reply carries the same entries in "data".
 */
data class NewTransactionData(
    @SerializedName("channel") val channel: String = "",
    @SerializedName("tick") val tick: NewTransactionTick = NewTransactionTick()
) : Serializable {

    /**
     * A message without a tick or data key keeps an empty list rather than null.
     */
    data class NewTransactionTick(
        @SerializedName("data") val data: List<NewTransactionDetail> = arrayListOf()
    ) : Serializable

    /** One trade: time in ms, price and volume as text, and the taker side. */
    data class NewTransactionDetail(
        @SerializedName("ts") val ts: String = "0",
        @SerializedName("price") val price: String = "0",
        @SerializedName("vol") val vol: String = "0",
        @SerializedName("side") val side: String = ""
    ) : Serializable
}
