package com.garvarex.exchange.otc.bean

/**
 * EventBus message that selects an OTC coin page; buyorsell picks the buy (true) or sell tab.
 */
data class OTCEventBus4AssetBean(
    val coin: String,
    val buyorsell: Boolean
)
