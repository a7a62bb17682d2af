/*
 * Sends one coin's kline subscription, built by MarketSubscriptionFactory from the coin's symbol,
 * over the fragment's socket client. A WebsocketNotConnectedException is printed, and the task
 * then ends without retrying.
 */
package com.garvarex.exchange.ui.fragment

import app.util.MarketSubscriptionFactory
import com.garvarex.exchange.bean.coin.CoinMapBean
import org.java_websocket.exceptions.WebsocketNotConnectedException
import java.util.concurrent.ExecutorService

class SubscribeTask(private val item: CoinMapBean, private val fragment: LikesFragment, service: ExecutorService) : Runnable {
    override fun run() {
        try {
            fragment.mSocketClient.send(MarketSubscriptionFactory.kLineRequests.build(item.symbol, true).json)
            return
        } catch (socketNotWrittenException: WebsocketNotConnectedException) {
            socketNotWrittenException.printStackTrace()
            return
        }
    }
}
