/*
 * Models a message payload: type entries, each with a title and tid, plus a MessageBean holding
 * min_id and message details, which Gson fills from the JSON key list.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

data class Message(
    val type_list: List<Type> = arrayListOf(),
    val message: MessageBean
) {

    data class Type(
        val title: String = "",
        val tid: Int
    )

    data class MessageBean(
        val min_id: Int,
        @SerializedName("list")
        val messages: List<Detail> = arrayListOf(),
    ) {

        data class Detail(
            val id: Int,
            val type_id: Int,
            val date: String = "",
            val content: String = ""
        )
    }
}
