/*
 * Holds the details of one advertisement as decoded from JSON, with each property bound to its
 * wire key by a Gson SerializedName annotation. A nested Payment type describes each payment
 * method listed under payments.
 */
package com.garvarex.exchange.otc.bean

import com.google.gson.annotations.SerializedName

/**
 * Six Int fields (loginStatus, limitTime, dealVolume, completeOrders, status, ismyself) have no
 * default value, so constructor calls must supply them. The "status_text" key maps to statusText.
 */
data class OTCADDetailBean(
    @SerializedName("currentUserBanlance") val currentUserBanlance: Double = 0.0,
    @SerializedName("side") val side: String = "",
    @SerializedName("otcNickName") val otcNickName: String = "",
    @SerializedName("creditGrade") val creditGrade: Double = 0.0,
    @SerializedName("payments") @get:JvmName("paymentsValue") val payments: List<Payment> = listOf(),
    @SerializedName("description") val description: String = "",
    @SerializedName("minTrade") @get:JvmName("minTradeValue") val minTrade: Double = 0.0,
    @SerializedName("loginStatus") val loginStatus: Int,
    @SerializedName("payCoin") @get:JvmName("payCoinValue") val payCoin: String = "",
    @SerializedName("volumeBalance") val volumeBalance: Double = 0.0,
    @SerializedName("limitTime") @get:JvmName("limitTimeValue") val limitTime: Int,
    @SerializedName("dealVolume") val dealVolume: Int,
    @SerializedName("price") @get:JvmName("priceValue") val price: Double = 0.0,
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("maxTrade") @get:JvmName("maxTradeValue") val maxTrade: Double = 0.0,
    @SerializedName("tip") val tip: String = "",
    @SerializedName("status_text") val statusText: String = "",
    @SerializedName("completeOrders") val completeOrders: Int,
    @SerializedName("turnover") val turnover: Double = 0.0,
    @SerializedName("coin") @get:JvmName("coinValue") val coin: String = "",
    @SerializedName("status") val status: Int,
    @SerializedName("ismyself") val ismyself: Int

) {
    // Kotlin callers also use the getter form of these fields, so the property getters go by other
    // JVM names and these carry the getter names.
    fun getPayments() = payments
    // Kotlin property access such as minTrade compiles to a call to minTradeValue(), while Java
    // sees getMinTrade() as the getter.
    fun getMinTrade() = minTrade
    fun getPayCoin() = payCoin
    fun getLimitTime() = limitTime
    fun getPrice() = price
    fun getMaxTrade() = maxTrade
    fun getCoin() = coin

    // numberCode is declared as Any?, so it accepts a JSON value of any shape, or null.
    data class Payment(
        @SerializedName("key") val key: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("icon") val icon: String = "",
        @SerializedName("account") val account: String = "",
        @SerializedName("used") val used: Boolean,
        @SerializedName("numberCode") val numberCode: Any?,
        @SerializedName("open") val open: Boolean
    )
}
