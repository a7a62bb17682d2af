/*
 * Holds three string values read by Gson via the @SerializedName keys and passes them between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.garvarex.exchange.bean.dev

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FindPwdBean(
        @SerializedName("isCertificateNumber") val isCertificateNumber: String = "",
        @SerializedName("isGoogleAuth") val isGoogleAuth: String = "",
        @SerializedName("token") val token: String =""
): Parcelable {
        /**
         * Reads in the order writeToParcel writes; a null read becomes the text "null" through
         * Kotlin's toString.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString()
        ) {
        }

        /**
         * The order here must match the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(isCertificateNumber)
                parcel.writeString(isGoogleAuth)
                parcel.writeString(token)
        }

        /**
         * Zero means the parcel carries no special contents such as file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Being named CREATOR, the companion is exposed as the static CREATOR field that Android
         * looks up.
         */
        companion object CREATOR : Parcelable.Creator<FindPwdBean> {
                override fun createFromParcel(parcel: Parcel): FindPwdBean {
                        return FindPwdBean(parcel)
                }

                override fun newArray(size: Int): Array<FindPwdBean?> {
                        return arrayOfNulls(size)
                }
        }
}
