/*
 * One order's amounts, price, currencies, icon, time and numeric status and type codes.
 */
package com.garvarex.exchange.bean.fiat

/**
 * Every field defaults to zero or empty.
 */
data class Orders(
    val id: Int = 0,
    val sequence: String = "",
    val amount: Double = 0.0,
    val volume: Double = 0.0,
    val fiat: String = "",
    val status: Int = 0,
    val type: Int = 0,
    val crypto: String = "",
    val price: Double = 0.0,
    val icon: String = "",
    val ctime: Long = 0L
)
