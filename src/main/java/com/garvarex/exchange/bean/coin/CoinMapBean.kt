/*
 * Holds one trading pair's settings from public/index together with two UI flags. Gson fills the
 * annotated properties, while isAdd and isSelected carry no annotation and start false.
 */
package com.garvarex.exchange.bean.coin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One trading pair from public/index `market`: symbol ("btcusdt"), name ("BTC/USDT"), price and
 * volume precisions, depth steps ("0.0001,0.01,1"), order minimums, list order and the new-coin flag;
 * isAdd (in favourites) and isSelected are local UI state. Serializable for the history/likes store.
 */
data class CoinMapBean(
    @SerializedName("price") var price: Int = 0,
    @SerializedName("limitVolumeMin") var limitVolumeMin: Double = 0.0,
    @get:JvmName("symbolValue") @SerializedName("symbol") var symbol: String = "",
    @SerializedName("depth") var depth: String = "",
    @SerializedName("limitPriceMin") var limitPriceMin: Double = 0.0,
    @SerializedName("volume") var volume: Int = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("marketBuyMin") var marketBuyMin: Double = 0.0,
    @SerializedName("marketSellMin") var marketSellMin: Double = 0.0,
    var isAdd: Boolean = false,
    @set:JvmName("setSelectedValue") var isSelected: Boolean = false,
    @SerializedName("sort") var sort: Int = 0,
    @SerializedName("newcoinFlag") var newcoinFlag: Int = 0
) : Serializable {
    // The coin-pair lists read and mark the pair through call forms.
    fun getSymbol() = symbol
    fun setSelected(selected: Boolean) { isSelected = selected }

    companion object {
        /**
         * A const val inside the companion compiles to a private static field of CoinMapBean,
         * which is where Java serialization reads the version.
         */
        private const val serialVersionUID = 1L
    }
}
