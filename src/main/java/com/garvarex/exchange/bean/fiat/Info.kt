/*
 * Key/value pair with a copyable flag, passable between Android components via Parcelable.
 */
package com.garvarex.exchange.bean.fiat

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Info(val copyable: Boolean = false, val key: String = "", val value: String = "") :
    Parcelable
