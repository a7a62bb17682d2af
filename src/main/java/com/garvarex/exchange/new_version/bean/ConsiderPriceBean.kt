/*
 * Gson model of a reference price and the symbol it is paid in.
 */
package com.garvarex.exchange.new_version.bean

import com.google.gson.annotations.SerializedName

data class ConsiderPriceBean(
    @SerializedName("referencePrice")
    val referencePrice: String = "",

    @SerializedName("paySymbol")
    val paySymbol: String = "",
)
