/*
 * Gson fills DepositDetailBean from a JSON object whose "depositList" array becomes DepositBean
 * items, each holding one deposit's amounts, start and expiry timestamps, and status.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

data class DepositDetailBean(
    @SerializedName("depositList")
    var depositList:ArrayList<DepositBean>
) {
    /**
     * The status arrives twice, as a numeric code and as ready-made text.
     */
    data class DepositBean(
        @SerializedName("symbol")
        var symbol:String,
        @SerializedName("amount")
        var amount:Double,
        @SerializedName("unlocked_amount")
        var unlocked_amount:Double,
        @SerializedName("startDate")
        var startDate:Long,
        @SerializedName("expireDate")
        var expireDate:Long,
        @SerializedName("status")
        var status:Int,
        @SerializedName("statusText")
        var statusText:String
    )
}
