/*
 * Gson maps the homepage index JSON onto these classes: one outer bean holds advert entries, app
 * data entries, notices, three open-flag strings and quick-link entries, each filled from the JSON
 * key given by its SerializedName. Of these, only CmsAppData is Parcelable, so it can be put into
 * a Parcel by writing and reading its nine fields in one fixed order.
 */
package com.garvarex.exchange.bean.newhomepage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The JSON key index_quick_links fills homeFuncList. The three IsOpen flags are strings, empty by
 * default. cmsAdvertList, cmsAppDataList and noticeInfo have no defaults, so Kotlin callers must
 * pass them.
 */
data class HomepageIndexBean(
    @SerializedName("cmsAdvertList") var cmsAdvertList: CmsAdvertList,
    @SerializedName("cmsAppDataList") var cmsAppDataList: ArrayList<CmsAppData>,
    @SerializedName("cmsAppAdvertList") var cmsAppAdvertList: ArrayList<CmsAdvertList> = ArrayList(),
    @SerializedName("noticeInfo") var noticeInfo: NoticeInfo,
    @SerializedName("noticeInfoList") var noticeInfoList: ArrayList<NoticeInfo> = ArrayList(),
    @SerializedName("risingListIsOpen") var risingListIsOpen: String = "",
    @SerializedName("fallingListIsOpen") var fallingListIsOpen: String = "",
    @SerializedName("dealListIsOpen") var dealListIsOpen: String = "",
    @SerializedName("index_quick_links") var homeFuncList: ArrayList<HomeFunc> = ArrayList()

) {
    /**
     * The outer bean uses this one type both for the single cmsAdvertList and for the elements of
     * cmsAppAdvertList.
     */
    data class CmsAdvertList(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("title") var title: String = "",
        @SerializedName("imageUrl") var imageUrl: String = "",
        @SerializedName("httpUrl") var httpUrl: String = "",
        @SerializedName("nativeUrl") var nativeUrl: String = "",
        @SerializedName("sort") var sort: Int = 0,
        @SerializedName("lang") var lang: String = ""
    )

    data class CmsAppData(
        @SerializedName("id") var id: Int,
        @SerializedName("title") var title: String = "",
        @SerializedName("subhead") var subhead: String = "",
        @SerializedName("type") var type: String = "",
        @SerializedName("nativeUrl") var nativeUrl: String = "",
        @SerializedName("httpUrl") var httpUrl: String = "",
        @SerializedName("imageUrl") var imageUrl: String = "",
        @SerializedName("sort") var sort: Int,
        @SerializedName("lang") var lang: String = ""
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them: an int id, six strings, an
         * int sort, then lang. If readString returns null, toString turns it into the text "null"
         * rather than the empty default.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readInt(),
            parcel.readString().toString()
        ) {
        }

        /**
         * This order must stay in step with the Parcel constructor; moving one write without the
         * matching read shifts every later field, so sort would be read from a string slot.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)
            dest.writeString(subhead)
            dest.writeString(type)
            dest.writeString(nativeUrl)
            dest.writeString(httpUrl)
            dest.writeString(imageUrl)
            dest.writeInt(sort)
            dest.writeString(lang)
        }

        /**
         * Zero means the contents carry no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this creator through the static CREATOR field that the companion name
         * produces.
         */
        companion object CREATOR : Parcelable.Creator<CmsAppData> {
            override fun createFromParcel(parcel: Parcel): CmsAppData {
                return CmsAppData(parcel)
            }

            override fun newArray(size: Int): Array<CmsAppData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * ctime, mtime and stime are Long values that default to 0 when absent.
     */
    data class NoticeInfo(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("title") var title: String = "",
        @SerializedName("content") var content: String = "",
        @SerializedName("ctime") var ctime: Long = 0,
        @SerializedName("mtime") var mtime: Long = 0,
        @SerializedName("stime") var stime: Long = 0,
        @SerializedName("lang") var lang: String = "",
        @SerializedName("httpUrl") var httpUrl: String = ""
    )

    data class HomeFunc(
        @SerializedName("type") var type: String = "",
        @SerializedName("target") var target: String = "",
        @SerializedName("url") var url: String = ""
    )
}
