/*
 * Gson fills these beans, and a field absent from the reply keeps its default, empty text or 0.
 */
package com.garvarex.exchange.otc.bean

import com.google.gson.annotations.SerializedName

/** The user's OTC blacklist. */
data class BlackListData(
    @SerializedName("count") var count: Int = 0,
    @SerializedName("relationshipList") var relationshipList: ArrayList<Relationship> = arrayListOf()
) {
    /**
     * One blocked user; its completeOrders count is shown in the blacklist row.
     */
    data class Relationship(
        @SerializedName("userId") var userId: String = "",
        @SerializedName("otcNickName") var otcNickName: String = "",
        @SerializedName("creditGrade") var creditGrade: String = "",
        @SerializedName("completeOrders") var completeOrders: Int = 0
    )
}
