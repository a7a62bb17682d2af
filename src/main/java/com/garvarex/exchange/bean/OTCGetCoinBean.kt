/*
 * Holds one coin's exchange and OTC balances as text; a missing balance reads as "0".
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** One coin's balances on the exchange and OTC sides, for transfers between the two. */
data class OTCGetCoinBean(
    @get:JvmName("coinSymbolValue") @SerializedName("coinSymbol") var coinSymbol: String = "",
    @get:JvmName("exNormalValue") @SerializedName("exNormal") var exNormal: String = "0",
    @get:JvmName("otcNormalValue") @SerializedName("otcNormal") var otcNormal: String = "0"
) {
    // Callers read the balances through getter calls.
    fun getCoinSymbol() = coinSymbol
    fun getExNormal() = exNormal
    fun getOtcNormal() = otcNormal
}
