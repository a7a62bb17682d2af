package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/**
 * A user's OTC profile. identity: 1 in my contacts (on my blacklist on the merchant page, followed on
 * the dealer page), 2 not. otcOrderAvePaidTime is in ms.
 */
data class UserInfo4OTC(
    @SerializedName("otcNickName") var otcNickName: String = "",
    @SerializedName("completeOrders") var completeOrders: Int = 0,
    @SerializedName("complainNum") var complainNum: Int = 0,
    @SerializedName("sucComplainNum") var sucComplainNum: Int = 0,
    @SerializedName("registerTime") var registerTime: String = "",
    @SerializedName("authLevel") var authLevel: Int = 0,
    @SerializedName("mobileAuthStatus") var mobileAuthStatus: Int = 0,
    @SerializedName("trustScore") var trustScore: Double = 0.0,
    @SerializedName("otcOrderAvePaidTime") var otcOrderAvePaidTime: Long = 0,
    @SerializedName("identity") var identity: Int = 0
)
