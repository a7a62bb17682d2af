/*
 * Carries an order-entry snapshot: balances, minimums, precisions, a price and a list of Order
 * items. Gson parses it, and it passes between Android components as a Parcelable. Parcel values
 * are read by position, so writeToParcel and the Parcel constructor must agree on the order and
 * type of every field.
 */
package com.garvarex.exchange.bean.deal

import android.os.Parcel
import android.os.Parcelable
import com.garvarex.exchange.bean.trade.Order
import com.google.gson.annotations.SerializedName

data class EntrustBean(
    @SerializedName("count") val count: Int = 0,
    @SerializedName("baseCoinBalance") val baseCoinBalance: Double = 0.0,
    @SerializedName("countCoinBalance") val countCoinBalance: Double = 0.0,
    @SerializedName("minVolume") val minVolume: Int = 0,
    @SerializedName("minPrice") val minPrice: Double = 0.0,
    @SerializedName("volumePrecision") val volumePrecision: Double = 0.0,
    @SerializedName("pricePrecision") val pricePrecision: Double = 0.0,
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("orderList") val orderList: List<Order> = listOf()
) : Parcelable {
    /**
     * Reads ints and doubles in the same sequence they are written, for example count and then
     * baseCoinBalance. Reordering either side would shift every later value. A null list read back
     * becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        @Suppress("UNCHECKED_CAST")
        (parcel.readArrayList(Order::class.java.classLoader) as ArrayList<Order>?) ?: arrayListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeDouble(baseCoinBalance)
        parcel.writeDouble(countCoinBalance)
        parcel.writeInt(minVolume)
        parcel.writeDouble(minPrice)
        parcel.writeDouble(volumePrecision)
        parcel.writeDouble(pricePrecision)
        parcel.writeDouble(price)
        // Order is Serializable (the details screen passes it as such), so the list goes as a plain list.
        parcel.writeList(orderList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntrustBean> {
        override fun createFromParcel(parcel: Parcel): EntrustBean {
            return EntrustBean(parcel)
        }

        override fun newArray(size: Int): Array<EntrustBean?> {
            return arrayOfNulls(size)
        }
    }

}
