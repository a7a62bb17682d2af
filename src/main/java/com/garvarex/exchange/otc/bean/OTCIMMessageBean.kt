package com.garvarex.exchange.otc.bean

import com.google.gson.annotations.SerializedName

/** Chat messages of an OTC order. No caller reads the fields yet. */
data class OTCIMMessageBean(
    @SerializedName("list") var list: ArrayList<Any> = arrayListOf()
)
