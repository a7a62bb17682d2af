package app.util

import com.garvarex.exchange.bean.kline.WsLinkBean

/**
 * Socket frames of the contract K-line screens, under the names they call: the ticker, a period's live
 * bars and its history. The frames are MarketSubscriptionFactory's.
 */
object KLineRequests {
    @JvmStatic
    fun tickRequest(symbol: String, subscribe: Boolean): WsLinkBean = MarketSubscriptionFactory.ticker(symbol, subscribe)

    @JvmStatic
    fun build(symbol: String, subscribe: Boolean): WsLinkBean = MarketSubscriptionFactory.build(symbol, subscribe)

    @JvmStatic
    fun klineRequest(symbol: String, period: String, subscribe: Boolean): WsLinkBean =
        MarketSubscriptionFactory.kLine(symbol, period, subscribe)

    @JvmStatic
    fun historyRequest(symbol: String, period: String): WsLinkBean = MarketSubscriptionFactory.kLineHistory(symbol, period)
}
