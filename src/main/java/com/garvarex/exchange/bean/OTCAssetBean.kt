/*
 * Holds an asset summary parsed from JSON through Gson's SerializedName keys. It has a list of
 * per-coin balances plus total amounts in a coin symbol and a fiat symbol, all kept as strings.
 * Both the outer class and the nested CoinMap can travel in an Android Parcel. Each writeToParcel
 * must write fields in exactly the order its Parcel constructor reads them, and each CREATOR
 * companion rebuilds an instance through that constructor.
 */
package com.garvarex.exchange.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OTCAssetBean(
    @SerializedName("allCoinMap")
    val allCoinMap: ArrayList<CoinMap> = ArrayList(),
    @SerializedName("totalBalance")
    val totalBalance: String = "0",
    @SerializedName("totalBalanceSymbol")
    val totalBalanceSymbol: String = "BTC",
    @SerializedName("totalFiatBalance")
    val totalFiatBalance: String = "0",
    @SerializedName("totalFiatBalanceSymbol")
    val totalFiatBalanceSymbol: String = "SAR",
):Parcelable{
    /**
     * Reads back what writeToParcel writes, in the same order. The two fiat fields are not in the
     * parcel, so they take their defaults "0" and "SAR". A null string comes back as the text
     * "null", because toString is called on the nullable result, and a missing list becomes an
     * empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CoinMap.CREATOR) ?: ArrayList(),
        parcel.readString().toString(),
        parcel.readString().toString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order (list, balance, symbol) is the read order that the Parcel constructor depends
        // on.
        parcel.writeTypedList(allCoinMap)
        parcel.writeString(totalBalance)
        parcel.writeString(totalBalanceSymbol)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return  "OTCAssetBean(" +
                "allCoinMap=$allCoinMap, " +
                "totalBalance=$totalBalance, " +
                "totalBalanceSymbol=$totalBalanceSymbol, " +
                "totalFiatBalance=$totalFiatBalance, " +
                "totalFiatBalanceSymbol=$totalFiatBalanceSymbol" +
                ")"
    }

    /**
     * Android finds the creator through a static field named CREATOR, which naming the companion
     * this way provides.
     */
    companion object CREATOR : Parcelable.Creator<OTCAssetBean> {
        override fun createFromParcel(parcel: Parcel): OTCAssetBean {
            return OTCAssetBean(parcel)
        }

        override fun newArray(size: Int): Array<OTCAssetBean?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Per-coin balance entry. Its parcel layout is eight strings, then exchangeNormal as a double,
     * then checked as one byte.
     */
    data class CoinMap(
        @SerializedName("coinSymbol")
        val coinSymbol: String="",
        @SerializedName("normal")
        val normal: String="0",
        @SerializedName("exNormal")
        val exNormal: String="0",
        @SerializedName("lock")
        val lock: String="0",
        @SerializedName("exLock")
        val exLock: String="0",
        @SerializedName("total_balance")
        @get:JvmName("totalBalanceValue")
        val total_balance: String="0",
        @SerializedName("btcValuation")
        val btcValuation: String="0",
        @SerializedName("allBtcValuatin")
        val allBtcValuatin: String="0",
        @SerializedName("exchangeNormal")
        val exchangeNormal: Double=0.0,
        @SerializedName("checked")
        val checked: Boolean
    ):Parcelable{
        /**
         * The property's own getter is renamed totalBalanceValue through JvmName, so this function
         * can keep the JVM name getTotal_balance without a signature clash.
         */
        fun getTotal_balance(): String = total_balance

        constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readDouble(),
            parcel.readByte() != 0.toByte()
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(coinSymbol)
            dest.writeString(normal)
            dest.writeString(exNormal)
            dest.writeString(lock)
            dest.writeString(exLock)
            dest.writeString(total_balance)
            dest.writeString(btcValuation)
            dest.writeString(allBtcValuatin)
            dest.writeDouble(exchangeNormal)
            // Writes checked as one byte, 1 or 0. The Parcel constructor treats any non-zero byte
            // as true.
            dest.writeByte(if (checked) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return  "CoinMap(" +
                    "coinSymbol=$coinSymbol, " +
                    "normal=$normal, " +
                    "exNormal=$exNormal, " +
                    "lock=$lock, " +
                    "exLock=$exLock, " +
                    "total_balance=$total_balance, " +
                    "btcValuation=$btcValuation, " +
                    "allBtcValuatin=$allBtcValuatin, " +
                    "exchangeNormal=$exchangeNormal, " +
                    "checked=$checked)"
        }

        companion object CREATOR : Parcelable.Creator<CoinMap> {
            override fun createFromParcel(parcel: Parcel): CoinMap {
                return CoinMap(parcel)
            }

            override fun newArray(size: Int): Array<CoinMap?> {
                return arrayOfNulls(size)
            }
        }
    }
}
