/*
 * Holds one payment method as parsed from JSON by Gson and passes it between Android components as
 * a Parcelable. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and CREATOR rebuilds each instance through that constructor.
 */
package com.garvarex.exchange.otc.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentBean(
    @SerializedName("isOpen") var isOpen: Int,
    @SerializedName("remittanceInformation") val remittanceInformation: String? = "",
    @SerializedName("icon") var icon: String = "",
    @SerializedName("payment") val payment: String = "",
    @SerializedName("bankName") val bankName: String = "",
    @SerializedName("id") val id: Int,
    @SerializedName("qrcodeImg") val qrcodeImg: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("userName") val userName: String = "",
    @SerializedName("ifscCode") val ifscCode: String? = "",
    @SerializedName("account") val account: String = "",
    @SerializedName("accountType") val accountType: String? = "",
    @SerializedName("bankOfDeposit") val bankOfDeposit: String = ""
) : Parcelable {
    /**
     * Reads values back in write order. remittanceInformation, ifscCode and accountType keep a
     * null read as null, while every other string goes through toString(), so a null read becomes
     * the text "null".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString().toString()
    )

    /**
     * This order must mirror the parcel constructor, so a new field has to be inserted at the same
     * position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isOpen)
        parcel.writeString(remittanceInformation)
        parcel.writeString(icon)
        parcel.writeString(payment)
        parcel.writeString(bankName)
        parcel.writeInt(id)
        parcel.writeString(qrcodeImg)
        parcel.writeString(title)
        parcel.writeString(userName)
        parcel.writeString(ifscCode)
        parcel.writeString(account)
        parcel.writeString(accountType)
        parcel.writeString(bankOfDeposit)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentBean> {
        override fun createFromParcel(parcel: Parcel): PaymentBean {
            return PaymentBean(parcel)
        }

        /**
         * The array starts with every slot null; callers fill it themselves.
         */
        override fun newArray(size: Int): Array<PaymentBean?> {
            return arrayOfNulls(size)
        }
    }

}
