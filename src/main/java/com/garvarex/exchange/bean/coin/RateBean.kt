/*
 * Wraps a two-level sorted map of string rates that Gson reads from the "rate" key. It is
 * parcelled as one Serializable TreeMap, written whole and read back with a cast.
 */
package com.garvarex.exchange.bean.coin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.TreeMap
import kotlin.jvm.JvmField

data class RateBean(@SerializedName("rate") val rate: TreeMap<String, TreeMap<String, String>>) : Parcelable {

    /**
     * readSerializable returns an untyped object, so the cast restores the nested TreeMap type.
     * The generic arguments are not checked at runtime.
     */
    constructor(source: Parcel) : this(source.readSerializable() as TreeMap<String, TreeMap<String, String>>)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(rate)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RateBean> = object : Parcelable.Creator<RateBean> {
            override fun createFromParcel(source: Parcel) = RateBean(source)
            override fun newArray(size: Int) = arrayOfNulls<RateBean>(size)
        }
    }
}
