/*
 * Gson model pairing a symbol with its volume, both as nullable strings.
 */
package com.garvarex.exchange.new_version.bean

import com.google.gson.annotations.SerializedName

data class HomepageDealBean(
    @SerializedName("volume")
    val volume: String? = "",
    @SerializedName("symbol")
    val symbol: String? = ""
)
