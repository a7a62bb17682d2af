package com.garvarex.exchange.bean.trade

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and Gson keeps these defaults
 * for missing keys; an explicit JSON null still leaves the field null.
 */
data class EntrustBean(
    //币对的基础币余额
    @SerializedName("baseCoinBalance")
    @get:JvmName("baseCoinBalanceValue")
    val baseCoinBalance: String? = "",
    //当前币对的笔数
    @SerializedName("count")
    val count: Int = 0,
    //币对的计数币余额
    @SerializedName("countCoinBalance")
    @get:JvmName("countCoinBalanceValue")
    val countCoinBalance: String? = "",
    //币对的最小价格
    @SerializedName("minPrice")
    val minPrice: String? = "",
    //币对的最小数量
    @SerializedName("minVolume")
    val minVolume: String? = "",
    //币对的订单列表
    @SerializedName("orderList")
    val orderList: ArrayList<Order>? = ArrayList(),
    //币对的价格
    @SerializedName("price")
    val price: String? = "",
    //币对的价格精度
    @SerializedName("pricePrecision")
    val pricePrecision: Int? = 0,
    //币对名称，btc_usdt
    @SerializedName("symbol")
    val symbol: String? = "",
    //币对的数量精度
    @SerializedName("volumePrecision")
    val volumePrecision: Int? = 0
) {
    /** The base coin balance as the order form reads it; a missing one is "0". */
    fun getBaseCoinBalance(): String = baseCoinBalance ?: "0"

    /** The quote (count) coin balance as the order form reads it; a missing one is "0". */
    fun getCountCoinBalance(): String = countCoinBalance ?: "0"
}
