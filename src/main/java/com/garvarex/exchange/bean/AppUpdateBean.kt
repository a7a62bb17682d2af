package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/**
 *@功能描述 版本更新
 */
data class AppUpdateBean(
        /**
         * build编号
         */
        @SerializedName("build")
        val build: Int = 0,
        @SerializedName("downloadUrl")
        val downloadUrl: String = "",
        /**
         *是否强制更新
         */
        @SerializedName("force")
        val force: Int = 0,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("version")
        val version: String = "",
        @SerializedName("content")
        val content: String = ""
)
