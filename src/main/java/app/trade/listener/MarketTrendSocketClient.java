/*
 * Feeds market data into MarketTrendFragment. On open, s subscribes the fragment's coinList
 * through subscribeCoins. r decompresses each binary frame and answers frames that pass the "ping"
 * check through the fragment's mSocketClient. It passes JSON frames with a non-null tick to
 * HandleDataAction via AsyncKt.a. The close and text callbacks only read the fragment's tag; the
 * error callback also prints the stack trace.
 */
package app.trade.listener;

import com.garvarex.exchange.new_version.fragment.MarketTrendFragment;
import com.garvarex.exchange.new_version.fragment.HandleDataAction;
import app.util2.AppUtils;
import app.common.CommonUtils;
import r2.Unit;
import r2.j.b.Intrinsics;

import java.net.URI;
import java.nio.ByteBuffer;

import org.jetbrains.anko.AsyncKt;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class MarketTrendSocketClient extends u2.b.e.a {
    public final MarketTrendFragment fragment;

    public MarketTrendSocketClient(MarketTrendFragment marketTrendFragment, URI uri) {
        super(uri);
        this.fragment = marketTrendFragment;
    }

    // Connection closed
    @Override
    public void o(int i, @Nullable String str, boolean z) {
        String tag = this.fragment.tag;
    }

    // Connection error
    @Override
    public void p(@Nullable Exception exc) {
        Unit unit;
        String tag = this.fragment.tag;
        StringBuilder newBuilderString = AppUtils.newBuilderString("onError");
        if (exc != null) {
            exc.printStackTrace();
            unit = Unit.a;
        } else {
            unit = null;
        }
        newBuilderString.append(unit).toString();
    }

    // Text message received
    @Override
    public void q(@Nullable String str) {
        String tag = this.fragment.tag;
    }

    // Connection opened: subscribe to the listed coins
    @Override
    public void s(@Nullable u2.b.i.f handshake) {
        MarketTrendFragment marketTrendFragment = this.fragment;
        String tag = marketTrendFragment.tag;
        // coinList is read when s runs, so the subscription covers whatever list the fragment
        // holds at that moment.
        marketTrendFragment.subscribeCoins(this.fragment.coinList);
    }

    // Binary message received
    @Override
    public void r(@Nullable ByteBuffer byteBuffer) {
        Unit unit;
        if (byteBuffer != null) {
            String message = CommonUtils.decompress(byteBuffer.array());
            // Only non-null text for which r2.n.h.m is false goes on; every other frame is dropped
            // silently.
            if (message != null && !r2.n.h.m(message)) {
                unit = null;
            } else {
                unit = Unit.a;
            }
            if (unit == null) {
                if (r2.n.h.c(message, "ping", false, 2)) {
                    String pong = r2.n.h.t(message, "ping", "pong", false, 4);
                    // The reply goes through the fragment's mSocketClient, not this instance. A
                    // null field ends in an exception after Intrinsics.m.
                    u2.b.e.a socketClient = this.fragment.mSocketClient;
                    if (socketClient != null) {
                        socketClient.u(pong);
                    } else {
                        Intrinsics.m("mSocketClient");
                        throw null;
                    }
                } else {
                    MarketTrendFragment marketTrendFragment = this.fragment;
                    Intrinsics.f(message, "data");
                    try {
                        if (!new JSONObject(message).isNull("tick")) {
                            // HandleDataAction is given the raw message string, not the parsed
                            // object, so the tick check here only filters.
                            AsyncKt.a(marketTrendFragment, null, new HandleDataAction(marketTrendFragment, message), 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
