/*
 * Holds one page of asset flow records with a count. Transactions wraps the same Finance rows
 * without the count.
 */
package com.garvarex.exchange.bean.fund

import com.google.gson.annotations.SerializedName

/** A page of asset flow records. */
data class CashFlowBean(
    @SerializedName("count") var count: Int = 0,
    @SerializedName("financeList") var financeList: ArrayList<Finance> = arrayListOf()
) {
    /**
     * amount is decimal text that defaults to "0". transactionType_text keeps the key's spelling
     * as its name.
     */
    data class Finance(
        @SerializedName("id") var id: String = "",
        @SerializedName("coinSymbol") var coinSymbol: String = "",
        @SerializedName("amount") var amount: String = "0",
        @SerializedName("createdAtTime") var createdAtTime: Long = 0,
        @SerializedName("status") var status: Int = 0,
        @SerializedName("statusText") var statusText: String = "",
        @SerializedName("transactionType_text") var transactionType_text: String = ""
    )

    data class Transactions(
        @SerializedName("financeList") var financeList: ArrayList<Finance> = arrayListOf()
    )
}
