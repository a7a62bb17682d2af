/*
 * Holds a titled asset summary: a total balance and a fiat total, each kept as a string beside its
 * symbol.
 */
package com.garvarex.exchange.otc.bean

data class OTCMyAssetBean constructor(
    var title: String = "",
    var totalBalanceSymbol: String = "BTC",
    var totalBalance: String = "0",
    var totalFiatBalance: String = "0",
    var totalFiatBalanceSymbol: String = "SAR"
)
