package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/**
 * Fee and amount limits of an internal transfer of one coin (a missing maximum means no cap).
 */
data class WithdrawInternalBean(
    @SerializedName("coinSymbol") var coinSymbol: String = "",
    @SerializedName("fee") var fee: Double = 0.0,
    @SerializedName("minTransferAmount") var minTransferAmount: Double = 0.0,
    @SerializedName("maxTransferAmount") var maxTransferAmount: Double = Double.MAX_VALUE
)
