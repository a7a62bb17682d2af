package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** Languages the app offers ("lan" in public/index). */
data class AppLanguageBean(
    @SerializedName("lanList") var lanList: ArrayList<LanguageListBean> = arrayListOf()
)
