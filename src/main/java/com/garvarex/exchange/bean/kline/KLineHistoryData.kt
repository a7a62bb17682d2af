/*
 * Holds one candlestick from K-line history JSON: open, high, low and close prices plus the amount
 * and vol totals, keyed by a Long id.
 */
package com.garvarex.exchange.bean.kline

import com.google.gson.annotations.SerializedName

data class KLineHistoryData(
        @SerializedName("amount")
        val amount: Double,
        @SerializedName("close")
        val close: Double,
        @SerializedName("high")
        val high: Double,
        @SerializedName("id")
        val id: Long,
        @SerializedName("low")
        val low: Double,
        @SerializedName("open")
        val `open`: Double,
        @SerializedName("vol")
        val vol: Double
)
