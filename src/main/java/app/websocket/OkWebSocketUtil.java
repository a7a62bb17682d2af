/*
 * Static-only frame builders with no state. The nested KLineRequests class forwards each call
 * unchanged to MarketSubscriptionFactory and returns the WsLinkBean it builds, keeping the
 * subscribe flag as passed.
 */
package app.websocket;

import com.garvarex.exchange.bean.kline.WsLinkBean;

import app.util.MarketSubscriptionFactory;

/**
 * Market socket helpers. KLineRequests builds the frames of a pair's ticker, latest trades and
 * K-line channels (MarketSubscriptionFactory's frames under the names the K-line test screen uses).
 */
public final class OkWebSocketUtil {
    private OkWebSocketUtil() {
    }

    public static final class KLineRequests {
        private KLineRequests() {
        }

        /** Subscribes (true) or unsubscribes the pair's 24h ticker. */
        public static WsLinkBean tick(String symbol, boolean subscribe) {
            return MarketSubscriptionFactory.ticker(symbol, subscribe);
        }

        /** Subscribes (true) or unsubscribes the pair's latest trades (the trades tab beside the depth). */
        public static WsLinkBean depth(String symbol, boolean subscribe) {
            // Calls depthConfig with the same two arguments and returns its frame unchanged.
            return MarketSubscriptionFactory.depthConfig(symbol, subscribe);
        }

        /** Subscribes (true) or unsubscribes the pair's live bars of a period. */
        public static WsLinkBean kline(String symbol, String period, boolean subscribe) {
            // period is passed on as text, unchecked here.
            return MarketSubscriptionFactory.kLine(symbol, period, subscribe);
        }
    }
}
