/*
 * Holds a user's OTC advertisements with their count; missing keys keep 0 or an empty list.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** A user's OTC advertisements. */
data class PersonAdsBean(
    @SerializedName("count") var count: Int = 0,
    @SerializedName("adList") var adList: ArrayList<AdList> = arrayListOf()
) {
    /**
     * One advertisement. price, volume and the trade limits stay decimal text and read as "0" when
     * absent.
     */
    data class AdList(
        @SerializedName("advertId") var advertId: String = "",
        @SerializedName("side") var side: String = "",
        @SerializedName("coin") var coin: String = "",
        @SerializedName("price") var price: String = "0",
        @SerializedName("volume") var volume: String = "0",
        @SerializedName("minTrade") var minTrade: String = "0",
        @SerializedName("maxTrade") var maxTrade: String = "0",
        @SerializedName("paycoin") var paycoin: String = ""
    )
}
