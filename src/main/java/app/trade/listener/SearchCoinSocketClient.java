/*
 * Socket client for the coin search fragment, built on u2.b.e.a with the callbacks o, p, q, r and
 * s overridden. In s it subscribes the fragment's symbols. In r, binary buffers are decoded to
 * text: ping-matching frames are answered through the fragment's socketClient, and other JSON
 * frames with a non-null tick go to the fragment's handleData. The o and q overrides only read the
 * fragment tag, and p prints the stack trace of a non-null error.
 */
package app.trade.listener;

import com.garvarex.exchange.new_version.fragment.SearchCoinFragment;

import app.util2.AppUtils;
import app.common.CommonUtils;

import java.net.URI;
import java.nio.ByteBuffer;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class SearchCoinSocketClient extends u2.b.e.a {
    /**
     * socket关闭
     */
    @Override
    public void o(int code, @Nullable String reason, boolean remote) {
    String tag = this.fragment.tag;

    }

    /**
     * socket错误
     */
    @Override
    public void p(@Nullable Exception error) {
        String tag = this.fragment.tag;
        StringBuilder builder = AppUtils.newBuilderString("onError");
        r2.d result;
        if (error != null) {
            error.printStackTrace();
            result = r2.d.a;
        } else {
            result = null;
        }
        builder.append(result).toString();
    }

    @Override
    public void q(@Nullable String text) {
    String tag = this.fragment.tag;
    }

    /**
     * 收到二进制信息
     */
    @Override
    public void r(@Nullable ByteBuffer buffer) {
        if (buffer != null) {
            String message = CommonUtils.decodeBytes(buffer.array());
            // Null or blank-checked messages are dropped before any parsing.
            if (message != null && !r2.n.h.m(message)) {
                // A ping-matching frame is answered through the fragment's socketClient field
                // rather than through this object. If that field is null, nothing is passed to u.
                if (r2.n.h.c(message, "ping", false, 2)) {
                    String pong = r2.n.h.t(message, "ping", "pong", false, 4);
                    u2.b.e.a client = this.fragment.socketClient;
                    if (client != null) {
                        client.u(pong);
                    } else {
                        r2.j.b.g.m("mSocketClient");
                    }
                } else {
                    SearchCoinFragment searchFragment;
                    // The fragment field is final and set in the constructor, so this branch only
                    // throws if the client was built with a null fragment.
                    if ((searchFragment = fragment) == null) throw null;
                    r2.j.b.g.f(message, "data");
                    try {
                        // A tick key that is absent or JSON null drops the frame. Malformed JSON
                        // falls into the catch and is only printed.
                        if (!new JSONObject(message).isNull("tick")) {
                            searchFragment.handleData(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void s(@Nullable u2.b.i.f handshake) {
        SearchCoinFragment searchFragment;
        searchFragment = this.fragment;
       String tag = searchFragment.tag;
        // socket打开， 订阅币种
        searchFragment = this.fragment;
        // The subscription uses the symbols the fragment holds at the moment the open callback
        // fires.
        searchFragment.subscribeCoins(searchFragment.symbols);
    }
    
    public final SearchCoinFragment fragment;
    
    public SearchCoinSocketClient(SearchCoinFragment fragment, URI uri) {
        super(uri);
        this.fragment = fragment;
    }
    
}
