/*
 * Holds the mailbox as a list of message types and a list of messages; each list stays empty when
 * its key is absent.
 */
package com.garvarex.exchange.bean.dev

import com.google.gson.annotations.SerializedName

/** The user's mailbox: message types and messages. */
data class MessageBean(
    @SerializedName("typeList") var typeList: ArrayList<Type> = arrayListOf(),
    @SerializedName("userMessageList") var userMessageList: ArrayList<UserMessage> = arrayListOf()
) {
    /**
     * tid has no backing field and returns id each time, so Gson neither reads nor writes it.
     */
    data class Type(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("title") var title: String = ""
    ) {
        /** The type id under the name the filter popup reads (the message_type to load). */
        val tid: Int get() = id
    }

    data class UserMessage(
        @SerializedName("id") var id: String = "",
        @SerializedName("status") var status: Int = 0,
        @SerializedName("messageType") var messageType: Int = 0,
        @SerializedName("ctime") var ctime: Long = 0,
        @SerializedName("messageContent") var messageContent: String = ""
    )
}
