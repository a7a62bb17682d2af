package com.garvarex.exchange.bean.address

import com.google.gson.annotations.SerializedName

/** Saved on-chain withdrawal addresses. */
data class AddressBean(
    @SerializedName("addressList") var addressList: ArrayList<Address> = arrayListOf()
) {
    data class Address(
        @SerializedName("id") var id: String = "",
        @SerializedName("address") var address: String = "",
        @SerializedName("label") var label: String = "",
        @SerializedName("networkName") var networkName: String = "",
        @SerializedName("trustType") var trustType: Int = 0
    )
}
