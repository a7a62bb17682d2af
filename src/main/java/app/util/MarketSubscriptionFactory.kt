package app.util

import com.garvarex.exchange.bean.kline.WsLinkBean

/**
 * Builds the market socket's frames: {"event":"sub"|"unsub"|"req","params":{"channel":…,"cb_id":…}} for the
 * channels market_<symbol>_ticker, market_<symbol>_depth_step<n>, market_<symbol>_trade_ticker and
 * market_<symbol>_kline_<period>. Each builder returns the channel with its frame (WsLinkBean.channel/json),
 * so a screen can also match incoming pushes by channel. The several names for one builder are the ones
 * the screens call.
 */
class MarketSubscriptionFactory {

    companion object {
        /** The builders as a value (Java reads this field). */
        @JvmField
        val KLineRequests: Companion = this

        val kLineRequests: Companion get() = this

        private fun frame(event: String, channel: String, extra: String = ""): WsLinkBean =
            WsLinkBean(channel, """{"event":"$event","params":{"channel":"$channel","cb_id":"${channel.split("_").getOrElse(1) { "" }}"$extra}}""")

        private fun event(subscribe: Boolean) = if (subscribe) "sub" else "unsub"

        private fun tickerChannel(symbol: String) = "market_${symbol.lowercase()}_ticker"
        private fun klineChannel(symbol: String, period: String) = "market_${symbol.lowercase()}_kline_$period"
        private fun tradeChannel(symbol: String) = "market_${symbol.lowercase()}_trade_ticker"
        private fun depthChannel(symbol: String, step: Int) = "market_${symbol.lowercase()}_depth_step$step"

        // ---- 24h ticker of a pair ----

        /** Subscribes (true) or unsubscribes the pair's ticker. */
        @JvmStatic
        fun ticker(symbol: String, subscribe: Boolean): WsLinkBean = frame(event(subscribe), tickerChannel(symbol))

        @JvmStatic fun getKLineLink(symbol: String, subscribe: Boolean): WsLinkBean = ticker(symbol, subscribe)
        @JvmStatic fun request(symbol: String, subscribe: Boolean): WsLinkBean = ticker(symbol, subscribe)
        @JvmStatic fun createRequest(symbol: String, subscribe: Boolean): WsLinkBean = ticker(symbol, subscribe)
        @JvmStatic fun createTickRequest(symbol: String, subscribe: Boolean): WsLinkBean = ticker(symbol, subscribe)
        @JvmStatic fun buildRequest(symbol: String, subscribe: Boolean): WsLinkBean = ticker(symbol, subscribe)
        @JvmStatic fun buildSubscribeRequest(symbol: String, subscribe: Boolean): WsLinkBean = ticker(symbol, subscribe)
        @JvmStatic fun buildSubscription(symbol: String, subscribe: Boolean): WsLinkBean = ticker(symbol, subscribe)
        @JvmStatic fun build(symbol: String, subscribe: Boolean): WsLinkBean = ticker(symbol, subscribe)
        @JvmStatic fun channelConfig(symbol: String, subscribe: Boolean): WsLinkBean = ticker(symbol, subscribe)

        /** Asks once for the pair's latest trades (a "req" on the trade channel; the reply carries data). */
        @JvmStatic fun tickConfig(symbol: String): WsLinkBean = frame("req", tradeChannel(symbol))

        // ---- depth ----

        /** Subscribes (true) or unsubscribes the pair's order book at step 0, 150 levels a side. */
        @JvmStatic
        fun depth(symbol: String, subscribe: Boolean): WsLinkBean =
            frame(event(subscribe), depthChannel(symbol, 0), ",\"asks\":150,\"bids\":150")

        /** Subscribes (true) or unsubscribes the pair's live trades (the latest-trades tab sends it after the history). */
        @JvmStatic
        fun depthConfig(symbol: String, subscribe: Boolean): WsLinkBean = trade(symbol, subscribe)

        // ---- trades ----

        /** Subscribes (true) or unsubscribes the pair's trades. */
        @JvmStatic
        fun trade(symbol: String, subscribe: Boolean): WsLinkBean = frame(event(subscribe), tradeChannel(symbol))

        // ---- klines ----

        /** Subscribes (true) or unsubscribes the pair's live bars of a period ("1min", "1day", …). */
        @JvmStatic
        fun kLine(symbol: String, period: String, subscribe: Boolean): WsLinkBean =
            frame(event(subscribe), klineChannel(symbol, period))

        @JvmStatic
        fun subscribe(symbol: String, period: String, subscribe: Boolean): WsLinkBean = kLine(symbol, period, subscribe)

        /** Asks once for the pair's bar history of a period (a "req" frame; the reply carries data). */
        @JvmStatic
        fun kLineHistory(symbol: String, period: String): WsLinkBean = frame("req", klineChannel(symbol, period))

        @JvmStatic
        fun request(symbol: String, period: String): WsLinkBean = kLineHistory(symbol, period)
    }
}
