/*
 * Carries one depth message: the channel names the pair and step, and tick holds ask and buy
 * levels as raw Gson arrays. Each property's own getter is renamed by @get:JvmName, so getTick,
 * getAsks and getBuys keep the plain names.
 */
package com.garvarex.exchange.bean

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A depth push from the market socket: {"channel":"market_<symbol>_depth_step<n>","tick":{"asks":[[price,vol],…],
 * "buys":[[price,vol],…]}}. Each level is a two-element array read with asFloat/asDouble.
 */
data class TransactionData(
    @SerializedName("channel") val channel: String = "",
    @SerializedName("ts") val ts: Long = 0L,
    @SerializedName("tick") @get:JvmName("tickValue") val tick: Tick? = null
) : Serializable {

    /** The depth levels (the depth chart reads them through this name). */
    fun getTick(): Tick? = tick

    /**
     * Example: a level ["0.0123","150"] gives a price of 0.0123 through get(0).asFloat. Missing
     * sides stay empty lists.
     */
    data class Tick(
        @SerializedName("asks") @get:JvmName("asksValue") val asks: ArrayList<JsonArray> = arrayListOf(),
        @SerializedName("buys") @get:JvmName("buysValue") val buys: ArrayList<JsonArray> = arrayListOf()
    ) : Serializable {
        /** The two sides under the names the depth chart reads. */
        fun getAsks(): ArrayList<JsonArray> = asks
        fun getBuys(): ArrayList<JsonArray> = buys
    }
}
