/*
 * Gson model for a coin's introduction data. Every parameter has a default, so Gson can use the
 * no-arg constructor: absent keys keep these defaults, while explicit JSON nulls stay null.
 */
package com.garvarex.exchange.new_version.bean

import com.google.gson.annotations.SerializedName

data class CoinIntroBean(
    @SerializedName("blockchainUrl")
    val blockchainUrl: String? = "",
    @SerializedName("coinSymbol")
    val coinSymbol: String? = "",
    @SerializedName("ctime")
    val ctime: Long? = 0,
    @SerializedName("currencyAmount")
    val currencyAmount: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("introduction")
    val introduction: String? = "",
    @SerializedName("mtime")
    val mtime: Long? = 0,
    @SerializedName("officialUrl")
    val officialUrl: String? = "",
    @SerializedName("publishAmount")
    val publishAmount: String? = "",
    @SerializedName("publishTime")
    val publishTime: Long? = 0,
    @SerializedName("publishTimeStr")
    val publishTimeStr: String? = "",
    @SerializedName("symbolName")
    val symbolName: String? = ""
)
