/*
 * Holds one coin's balances, fee limits, on/off flags and withdraw addresses, filled from JSON by
 * Gson through the serialized names, and lets the object cross Android component boundaries as a
 * Parcelable. writeToParcel writes the fields in a fixed order. The Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order, so the two lists must
 * change together. The upper-cased first letter of coinName serves both as the sticky header key
 * and as the ordering used by compare.
 */
package com.garvarex.exchange.bean.fund

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garvarex.exchange.bean.BaseStickyBean
import java.util.Comparator

/**
 * Balances and valuations are kept as strings, with balance fields defaulting to "0". Flags are
 * plain Ints and fees are Doubles.
 */
data class FundCoinInfoBean(
    @SerializedName("total_balance")
    val totalBalance: String = "0",
    @SerializedName("normal_balance")
    val normalBalance: String = "0",
    @SerializedName("present_coin_balance")
    val presentCoinBalance: String = "0",
    @SerializedName("btcValuatin")
    val btcValuatin: String = "",
    @SerializedName("coinName")
    val coinName: String = "",
    @SerializedName("icon")
    val coinLogo: String = "",
    @SerializedName("lock_balance")
    val lockBalance: String = "0",
    @SerializedName("depositOpen")
    val depositOpen: Int = 0,
    @SerializedName("isFiat")
    val isFiat: Int = 0,
    @SerializedName("withdrawOpen")
    val withdrawOpen: Int = 0,
    @SerializedName("defaultFee")
    val defaultFee: Double = 0.0,
    @SerializedName("feeMin")
    val feeMin: Double = 0.0,
    @SerializedName("feeMax")
    val feeMax: Double = 0.0,
    @SerializedName("checked")
    val checked: String = "",
    @SerializedName("allBtcValuatin")
    val allBtcValuatin: String = "",
    @SerializedName("lock_grant_divided_balance")
    val lock_grant_divided_balance: String = "",
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("isHotCoin")
    val isHotCoin:Int = 0,
    @SerializedName("isOpenInternalTransfer")
    val isOpenInternalTransfer:Int = 0,
    @SerializedName("withdrawAddressMap")
    val withdrawAddressMap: MutableList<WithdrawAddressMap> = mutableListOf()
) : Parcelable,BaseStickyBean,Comparator<FundCoinInfoBean> {


    // First letter of the coin name, upper-cased, used as the sticky header key
    override val stickItem: String
        get() = coinName.substring(0,1).toUpperCase()

    // The receiver is ignored and only the two arguments are compared. Both must be non-null, or
    // the !! throws. An empty coinName makes substring(0,1) throw. Example: "btc" against "ETH"
    // compares "B" with "E" and returns a negative number.
    override fun compare(o1: FundCoinInfoBean?, o2: FundCoinInfoBean?): Int = o1!!.stickItem.compareTo(o2!!.stickItem)

    companion object CREATOR : Parcelable.Creator<FundCoinInfoBean> {
        override fun createFromParcel(parcel: Parcel): FundCoinInfoBean {
            // Delegates to the secondary constructor, which consumes the parcel field by field.
            return FundCoinInfoBean(parcel)
        }


        override fun newArray(size: Int): Array<FundCoinInfoBean?> {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // expects.
            return arrayOfNulls(size)
        }
    }

    // lock_grant_divided_balance is not included in this text.
    override fun toString(): String {
        return "FundCoinInfoBean(totalBalance='$totalBalance', normalBalance='$normalBalance', " +
                "presentCoinBalance='$presentCoinBalance', btcValuatin='$btcValuatin', coinName='$coinName'," +
                "coinLogo='$coinLogo', lockBalance='$lockBalance', depositOpen=$depositOpen,isFiat=$isFiat, " +
                "withdrawOpen=$withdrawOpen,  defaultFee=$defaultFee, feeMin=$feeMin, feeMax=$feeMax, checked='$checked', " +
                "allBtcValuatin='$allBtcValuatin',sort=${sort},isHotCoin=${isHotCoin},isOpenInternalTransfer=${isOpenInternalTransfer}, " +
                "withdrawAddressMap=$withdrawAddressMap)"
    }


    // A Parcel carries no field names. If any write moves relative to the constructor's reads,
    // every later value is misread. The order is: seven strings, three ints, three doubles, three
    // strings, three ints, then the list.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(totalBalance)
        writeString(normalBalance)
        writeString(presentCoinBalance)
        writeString(btcValuatin)
        writeString(coinName)
        writeString(coinLogo)
        writeString(lockBalance)
        writeInt(depositOpen)
        writeInt(isFiat)
        writeInt(withdrawOpen)
        writeDouble(defaultFee)
        writeDouble(feeMin)
        writeDouble(feeMax)
        writeString(checked)
        writeString(allBtcValuatin)
        writeString(lock_grant_divided_balance)
        writeInt(sort)
        writeInt(isHotCoin)
        writeInt(isOpenInternalTransfer)
        // The list is written element by element, and the constructor reads it back with
        // WithdrawAddressMap.CREATOR.
        writeTypedList(withdrawAddressMap)
        // The with block must evaluate to Unit so this expression body matches writeToParcel's
        // return type.
        Unit
    }

    // Zero declares that no file descriptors are carried in the parcel.
    override fun describeContents() = 0
    // readString().toString() turns a null read into the text "null" rather than the declared
    // default. A null list read falls back to an empty mutable list.
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(WithdrawAddressMap.CREATOR) ?: mutableListOf()
    )
}
