/*
 * Holds an order's fills and their count as parsed from JSON, with each @SerializedName tying a
 * JSON key such as trade_list to its Kotlin property.
 */
package com.garvarex.exchange.bean.trade

import com.google.gson.annotations.SerializedName

data class OrderDetailBean(@SerializedName("trade_list") val tradeList: List<Trade> = listOf(), @SerializedName("count") val count: Int) {
    /**
     * One fill of the order; volume, price, fee and deal price stay strings, and the time comes
     * both as the long time_long and the string ctime.
     */
    data class Trade(
        @SerializedName("volume") val volume: String = "",
        @SerializedName("side") val side: String = "",
        @SerializedName("feeCoin") val feeCoin: String = "",
        @SerializedName("time_long") val timeLong: Long = 0,
        @SerializedName("price") val price: String = "",
        @SerializedName("fee") val fee: String = "",
        @SerializedName("ctime") val ctime: String = "",
        @SerializedName("deal_price") val dealPrice: String = "",
        @SerializedName("id") val id: Int = 0
    )
}
