package com.garvarex.exchange.new_version.bean

import com.google.gson.annotations.SerializedName

/** Number of unread messages, as a numeric string. */
data class ReadMessageCountBean(
    @SerializedName("noReadMsgCount") var noReadMsgCount: String = "0"
)
