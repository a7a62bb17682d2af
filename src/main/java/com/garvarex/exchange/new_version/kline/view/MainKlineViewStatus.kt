/*
 * Ties each main-chart overlay to the int code held in status: MA 0, BOLL 1, NONE 2.
 */
package com.garvarex.exchange.new_version.kline.view

/**
 * The overlay drawn on the main (candle) chart, each with a fixed int code that is stored.
 */
enum class MainKlineViewStatus constructor(val status: Int) {
    MA(0),
    BOLL(1),
    NONE(2)
}
