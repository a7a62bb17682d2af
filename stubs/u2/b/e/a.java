// Stand-in for org.java_websocket.client.WebSocketClient (minified u2.b.e.a): callbacks s/q/r/o/p = onOpen/onMessage(String)/onMessage(ByteBuffer)/onClose/onError; n = isOpen, u = send, h = connect, g = close, l = reconnect.
package u2.b.e;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import u2.b.i.f;

public abstract class a extends WebSocketClient {

    public a(URI serverUri) {
        super(serverUri);
    }

    public abstract void s(f handshake);

    public abstract void q(String message);

    public void r(ByteBuffer bytes) {
    }

    public abstract void o(int code, String reason, boolean remote);

    public abstract void p(Exception ex);

    @Override
    public final void onOpen(ServerHandshake handshake) {
        s(f.of(handshake));
    }

    @Override
    public final void onMessage(String message) {
        q(message);
    }

    @Override
    public final void onMessage(ByteBuffer bytes) {
        r(bytes);
    }

    @Override
    public final void onClose(int code, String reason, boolean remote) {
        o(code, reason, remote);
    }

    @Override
    public final void onError(Exception ex) {
        p(ex);
    }

    public boolean n() {
        return isOpen();
    }

    public void u(String text) {
        send(text);
    }

    public void h() {
        connect();
    }

    public void g() {
        close();
    }

    public void l() {
        reconnect();
    }
}
