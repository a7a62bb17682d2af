/*
 * Holds a trade's balance and price figures as strings, each defaulting to empty, with its own
 * text form.
 */
package com.garvarex.exchange.bean

data class BalanceData(
    val price: String = "",  //"市价平均价格，币币是BaseCoin单位，合约为quoteCoin单位",

    val countCoinBalance: String = "", //"买入时对应币种余额",

    val minVolume: String = "",  //"合约最小交易单位对应底层币种数量",

    val minPrice: String = "",   //"合约最小交易单位对应价格",

    val baseCoinBalance: String = "" //"卖出时对应币种余额"
) {
    /**
     * Wraps each value in single quotes so blank values stay visible in the output.
     */
    override fun toString(): String {
        return "BalanceData(price='$price', countCoinBalance='$countCoinBalance', minVolume='$minVolume', minPrice='$minPrice', baseCoinBalance='$baseCoinBalance')"
    }
}
