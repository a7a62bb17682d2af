/*
 * Passes socket callbacks on to OTCIMActivity. Text frames go to the activity's handler as Message
 * objects with what 0, and binary frames are decoded to text and given to r2.n.h.m. On close it
 * closes activity.mSocketClient, catching and printing any exception.
 */
package app.otc.callback

import android.os.Message
import com.garvarex.exchange.otc.activity.OTCIMActivity
import app.common.CommonUtils
import java.net.URI
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import org.java_websocket.handshake.ServerHandshake

class OtcImSocketClient(
    private val activity: OTCIMActivity,
    imToken: Ref.ObjectRef<*>?,
    uri: URI?
) : u2.b.e.a(uri) {
    override fun onOpen(handshakedata: ServerHandshake?) {
    }

    override fun onMessage(message: String?) {
        // A null text message throws here, before the try block, so the catch below does not
        // handle it.
        val data = message!!
        try {
            // Message.obtain takes a Message from Android's pool. Sending it runs the handling on
            // the handler's looper thread, with obj holding the raw text.
            val m =
                Message.obtain()
            m.obj = data
            m.what =
                0
            activity.handler.sendMessage(m)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMessage(message: ByteBuffer?) {
        if (null == message) return
        val text = CommonUtils.bytesToString(message.array())
        if (text != null) {
            r2.n.h.m(text)
        }
        // message text is built but not logged
        "onMessage ByteBuffer :$message"
    }

    /**
     * Evaluating the template calls ex.printStackTrace(), so the trace is printed even though the
     * string is dropped. A null ex prints nothing.
     */
    override fun onError(ex: Exception?) {
        // message text is built but not logged
        "onError：${ex?.printStackTrace()}"
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        try {
            activity.mSocketClient.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
