/*
 * Pairs a deposit order number with its payment URL, both empty by default.
 */
package com.garvarex.exchange.bean.fiat

data class FiatDepositCreateOrderBean(
    val orderNo: String = "",//单号
    val payUrl: String = "",//支付地址
)
