/*
 * Fiat payment method with its limits, fee and precision.
 */
package com.garvarex.exchange.bean.fiat

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Fields are nullable despite their defaults, so readers must handle null; precision defaults to
 * 6.
 */
@Parcelize
data class PayWay(
    val fiatCurrency: String? = "",
    val fiatSymbol: String? = "",
    val payWayCode: String? = "",
    val payWayName: String? = "",
    val icon: String? = "",
    val payMax: Double? = 0.0,
    val payMin: Double? = 0.0,
    val precision: Int? = 6,
    val rampFee: Double? = 0.0,
) : Parcelable
