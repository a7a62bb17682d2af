/*
 * Groups payment methods under a currency code and name, for passing between Android components.
 */
package com.garvarex.exchange.bean.fiat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties.
 */
@Parcelize
data class CurrenciesPaymentMethod(
    val code: String = "",
    val name: String = "",
    val payment_methods: List<PaymentMethod> = listOf()
) : Parcelable
