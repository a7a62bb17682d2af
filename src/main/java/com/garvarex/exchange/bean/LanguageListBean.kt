package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** One language: its display name and whether it is the selected one. */
data class LanguageListBean(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("open") var open: Boolean = false
)
