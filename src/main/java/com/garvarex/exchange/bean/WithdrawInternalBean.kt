package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** Fee and minimum amount of an internal transfer. */
data class WithdrawInternalBean(
    @SerializedName("fee") var fee: String = "0",
    @SerializedName("minTransferAmount") var minTransferAmount: String = "0"
)
