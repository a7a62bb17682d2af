/*
 * A socket client for the depth feed of the fragment's current symbol. s builds a "sub" request
 * for the channel market_<symbol>_depth_step0 with 150 asks and 150 bids and sends it through the
 * fragment. r turns incoming bytes into text with l.D1. Any message containing "ping" is echoed
 * back as "pong". Other messages are parsed as JSON and are passed to the fragment's
 * handleDataTask only when they carry a tick and their channel matches that subscription. q, p and
 * o do nothing.
 */
package app.trade.listener

import com.garvarex.exchange.bean.kline.WsLinkBean
import com.garvarex.exchange.new_version.fragment.DepthFragment
import e.l.a.l
import org.jetbrains.anko.doAsync
import org.json.JSONObject
import java.net.URI
import java.nio.ByteBuffer

class DepthSocketClient(val fragment: DepthFragment, serverUri: URI, uri: URI)
    : u2.b.e.a(uri) {


    override fun q(message: String?) {

    }

    override fun r(bytes: ByteBuffer?) {
        var buffer = bytes ?: return
        val message = l.D1(buffer.array())
        if (message == null || message.isBlank()) {
            return
        }
        // Every "ping" in the text is replaced, so {"ping":123} is sent back as {"pong":123}.
        if (message.contains("ping")) {
            val str = message.replace("ping", "pong")
            fragment.sendSocketMessage(str)
        } else {
            try {
                val jsonObject = JSONObject(message) //发起深度行情得到的结果
                if (!jsonObject.isNull("tick")) {
                    val flagEntity = fragment.flag
                    // This rebuilds the same channel name that s subscribes to. If flag or its
                    // symbol is null, the name becomes market__depth_step0.
                    val DepthLink = "market_" + (flagEntity?.symbol ?: "") + "_depth_step0"

                    val e = "{\"event\":\"sub\",\"params\":{\"channel\":\"" + DepthLink + "\",\"cb_id\":\"自定义\",\"asks\":" + 150 + ",\"bids\":" + 150 + "}}"
                    val wsLinkBean = WsLinkBean(DepthLink, e)
                    // getString throws if channel is missing. The catch below prints the exception
                    // and drops the message.
                    if (jsonObject.getString("channel") == wsLinkBean.channel) {
                        // doAsync moves the depth processing off the thread that delivered the
                        // message.
                        fragment.doAsync(null, fragment.handleDataTask(jsonObject))
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun p(ex: Exception?) {
    }

    // Subscribes to the depth channel of the current symbol once the connection is open
    override fun s(handshakedata: u2.b.i.f?) {
        val symbol = fragment.flag?.symbol ?: ""
        val limiting = 150
        val isSub = true
        val dataAccuracyHeadLabel = "0"
        val sub: String
        // isSub is always true here, so the request always subscribes.
        if (isSub) {
            sub = "sub"
        } else {
            sub = "unsub"
        }
        val DepthLink = "market_" + symbol + "_depth_step" + dataAccuracyHeadLabel
        val linkMessage = "{\"event\":\"" + sub + "\",\"params\":{\"channel\":\"" + DepthLink + "\",\"cb_id\":\"自定义\",\"asks\":" + limiting + ",\"bids\":" + limiting + "}}"
        val wsLinkBean = WsLinkBean(DepthLink, linkMessage)
        fragment.sendSocketMessage(wsLinkBean.json)
    }

    override fun o(code: Int, reason: String?, remote: Boolean) {
    }
}
