package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** Fee and minimum amount of an internal transfer of one coin. */
data class WithdrawInternalBean(
    @SerializedName("coinSymbol") var coinSymbol: String = "",
    @SerializedName("fee") var fee: String = "0",
    @SerializedName("minTransferAmount") var minTransferAmount: String = "0"
)
