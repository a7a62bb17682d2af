/*
 * Socket client for the likes search fragment, with the same layout as SearchCoinSocketClient. In
 * s it subscribes the fragment's symbols. In r, binary buffers are decoded to text and
 * ping-matching frames are answered through the fragment's socketClient. Other JSON frames are
 * passed, together with the fragment and the raw message, to SearchLikesFragmentHandleData1
 * through AsyncKt.a instead of being handled inline. The o and q overrides only read the fragment
 * tag, and p prints the stack trace of a non-null error.
 */
package app.trade.listener;

import com.garvarex.exchange.new_version.fragment.SearchLikesFragment;
import com.garvarex.exchange.new_version.fragment.SearchLikesFragmentHandleData1;

import app.util2.AppUtils;
import app.common.CommonUtils;

import java.net.URI;
import java.nio.ByteBuffer;

import org.jetbrains.anko.AsyncKt;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class SearchLikesSocketClient extends u2.b.e.a {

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
                // Null messages and messages rejected by the check are ignored before any ping or
                // JSON handling.
                if (message != null && !r2.n.h.m(message)) {

                    if (r2.n.h.c(message, "ping",false,2)) {
                        String pong = r2.n.h.t(message, "ping", "pong", false, 4);
                        u2.b.e.a client = this.fragment.socketClient;
                        if (client != null) {
                            // The reply goes through the fragment's socketClient field. When that
                            // field is null, the pong is not passed on.
                            client.u(pong);

                        } else {
                            r2.j.b.g.m("mSocketClient");
                        }
                    } else {
                        SearchLikesFragment searchFragment;
                        // The fragment field is final and assigned in the constructor, so the
                        // throw is reached only if a null fragment was passed in.
                        if ((searchFragment = fragment) == null) {
                            throw null;
                        } else {
                            r2.j.b.g.f(message, "data");

                            try {
                                // Frames without "tick", or with a JSON-null tick, are skipped;
                                // others go to SearchLikesFragmentHandleData1 with the raw
                                // message.
                                if (!((new JSONObject(message)).isNull("tick"))) {
                                    // A new SearchLikesFragmentHandleData1 is created for each
                                    // frame, holding that frame's own message text.
                                    AsyncKt.a(searchFragment, null, new SearchLikesFragmentHandleData1(searchFragment, message), 1);
                                }

                            } catch (Exception e) {
                                // Parse errors are printed and the frame is skipped. The socket
                                // keeps receiving.
                                e.printStackTrace();
                            }
                        }
                    }
                }
        }
    }

    @Override
    public void s(@Nullable u2.b.i.f handshake) {
        SearchLikesFragment searchFragment;
        searchFragment = this.fragment;
        String tag = searchFragment.tag;
        // socket打开， 订阅币种
        searchFragment = this.fragment;
        // The subscription uses whatever symbols the fragment holds when the open callback runs.
        searchFragment.subscribeCoins(searchFragment.symbols);
    }
    
    public final SearchLikesFragment fragment;
    
    public SearchLikesSocketClient(SearchLikesFragment fragment, URI uri) {
        super(uri);

        this.fragment = fragment;
    }
    
}
