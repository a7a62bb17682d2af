// Stand-in for org.java_websocket.client.WebSocketClient (minified u2.b.e.a): callbacks s/q/r/o/p = onOpen/onMessage(String)/onMessage(ByteBuffer)/onClose/onError; n = isOpen, u = send, h = connect, g = close, l = reconnect.
// A subclass either implements the minified callbacks or overrides the library's onX methods directly.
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

    /**
     * These callbacks have empty bodies, so an unhandled open, text message, close or error is
     * simply dropped; in the library those four handlers are abstract.
     */
    public void s(f handshake) {
    }

    public void q(String message) {
    }

    public void r(ByteBuffer bytes) {
    }

    public void o(int code, String reason, boolean remote) {
    }

    public void p(Exception ex) {
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        s(f.of(handshake));
    }

    @Override
    public void onMessage(String message) {
        q(message);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        r(bytes);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        o(code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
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
