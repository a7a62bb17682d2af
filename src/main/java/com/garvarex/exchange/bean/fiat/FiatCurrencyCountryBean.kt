/*
 * A country's fiat currency with pay limits, decimal precision defaulting to two, and a suggest
 * flag; every field is nullable.
 */
package com.garvarex.exchange.bean.fiat

data class FiatCurrencyCountryBean(
    var country: String?="",
    var fiatCurrency: String?="",
    var payMax: Double?=0.0,
    var payMin: Double?=0.0,
    var countryUrl: String?="",
    var precision: Int? =2,
    val suggest: Boolean? = false,
)
