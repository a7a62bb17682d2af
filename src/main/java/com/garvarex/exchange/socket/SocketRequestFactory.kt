/*
 * Each function forwards its arguments unchanged to MarketSubscriptionFactory and returns the
 * WsLinkBean it builds; @JvmStatic lets Java call them without INSTANCE.
 */
package com.garvarex.exchange.socket

import app.util.MarketSubscriptionFactory
import com.garvarex.exchange.bean.kline.WsLinkBean

/** Socket frames of the spot pair detail screen: the ticker, a period's live bars and its history. */
object SocketRequestFactory {
    @JvmStatic
    fun tickerRequest(symbol: String, subscribe: Boolean): WsLinkBean = MarketSubscriptionFactory.ticker(symbol, subscribe)

    @JvmStatic
    fun klineRequest(symbol: String, period: String, subscribe: Boolean): WsLinkBean =
        MarketSubscriptionFactory.kLine(symbol, period, subscribe)

    /**
     * The history request takes no subscribe flag.
     */
    @JvmStatic
    fun klineHistoryRequest(symbol: String, period: String): WsLinkBean = MarketSubscriptionFactory.kLineHistory(symbol, period)
}
