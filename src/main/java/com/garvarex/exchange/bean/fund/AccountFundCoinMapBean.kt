/*
 * Pairs a string key with a FundCoinInfoBean so the pair can travel in a Parcel. writeToParcel
 * writes the key and then the bean, and the Parcel constructor reads them back in that order when
 * CREATOR rebuilds the object.
 */
package com.garvarex.exchange.bean.fund

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class AccountFundCoinMapBean(var key:String = "", var fundCoinMapBean: FundCoinInfoBean):Parcelable{
    companion object    {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountFundCoinMapBean> {
            override fun createFromParcel(source: Parcel): AccountFundCoinMapBean =
                AccountFundCoinMapBean(source)

            override fun newArray(size: Int): Array<AccountFundCoinMapBean?> = arrayOfNulls(size)
        }
    }


    /**
     * Throws if the bean read back from the parcel is null, because of the non-null assertion.
     */
    constructor(parcel: Parcel):
            this(
                parcel.readString().toString(),
                parcel.readParcelable<FundCoinInfoBean>(FundCoinInfoBean::class.java.classLoader)!!
            )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int){
        dest.writeString(key)
        dest.writeParcelable(fundCoinMapBean,0)
    }
}
