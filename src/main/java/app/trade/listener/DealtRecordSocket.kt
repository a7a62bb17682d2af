/*
 * Receives binary messages for a DealtRecordFragment, decodes them to text, and routes them. Each
 * call to s subscribes to the tick channel of the fragment's symbol. Text containing "ping" is
 * echoed back with "pong" substituted. Other text is parsed as JSON and handed, through a shared
 * Ref.ObjectRef, to HandleTickTask or HandleDataTask run via doAsync. A tick-channel data message
 * also sends a depth subscription, so depth traffic follows the tick exchange.
 */
package app.trade.listener

import app.util.MarketSubscriptionFactory
import app.common.CommonUtils
import com.garvarex.exchange.new_version.fragment.DealtRecordFragment
import com.garvarex.exchange.new_version.fragment.HandleDataTask
import com.garvarex.exchange.new_version.fragment.HandleTickTask
import java.net.URI
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.doAsync
import org.json.JSONObject

class DealtRecordSocket constructor(private val fragment: DealtRecordFragment, serverUri: URI?, socketUri: URI?) : u2.b.e.a(socketUri) {

    override fun s(handshakedata: u2.b.i.f?) {
        // A null symbolInfo subscribes with an empty symbol.
        fragment.sendSocketMessage(MarketSubscriptionFactory.tickConfig(fragment.symbolInfo?.symbol ?: "").json)
    }

    override fun q(message: String?) {
    }

    override fun r(bytes: ByteBuffer?) {
        // A null buffer or a null or blank decoded string is dropped without a reply.
        bytes?.let {
            val message = it.array()
            val msg = CommonUtils.bytesToString(message)
            msg?.let { content ->
                if (content.isNotBlank()) {
                    // Any message containing "ping" anywhere counts as a heartbeat, and every
                    // occurrence is replaced before echoing. For example, {"ping":5} is sent back
                    // as {"pong":5}.
                    if (content.contains("ping")) {
                        val response = content.replace("ping", "pong")
                        fragment.sendMessage(response)
                    } else {
                        // The holder is passed to the background tasks, which read the parsed
                        // object from it.
                        val decoded = Ref.ObjectRef<JSONObject?>()
                        try {
                            decoded.element = JSONObject(content)
                            // getString throws JSONException when "channel" is absent, and the
                            // catch below swallows it.
                            if (!decoded.element!!.isNull("tick") && decoded.element!!.getString("channel") == MarketSubscriptionFactory.depthConfig(fragment.symbolInfo?.symbol ?: "", true).channel) {
                                fragment.doAsync(task = HandleTickTask(fragment, decoded))
                            }
                            // Each data message on the tick channel sends another depth
                            // subscription after queuing HandleDataTask.
                            if (!decoded.element!!.isNull("data") && decoded.element!!.getString("channel") == MarketSubscriptionFactory.tickConfig(fragment.symbolInfo?.symbol ?: "").channel) {
                                fragment.doAsync(task = HandleDataTask(fragment, decoded))
                                fragment.sendSocketMessage(MarketSubscriptionFactory.depthConfig(fragment.symbolInfo?.symbol ?: "", true).json)
                            }
                        } catch (e: Exception) {
                            // Malformed JSON is only logged, and the socket keeps running.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun o(code: Int, reason: String?, remote: Boolean) {
    }

    override fun p(ex: Exception?) {
    }
}
