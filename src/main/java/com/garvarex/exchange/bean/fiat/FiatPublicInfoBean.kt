/*
 * Bundles crypto and fiat currency lists with a rate map. The TreeMap keeps the rates sorted by
 * key, and Parcelize makes the whole object Parcelable.
 */
package com.garvarex.exchange.bean.fiat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.TreeMap

@Parcelize
data class FiatPublicInfoBean(
    val cryptos: List<Currency> = arrayListOf(),
    val fiats: List<Currency> = arrayListOf(),
    val rates: TreeMap<String, Double> = TreeMap()
):Parcelable
