/*
 * Holds the announcements list, which stays empty when noticeInfoList is absent.
 */
package com.garvarex.exchange.bean.dev

import com.google.gson.annotations.SerializedName

/** Announcements list. */
data class NoticeBean(
    @SerializedName("noticeInfoList") var noticeInfoList: ArrayList<NoticeInfo> = arrayListOf()
) {
    data class NoticeInfo(
        @SerializedName("id") var id: String = "",
        @get:JvmName("titleValue") @SerializedName("title") var title: String = "",
        @get:JvmName("timeLongValue") @SerializedName("timeLong") var timeLong: Long = 0
    ) {
        // The list adapter reads these through getter calls.
        fun getTitle() = title
        fun getTimeLong() = timeLong
    }
}
