/*
 * Gson model of a user's deposited assets: a list of per-coin balances, plus a total and its unit.
 * Each coin entry is Parcelable, so it can pass between Android components. The Parcel constructor
 * and writeToParcel must keep the same field order.
 */
package com.garvarex.exchange.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 用户存币Bean
 */
data class DepositAssetBean(
    @SerializedName("allCoinMap")
    val allCoinMap: ArrayList<DepositCoinMap>,
    @SerializedName("totalBalanceSymbol")
    val totalBalanceSymbol: String,//金额单位
    @SerializedName("totalBalance")
    val totalBalance: String
) {
    data class DepositCoinMap(
        @SerializedName("coinSymbol")
        val coinSymbol: String,//币种
        @SerializedName("deposit_balance")
        var depositBalance: Double,//可提大小
        @SerializedName("lock_balance")
        val lockBalance: Double,//锁仓大小
        @SerializedName("total_balance")
        val totalBalance: Double,//累积总额
        @SerializedName("exchangeNormal")
        val exchangeNormal: Double//参考价格
    ) :Parcelable{
        /**
         * Reads fields in the same order writeToParcel writes them. A null string becomes the text
         * "null" through toString().
         */
        constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble()
        ) {
        }

        /**
         * Writes the symbol, then the four doubles. Reordering these without changing the Parcel
         * constructor would swap the balances.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(coinSymbol)
            parcel.writeDouble(depositBalance)
            parcel.writeDouble(lockBalance)
            parcel.writeDouble(totalBalance)
            parcel.writeDouble(exchangeNormal)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this companion through its CREATOR name to rebuild entries from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<DepositCoinMap> {
            override fun createFromParcel(parcel: Parcel): DepositCoinMap {
                return DepositCoinMap(parcel)
            }

            override fun newArray(size: Int): Array<DepositCoinMap?> {
                return arrayOfNulls(size)
            }
        }

    }
}
