/*
 * Immutable description of a payment method whose every field has a default, so an instance can be
 * built with no arguments.
 */
package com.garvarex.exchange.bean.fiat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so Info and WorkingTime
 * must also be parcelable.
 */
@Parcelize
data class PaymentMethod (
	val countries : List<Int> = emptyList(),
	val info : List<Info> = emptyList(),
	val logo : String = "",
	val name : String = "",
	val id : Int = 0,
	val process_duration : Int = 0,
	val type : String = "",
	val working_time : WorkingTime = WorkingTime(),
	val required_fields : List<String> = emptyList()
) : Parcelable{
	override fun toString(): String {
		return "PaymentMethod(countries=${countries}, info=${info}, logo=${logo}, name=${name}, id=${id}, process_duration=${process_duration}, type=${type}, working_time=${working_time}, required_fields=${required_fields})"
	}
}
