package com.garvarex.exchange.otc.bean

import com.google.gson.annotations.SerializedName

/** The support thread of an appeal (questions/details): the question and the replies in order. */
data class OTCIMDetailsProblemBean(
    @SerializedName("rqList") var rqList: ArrayList<OTCIMMessageBean> = arrayListOf()
)
