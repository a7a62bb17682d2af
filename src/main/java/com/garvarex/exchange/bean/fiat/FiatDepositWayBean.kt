/*
 * Carries the fiat deposit options and a flag for whether fiat has been deposited. Parcelize
 * generates the Parcelable code, so this object can travel in an Intent or Bundle.
 */
package com.garvarex.exchange.bean.fiat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FiatDepositWayBean(
    val countries: ArrayList<Int> = arrayListOf(),
    val currencies: ArrayList<Currency> = arrayListOf(),
    val currencies_payment_methods: ArrayList<CurrenciesPaymentMethod> = arrayListOf(),
    val has_deposited_fiat: Boolean = false
):Parcelable
