/*
 * Carries the Tawk widget URL for customer support, empty by default.
 */
package com.garvarex.exchange.bean.fiat

data class FiatCustomerSupportBean(
    val tawk_widget_url: String = "",
)
