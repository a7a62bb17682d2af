/*
 * Models a response made of a code, a msg and a data payload. The payload holds a list of typed
 * categories and a message block. The message block has a list of entries plus a separate count.
 * Several nested classes override toString with custom log text.
 */
package com.garvarex.exchange.bean.dev

data class MailBean(
    val code: String = "",
    val msg: String = "",
    val data: Data
) {
    data class Data(
        val type_list: List<Type>,
        val message: Message
    ) {
        /**
         * Log output is labelled UserInfoData, not Data.
         */
        override fun toString(): String {
            return "UserInfoData(type_list=$type_list, message=$message)"
        }

        data class Type(
            val title: String = "",
            val tid: Int
        ) {
            override fun toString(): String {
                return "Type(title='$title', tid=$tid)"
            }
        }

        /**
         * count is stored apart from list and is not derived from its size.
         */
        data class Message(
            val list: List<Msg>,
            val count: Int
        ) {
            data class Msg(
                val id: Int,
                val type_id: Int,
                val type_title: String = "",
                val ctime: String = "",
                val content: String = "",
                val status: Int
            ) {
                /**
                 * String fields are shown in single quotes; numbers are shown bare.
                 */
                override fun toString(): String {
                    return "Msg(id=$id, type_id=$type_id, type_title='$type_title', ctime='$ctime', content='$content', status=$status)"
                }
            }
        }
    }
}
