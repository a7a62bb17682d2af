/*
 * Parcelable bank account details, including per-language bank names; every field defaults to
 * empty, so an instance can be built with no arguments.
 */
package com.garvarex.exchange.bean.fiat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BankAccount(
        val account_name: String = "",
        val bank_name: String = "",
        val bank_name_translations: MutableList<BankNameTranslation> = mutableListOf(),
        val card_number: String = "",
        val desc: String = "",
        val iban_number: String = "",
        val swift_code: String = "",
        val logo: String = ""
) : Parcelable
