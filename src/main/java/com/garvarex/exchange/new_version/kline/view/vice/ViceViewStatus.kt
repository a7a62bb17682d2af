/*
 * Enumerates MACD, KDJ, RSI, WR and NONE, each carrying integer codes 0–4.
 */
package com.garvarex.exchange.new_version.kline.view.vice

enum class ViceViewStatus constructor(val status: Int) {
    MACD(0),
    KDJ(1),
    RSI(2),
    WR(3),
    NONE(4)
}
