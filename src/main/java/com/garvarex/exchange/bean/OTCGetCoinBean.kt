package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** One coin's balances on the exchange and OTC sides, for transfers between the two. */
data class OTCGetCoinBean(
    @SerializedName("coinSymbol") var coinSymbol: String = "",
    @SerializedName("exNormal") var exNormal: String = "0",
    @SerializedName("otcNormal") var otcNormal: String = "0"
)
