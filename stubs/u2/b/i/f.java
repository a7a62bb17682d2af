// Stand-in for org.java_websocket.handshake.ServerHandshake (minified u2.b.i.f).
package u2.b.i;

import java.util.Iterator;

import org.java_websocket.handshake.ServerHandshake;

public interface f extends ServerHandshake {

    /** Hands a library handshake to code typed with the minified name. */
    static f of(ServerHandshake handshake) {
        if (handshake == null || handshake instanceof f) {
            return (f) handshake;
        }
        // Any other handshake gets a new forwarding wrapper, so it is never the same object as the
        // library's original.
        return new f() {
            @Override
            public short getHttpStatus() {
                return handshake.getHttpStatus();
            }

            @Override
            public String getHttpStatusMessage() {
                return handshake.getHttpStatusMessage();
            }

            @Override
            public Iterator<String> iterateHttpFields() {
                return handshake.iterateHttpFields();
            }

            @Override
            public String getFieldValue(String name) {
                return handshake.getFieldValue(name);
            }

            @Override
            public boolean hasFieldValue(String name) {
                return handshake.hasFieldValue(name);
            }

            @Override
            public byte[] getContent() {
                return handshake.getContent();
            }
        };
    }
}
