package com.garvarex.exchange.otc.bean

import com.google.gson.annotations.SerializedName

/**
 * One chat message about an OTC order: a socket frame's "message", an item of chatMsg/message, or a
 * reply in an appeal's support thread. time is epoch milliseconds as a string.
 */
data class OTCIMMessageBean(
    @SerializedName("from") var from: String = "",
    @SerializedName("to") var to: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("time") var time: String = "",
    @SerializedName("orderId") var orderId: String = ""
)
