package com.garvarex.exchange.otc.bean

import com.google.gson.annotations.SerializedName

/** Complaint problem details of an OTC order. No caller reads the fields yet. */
data class OTCIMDetailsProblemBean(
    @SerializedName("rqList") var rqList: ArrayList<Any> = arrayListOf()
)
