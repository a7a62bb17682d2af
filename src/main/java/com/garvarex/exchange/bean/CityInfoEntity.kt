/*
 * Gson-mapped holder for a name and its list of id/name entries, with every field defaulting to
 * empty.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

data class CityInfoEntity(

    @SerializedName("alifName")
    val alifName: String="",
    @SerializedName("AddressListBean")
    val AddressListBean: ArrayList<DatasBean> = ArrayList()
) {
    data class DatasBean(
        @SerializedName("id")
        val id: String="",
        @SerializedName("name")
        val name: String=""
    )
}
