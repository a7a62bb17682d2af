package com.garvarex.exchange.bean

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A depth push from the market socket: {"channel":"market_<symbol>_depth_step<n>","tick":{"asks":[[price,vol],…],
 * "buys":[[price,vol],…]}}. Each level is a two-element array read with asFloat/asDouble.
 */
data class TransactionData(
    @SerializedName("channel") var channel: String = "",
    @SerializedName("ts") var ts: Long = 0L,
    @SerializedName("tick") var tick: Tick? = null
) : Serializable {

    data class Tick(
        @SerializedName("asks") var asks: ArrayList<JsonArray> = arrayListOf(),
        @SerializedName("buys") var buys: ArrayList<JsonArray> = arrayListOf()
    ) : Serializable
}
