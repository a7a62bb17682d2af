/*
 * Models an account's coin balances keyed by coin symbol, plus overall totals, filled from JSON by
 * Gson through the serialized names and passed between Android components as a Parcel. The Parcel
 * constructor and writeToParcel must stay in step: the map goes first as a Serializable, then the
 * two total strings.
 */
package com.garvarex.exchange.bean.fund

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfo(
    @SerializedName("allCoinMap")
    val allCoinMap: LinkedHashMap<String/*ETH*/, FundCoinInfoBean> = LinkedHashMap(),
    @SerializedName("totalBalanceSymbol")
    val totalBalanceSymbol: String = "BTC",
    @SerializedName("totalBalance")
    val totalBalance: String = "0",
    @SerializedName("totalFiatBalance")
    val totalFiatBalance: String = "0",
    @SerializedName("totalFiatBalanceSymbol")
    val totalFiatBalanceSymbol: String = "SAR"
    ): Parcelable
{
    // Reads only three values, filling allCoinMap, totalBalanceSymbol and totalBalance by
    // position, so the two fiat fields come back with their defaults of "0" and "SAR".
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as LinkedHashMap<String, FundCoinInfoBean>,
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun toString()=
        "AccountInfo(allCoinMap=$allCoinMap, " +
                "totalBalanceSymbol='$totalBalanceSymbol', " +
                "totalBalance='$totalBalance'," +
                "totalFiatBalanceSymbol='$totalFiatBalanceSymbol', " +
                "totalFiatBalance='$totalFiatBalance')"


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // written in the order the Parcel constructor reads it back
        parcel.writeSerializable(allCoinMap)
        parcel.writeString(totalBalanceSymbol)
        parcel.writeString(totalBalance)
    }

    override fun describeContents() = 0

    // The companion is named CREATOR so Android finds it as the static field used to rebuild
    // instances.
    companion object CREATOR : Parcelable.Creator<AccountInfo> {
        override fun createFromParcel(parcel: Parcel): AccountInfo {
            return AccountInfo(parcel)
        }

        override fun newArray(size: Int): Array<AccountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
