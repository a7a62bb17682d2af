package com.garvarex.exchange.bean.trade

import com.google.gson.annotations.SerializedName

/**
 * One spot order. side is "BUY" or "SELL"; type 2 is a market order; timeLong is epoch ms.
 * Amounts are decimal strings.
 */
data class Order(
    @SerializedName("id") var id: String = "",
    @SerializedName("side") var side: String = "",
    @SerializedName("type") var type: Int = 0,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("statusText") var statusText: String = "",
    @SerializedName("baseCoin") var baseCoin: String = "",
    @SerializedName("countCoin") var countCoin: String = "",
    @SerializedName("price") var price: String = "0",
    @SerializedName("volume") var volume: String = "0",
    @SerializedName("dealVolume") var dealVolume: String = "0",
    @SerializedName("remainVolume") var remainVolume: String = "0",
    @SerializedName("avgPrice") var avgPrice: String = "0",
    @SerializedName("totalPrice") var totalPrice: String = "0",
    @SerializedName("timeLong") var timeLong: Long = 0,
    @SerializedName("sequence") var sequence: String = ""
)
