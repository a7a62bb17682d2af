package com.garvarex.exchange.otc.bean

import com.google.gson.annotations.SerializedName

/**
 * One OTC order. status: 1 waiting for payment, 2 paid / waiting for release, 3 completed,
 * 4 transient, 5 complained, 6 waiting for release.
 */
data class OTCOrderDetailBean(
    @SerializedName("sequence") var sequence: String = "",
    @SerializedName("status") var status: Int = 0,
    @SerializedName("coin") var coin: String = "",
    @SerializedName("paycoin") var paycoin: String = "",
    @SerializedName("price") var price: Double = 0.0,
    @SerializedName("volume") var volume: Double = 0.0,
    @SerializedName("totalPrice") var totalPrice: Double = 0.0,
    @SerializedName("ctime") var ctime: Long = 0,
    @SerializedName("payTime") var payTime: Long = 0,
    @SerializedName("limitTime") var limitTime: Long = 0,
    @SerializedName("isComplainUser") var isComplainUser: Int = 0,
    @SerializedName("complainCommand") var complainCommand: String = "",
    @SerializedName("buyer") var buyer: Trader = Trader(),
    @SerializedName("seller") var seller: Trader = Trader(),
    @SerializedName("payments") var payments: ArrayList<PaymentBean> = arrayListOf()
) {
    /** The buyer or the seller of the order. */
    data class Trader(
        @SerializedName("uid") var uid: Int = 0,
        @SerializedName("otcNickName") var otcNickName: String = "",
        @SerializedName("countryCode") var countryCode: String = "",
        @SerializedName("mobileNumber") var mobileNumber: String = ""
    )
}
