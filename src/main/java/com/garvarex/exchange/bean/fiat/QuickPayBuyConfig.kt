/*
 * Buy settings whose fields are all nullable; omitted ones fall back to empty strings, 0.0 for
 * both payment bounds, precision 2 and USDT as crypto currency.
 */
package com.garvarex.exchange.bean.fiat

data class QuickPayBuyConfig(
        val country: String? = "",
        val fiatCurrency: String? = "",
        val payMax: Double? = 0.0,
        val payMin: Double? = 0.0,
        val precision: Int? = 2,
        val fiatIcon: String? = "",
        val cryptoCurrency: String? = "USDT",
        val network: String? = "",
        val payWayCode: String? = ""
) {
        /**
         * Prints all nine properties in declaration order.
         */
        override fun toString(): String {
                return "QuickPayBuyConfig(country=$country, fiatCurrency=$fiatCurrency, payMax=$payMax, payMin=$payMin, precision=$precision, fiatIcon=$fiatIcon, cryptoCurrency=$cryptoCurrency, network=$network, payWayCode=$payWayCode)"
        }
}
