/*
 * Holds one saved withdrawal address for a coin, filled by Gson from the JSON keys in each
 * @SerializedName and passed between Android components as a Parcelable. Parcel reads and writes
 * follow one field order: address, label, id, uid, symbol, status, trustType, ctime.
 */
package com.garvarex.exchange.bean.fund

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Description:提币币种地址
 */
data class WithdrawAddressMap(
    /*提币地址*/
    @SerializedName("address")
    val address: String = "",
    /*地址标签*/
    @SerializedName("label")
    val label: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("uid")
    val uid: Int = 0,
    /*币种*/
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("trustType")
    val trustType: Int = 0,
    @SerializedName("ctime")
    val ctime: Long = 0

) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; if one side changes without the other,
     * every later field is misread.
     */
    constructor(source: Parcel) : this(
        source.readString().toString(),
        source.readString().toString(),
        source.readInt(),
        source.readInt(),
        source.readString().toString(),
        source.readInt(),
        source.readInt(),
        source.readLong()
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(address)
        writeString(label)
        writeInt(id)
        writeInt(uid)
        writeString(symbol)
        writeInt(status)
        writeInt(trustType)
        writeLong(ctime)
    }

    /**
     * Leaves out trustType, so two instances that print alike can still differ under equals.
     */
    override fun toString(): String {
        return "WithdrawAddressMap(address='$address', label='$label', id=$id, uid=$uid, symbol='$symbol', status=$status, ctime=$ctime)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawAddressMap> = object : Parcelable.Creator<WithdrawAddressMap> {
            override fun createFromParcel(source: Parcel): WithdrawAddressMap = WithdrawAddressMap(source)
            override fun newArray(size: Int): Array<WithdrawAddressMap?> = arrayOfNulls(size)
        }
    }
}
