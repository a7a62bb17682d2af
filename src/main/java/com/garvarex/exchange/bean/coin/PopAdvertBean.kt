/*
 * Holds one pop-up advert record that Gson builds from the JSON keys named in @SerializedName,
 * with every field defaulting to empty or false. It also moves between Android components as a
 * Parcelable. writeToParcel writes the seven fields in a fixed order, and the Parcel constructor
 * reads them back in that same order.
 */
package com.garvarex.exchange.bean.coin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class PopAdvertBean(@SerializedName("beginAt") val beginAt: String = "",
                         @SerializedName("enable") val enable: Boolean = false,
                         @SerializedName("endAt") val endAt: String = "",
                         @SerializedName("id") val id: String = "",
                         @SerializedName("imgUrl") val imgUrl: String = "",
                         @SerializedName("linkUrl") val linkUrl: String = "",
                         @SerializedName("number") val number: String = "") : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. readString returns a
     * nullable String, and toString turns it into the non-null value that the String parameters
     * need.
     */
    constructor(source: Parcel) : this(source.readString().toString(),
        1 == source.readInt(),
        source.readString().toString(),
        source.readString().toString(),
        source.readString().toString(),
        source.readString().toString(),
        source.readString().toString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(beginAt)
            // The flag is written as the int 1 or 0, and the constructor treats only 1 as true.
            writeInt((if (enable) 1 else 0))
            writeString(endAt)
            writeString(id)
            writeString(imgUrl)
            writeString(linkUrl)
            writeString(number)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopAdvertBean> = object : Parcelable.Creator<PopAdvertBean> {
            override fun createFromParcel(source: Parcel) = PopAdvertBean(source)
            override fun newArray(size: Int) = arrayOfNulls<PopAdvertBean>(size)
        }
    }
}
