package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/**
 *@功能描述 关于我们
 */
data class AboutUSBean(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("content")
        val content: String = ""
)
