/*
 * Holds one page of OTC orders, with count read from its own key beside orderList. Every parameter
 * has a default, so absent keys keep 0 or an empty list.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** A page of the user's OTC orders. */
data class OTCOrderBean(
    @SerializedName("count") var count: Int = 0,
    @SerializedName("orderList") var orderList: ArrayList<Order> = arrayListOf()
) {
    /**
     * One order row. createTime is a Long, so large timestamps fit, and isOnline is an int flag.
     */
    data class Order(
        @SerializedName("sequence") var sequence: String = "",
        @SerializedName("side") var side: String = "",
        @SerializedName("status") var status: Int = 0,
        @SerializedName("statusText") var statusText: String = "",
        @SerializedName("coinSymbol") var coinSymbol: String = "",
        @SerializedName("totalPrice") var totalPrice: String = "",
        @SerializedName("createTime") var createTime: Long = 0,
        @SerializedName("otcNickName") var otcNickName: String = "",
        @SerializedName("imageUrl") var imageUrl: String = "",
        @SerializedName("isOnline") var isOnline: Int = 0,
        @SerializedName("type") var type: String = ""
    )
}
