/*
 * Wraps a list of bank entries, typed Currency, empty by default.
 */
package com.garvarex.exchange.bean.fiat

data class FiatBankInfoBean(
    val banks: List<Currency> = arrayListOf(),
)
