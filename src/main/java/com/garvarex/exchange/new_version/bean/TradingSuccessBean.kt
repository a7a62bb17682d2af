/*
 * Gson-mapped model holding one nullable coin name, defaulting to empty.
 */
package com.garvarex.exchange.new_version.bean

import com.google.gson.annotations.SerializedName

data class TradingSuccessBean(
    @SerializedName("coinName")
    val coinName: String? = ""
)
