package com.garvarex.exchange.bean.dev

import com.google.gson.annotations.SerializedName

/** Announcements list. */
data class NoticeBean(
    @SerializedName("noticeInfoList") var noticeInfoList: ArrayList<NoticeInfo> = arrayListOf()
) {
    data class NoticeInfo(
        @SerializedName("id") var id: String = "",
        @SerializedName("title") var title: String = "",
        @SerializedName("timeLong") var timeLong: Long = 0
    )
}
