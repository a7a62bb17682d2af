package com.garvarex.exchange.bean.coin

import com.google.gson.annotations.SerializedName

/** One coin of public/index "coinList". otcOpen is 1 when the coin trades on OTC. */
data class CoinBean(
    @SerializedName("name") var name: String = "",
    @SerializedName("icon") var icon: String = "",
    @SerializedName("sort") var sort: Int = 0,
    @SerializedName("otcOpen") var otcOpen: Int = 0,
    @SerializedName("isSelected") var isSelected: Boolean = false,
    /** Decimal places shown for amounts of this coin. */
    @SerializedName("showPrecision") var showPrecision: Int = 2
)
