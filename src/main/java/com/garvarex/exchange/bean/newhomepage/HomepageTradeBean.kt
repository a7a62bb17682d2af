/*
 * Holds one trading pair's market figures for the homepage, with Gson filling each field from the
 * JSON key given in its SerializedName.
 */
package com.garvarex.exchange.bean.newhomepage

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so Gson
 * leaves any field whose key is missing from the JSON at its default.
 */
data class HomepageTradeBean(
    @SerializedName("amount") var amount: String = "--",
    @SerializedName("vol") var vol: String = "--",
    @SerializedName("high") var high: String = "--",
    @SerializedName("low") var low: String = "--",
    @SerializedName("rose") var rose: Float = 0f,
    @SerializedName("close") var close: String = "",
    @SerializedName("open") var open: String = "--",
    @SerializedName("name") var name: String = "",
    @SerializedName("symbol") var symbol: String = "",
    @SerializedName("volume") var volume: String = "",
    @SerializedName("checkout") var checkout: Boolean = true,
) {
}
