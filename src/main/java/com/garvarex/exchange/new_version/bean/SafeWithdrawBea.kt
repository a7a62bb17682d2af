package com.garvarex.exchange.new_version.bean

import com.google.gson.annotations.SerializedName

/** Withdrawal lock after a security change (public/index "update_safe_withdraw"). */
data class SafeWithdrawBea(
    @SerializedName("is_open") var is_open: String = "0",
    @SerializedName("hour") var hour: String = "0"
)
