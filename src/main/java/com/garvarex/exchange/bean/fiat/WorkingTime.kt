/*
 * Holds a start and end text pair that Parcelize makes parcelable.
 */
package com.garvarex.exchange.bean.fiat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WorkingTime(
    val end: String = "",
    val start: String = ""
):Parcelable
