package com.garvarex.exchange.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** A saved internal-transfer recipient (Parcelable: the list hands the picked one back). */
@Parcelize
data class WithdrawInternalAddressBean(
    @SerializedName("id") var id: String = "",
    @SerializedName("addressLabel") var addressLabel: String = "",
    @SerializedName("identifierType") var identifierType: String = "",
    @SerializedName("identifierValue") var identifierValue: String = "",
    @SerializedName("kyc") var kyc: Boolean = false
) : Parcelable
