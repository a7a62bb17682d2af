/*
 * Pairs a menu label with an integer icon, which Gson fills from the JSON keys "menu" and "icon".
 */
package com.garvarex.exchange.otc.bean

import com.google.gson.annotations.SerializedName

data class OTCPopBean(
    @SerializedName(value = "menu")
    val menu: String = "",
    @SerializedName(value = "icon")
    val icon: Int
)
