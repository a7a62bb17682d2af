package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** Languages the app offers ("lan" in public/index) and the default one ("en_US" form). */
data class AppLanguageBean(
    @SerializedName("lanList") var lanList: ArrayList<LanguageListBean> = arrayListOf(),
    @SerializedName("defLan") var defLan: String = ""
)
