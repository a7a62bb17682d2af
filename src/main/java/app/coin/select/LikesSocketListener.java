/*
 * Socket client for the likes fragment. From the handshake callback it sends subscriptions for the
 * fragment's coins, and it processes incoming binary frames. Each frame is decoded to text.
 * Heartbeat messages are answered through the fragment's client, and other messages are parsed as
 * JSON; those with a non-null "tick" field go to HandleDataCallback through AsyncKt.a. The
 * remaining callbacks only read the fragment's tag or print the exception.
 */
package app.coin.select;

import com.garvarex.exchange.ui.fragment.HandleDataCallback;
import com.garvarex.exchange.ui.fragment.LikesFragment;

import app.util2.AppUtils;
import app.common.CommonUtils;

import java.net.URI;
import java.nio.ByteBuffer;

import org.jetbrains.anko.AsyncKt;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import r2.Unit;
import r2.n.h;
import r2.j.b.Intrinsics;

/**
 * Socket 监听器
 */
public final class LikesSocketListener extends u2.b.e.a {

    public final LikesFragment fragment;

    public LikesSocketListener(LikesFragment fragment, URI uri) {
        super(uri);
        this.fragment = fragment;
    }

    @Override public void s(@Nullable u2.b.i.f handshake) {
        String tag = fragment.tag;
        // coinBeans is read at this moment, so coins added to the fragment afterwards are not part
        // of this call.
        fragment.sendSubscriptions(fragment.coinBeans);
    }

    @Override public void q(@Nullable String s) {
        String tag = fragment.tag;
    }

    @Override public void r(@Nullable ByteBuffer buffer) {
        if (buffer == null) {
            return;
        }
        // array() needs a buffer with an accessible backing array, and it returns the whole array
        // regardless of position and limit.
        String msg = CommonUtils.decodeBytes(buffer.array());
        if (msg == null || h.m(msg)) {
            return;
        } else {
            if (h.c((CharSequence) msg, (CharSequence) "ping", false, 2)) {
                // 心跳：把 ping 改成 pong 回给服务端
                String pong = h.t(msg, "ping", "pong", false, 4);
                fragment.mSocketClient.u(pong);
            } else {
                LikesFragment likesFragment = this.fragment;
                if (likesFragment == null) {
                    throw null;
                }
                Intrinsics.f(msg, "data");
                try {
                    // Only messages with a present, non-null tick are forwarded. Malformed JSON is
                    // printed and dropped, so one bad frame does not stop later ones.
                    JSONObject jsonObject = new JSONObject(msg);
                    if (!jsonObject.isNull("tick")) {
                        // The raw text msg, not the parsed object, is what HandleDataCallback
                        // receives.
                        AsyncKt.a(likesFragment, null, new HandleDataCallback(likesFragment, msg), 1);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override public void o(int i, @Nullable String s, boolean b) {
        String tag = fragment.tag;
    }

    @Override public void p(@Nullable Exception e) {
        String tag = fragment.tag;
        StringBuilder sb = AppUtils.newBuilderString("onError");
        Unit unit;
        if (e != null) {
            e.printStackTrace();
            unit = Unit.a;
        } else {
            unit = null;
        }
        sb.append(unit).toString();
    }
}
