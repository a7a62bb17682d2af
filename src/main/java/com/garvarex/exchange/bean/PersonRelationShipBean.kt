/*
 * Holds a list of related users as Gson parses it, with count kept as a separate String field that
 * defaults to "0" and is not computed from the list.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PersonRelationShipBean(
    @SerializedName("relationshipList")
    var relationshipList: ArrayList<RelationShipList> = arrayListOf(),
    @SerializedName("count")
    var count :String = "0",
) {
    /**
     * Each entry is a short user summary whose numeric fields, such as completeOrders, stay
     * strings.
     */
    data class RelationShipList(
        @SerializedName("userId")
        var userId :String = "",
        @SerializedName("otcNickName") //用户名称
        var otcNickName :String = "",
        @SerializedName("creditGrade")
        var creditGrade :String = "", //星级
        @SerializedName("completeOrders")
        var completeOrders :String = "", //完成订单量
    )
}
