/*
 * Parcelable bank name paired with a lang value, both defaulting to empty.
 */
package com.garvarex.exchange.bean.fiat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BankNameTranslation(
        val name: String = "",
        val lang: String = ""
) : Parcelable
