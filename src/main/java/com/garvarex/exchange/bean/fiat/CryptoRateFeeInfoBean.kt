/*
 * Holds a crypto quote with its quantity, fees, unit price and pay ways.
 */
package com.garvarex.exchange.bean.fiat

/**
 * Every field is nullable, so the defaults don't rule out nulls.
 */
data class CryptoRateFeeInfoBean(
    val cryptoQuantity: Double? = 0.0,//Crypto quantity
    val fiatSymbol: String? = "",//币种符号
    val rampFee: Double? = 0.0,
    val networkFee: Double? = 0.0,//网络费
    val cryptoPrice: Double? = 0.0,//此处为1个币的价格
    val payWayList: MutableList<PayWay>? = ArrayList(),
)
