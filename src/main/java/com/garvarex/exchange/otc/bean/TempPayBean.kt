package com.garvarex.exchange.otc.bean

import com.google.gson.annotations.SerializedName

data class TempPayBean(
    @SerializedName("title") val title: String = "",
    @SerializedName("account") val account: String = "",
    @SerializedName("icon") val icon: String = ""
){
    // Two entries are the same payment when account and title match; the icon is ignored.
    override fun equals(other: Any?): Boolean {
        val item = other as TempPayBean
        // Both fields use exact String equality, so entries differing only in case or whitespace
        // stay distinct.
        return  item.account == account && item.title == title
    }

    override fun hashCode(): Int = 31 * account.hashCode() + title.hashCode()
}
