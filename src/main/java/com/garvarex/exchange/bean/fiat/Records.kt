/*
 * Immutable record of two amounts, a Long ctime, a numeric status and string code and type, each
 * defaulting to zero or an empty string.
 */
package com.garvarex.exchange.bean.fiat

data class Records (
	val amount : Double = 0.0,
	val ctime : Long = 0L,
	val id : Int = 0,
	val settled_amount : Double = 0.0,
	val status : Int = 0,
	val code : String = "",
	val type : String = ""
){
	override fun toString(): String {
		return "Records(amount=${amount}, ctime=${ctime}, id=${id}, settled_amount=${settled_amount}, status=${status}, code=${code}, type=${type})"
	}
}
