package com.garvarex.exchange.new_version.bean

/**
 * The pair a detail page shows, handed to its depth and trade-record tabs: whether it is a contract,
 * its symbol ("btcusdt"), base and quote coin names, and price/volume precisions.
 */
data class FlagBean(
    val isContract: Boolean = false,
    val symbol: String = "",
    val baseSymbol: String = "",
    val quotesSymbol: String = "",
    val pricePrecision: Int? = 0,
    val volumePrecision: Int? = 0
)
