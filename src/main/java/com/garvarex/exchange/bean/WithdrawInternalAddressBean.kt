package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** A saved internal-transfer recipient. */
data class WithdrawInternalAddressBean(
    @SerializedName("id") var id: String = "",
    @SerializedName("addressLabel") var addressLabel: String = "",
    @SerializedName("identifierType") var identifierType: String = "",
    @SerializedName("identifierValue") var identifierValue: String = "",
    @SerializedName("kyc") var kyc: Boolean = false
)
