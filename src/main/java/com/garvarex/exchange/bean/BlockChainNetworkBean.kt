/*
 * Describes one blockchain network for a coin: display name, icon, sort order, default flag,
 * deposit and withdrawal limits, withdrawal fee, notes and an address pattern.
 */
package com.garvarex.exchange.bean

data class BlockChainNetworkBean(
    val symbol: String = "",
    val chainIcon: String = "",
    val chain: String = "",
    val isDefault: Int = 1,
    val displayName: String = "",
    val chainSort: Int = 0,

    val withdrawDesc: String = "",  // 提币描述
    val depositDesc: String = "",
    val depositMin: Double = 0.0,
    val withdrawFee: Double = 0.0,
    val withdrawMax: Double = 0.0,
    val withdrawMin: Double = 0.0,
    val remark: String = "",
    val addressRegex: String = "",
)
