/*
 * Gson maps these two balances, one for deposits and one for exchange, from matching JSON keys.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

data class DepositTransherBean(
    @SerializedName("depositBalance")
    var depositBalance:Double,
    @SerializedName("exchangeBalance")
    var exchangeBalance:Double,
) {
}
