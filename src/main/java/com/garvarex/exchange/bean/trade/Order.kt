/*
 * Holds one spot order. Most properties have their getters renamed by @get:JvmName, so the
 * hand-written getters can carry the plain names. status and sequence keep their generated
 * getters. getId turns the text id into a number: "123" gives 123, while "12a" or a value beyond
 * the Int range gives null.
 */
package com.garvarex.exchange.bean.trade

import com.google.gson.annotations.SerializedName

/**
 * One spot order. side is "BUY" or "SELL"; type 2 is a market order; timeLong is epoch ms.
 * Amounts are decimal strings.
 */
data class Order(
    @get:JvmName("idValue") @SerializedName("id") var id: String = "",
    @get:JvmName("sideValue") @SerializedName("side") var side: String = "",
    @get:JvmName("typeValue") @SerializedName("type") var type: Int = 0,
    @SerializedName("status") var status: Int = 0,
    @get:JvmName("statusTextValue") @SerializedName("statusText") var statusText: String = "",
    @get:JvmName("baseCoinValue") @SerializedName("baseCoin") var baseCoin: String = "",
    @get:JvmName("countCoinValue") @SerializedName("countCoin") var countCoin: String = "",
    @get:JvmName("priceValue") @SerializedName("price") var price: String = "0",
    @get:JvmName("volumeValue") @SerializedName("volume") var volume: String = "0",
    @get:JvmName("dealVolumeValue") @SerializedName("dealVolume") var dealVolume: String = "0",
    @get:JvmName("remainVolumeValue") @SerializedName("remainVolume") var remainVolume: String = "0",
    @get:JvmName("avgPriceValue") @SerializedName("avgPrice") var avgPrice: String = "0",
    @get:JvmName("totalPriceValue") @SerializedName("totalPrice") var totalPrice: String = "0",
    @get:JvmName("timeLongValue") @SerializedName("timeLong") var timeLong: Long = 0,
    @SerializedName("sequence") var sequence: String = ""
) : java.io.Serializable {
    // The details screen reads the fields through getter calls.
    fun getSide() = side
    /**
     * Each getter returns its property unchanged, the same value its renamed getter (sideValue,
     * typeValue and so on) gives.
     */
    fun getType() = type
    fun getStatusText() = statusText
    fun getBaseCoin() = baseCoin
    fun getCountCoin() = countCoin
    fun getPrice() = price
    fun getVolume() = volume
    fun getDealVolume() = dealVolume
    fun getRemainVolume() = remainVolume
    fun getAvgPrice() = avgPrice
    fun getTotalPrice() = totalPrice
    /**
     * timeLong is a Long, so an epoch-ms value such as 1700000000000 fits where an Int would not.
     */
    fun getTimeLong() = timeLong
    /** The id as a number (null when it is not one). */
    fun getId(): Int? = id.toIntOrNull()
}
