package com.garvarex.exchange.bean.address

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** Saved on-chain withdrawal addresses. */
data class AddressBean(
    @SerializedName("addressList") var addressList: ArrayList<Address> = arrayListOf()
) {
    /** Parcelable: the address list hands the picked one back to the withdrawal screen. */
    @Parcelize
    data class Address(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("address") var address: String = "",
        @SerializedName("label") var label: String = "",
        @SerializedName("networkName") var networkName: String = "",
        @SerializedName("trustType") var trustType: Int = 0
    ) : Parcelable
}
