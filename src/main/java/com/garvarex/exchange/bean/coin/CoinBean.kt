package com.garvarex.exchange.bean.coin

import com.google.gson.annotations.SerializedName

/** One coin of public/index "coinList". otcOpen is 1 when the coin trades on OTC. */
data class CoinBean(
    @SerializedName("name") var name: String = "",
    @SerializedName("icon") var icon: String = "",
    @SerializedName("sort") var sort: Int = 0,
    @SerializedName("otcOpen") var otcOpen: Int = 0,
    /** "1" when deposits of this coin are open (the deposit-account transfer lists it). */
    @SerializedName("depositOpen") var depositOpen: String = "0",
    /** The chain a token coin is issued on, empty for a main-chain coin. */
    @SerializedName("tokenBase") var tokenBase: String = "",
    @SerializedName("isSelected") var isSelected: Boolean = false,
    /** Decimal places shown for amounts of this coin. */
    @SerializedName("showPrecision") var showPrecision: Int = 2
)
