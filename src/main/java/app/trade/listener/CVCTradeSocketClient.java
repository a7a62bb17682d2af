/*
 * Carries socket traffic for CVCTradeFragment. On open, s sends two subscriptions: one from
 * MarketSubscriptionFactory for the coin's symbol, and one depth request built here. r
 * decompresses binary frames. Frames that pass the "ping" check are answered with the text in pong
 * through CVCTradeFragment.sendSocketMessage. JSON frames that carry a tick are routed by channel:
 * the factory's channel goes to TickHandler, and the depth channel is parsed into TransactionData
 * and posted to transactionLive. o and q only read the fragment's tag; p also prints the stack
 * trace.
 */
package app.trade.listener;

import com.google.gson.Gson;
import com.garvarex.exchange.bean.TransactionData;
import com.garvarex.exchange.bean.kline.WsLinkBean;
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment;
import com.garvarex.exchange.new_version.fragment.TickHandler;
import app.util.MarketSubscriptionFactory;
import app.util2.AppUtils;
import app.common.CommonUtils;
import r2.Unit;
import r2.j.b.Intrinsics;

import java.net.URI;
import java.nio.ByteBuffer;

import org.jetbrains.anko.AsyncKt;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class CVCTradeSocketClient extends u2.b.e.a {
    /**
     * Supplies the symbol and tag, and is the target of every message this client sends.
     */
    public final CVCTradeFragment fragment;

    public CVCTradeSocketClient(CVCTradeFragment cVCTradeFragment, URI uri) {
        super(uri);
        this.fragment = cVCTradeFragment;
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
        StringBuilder newBuilderString = AppUtils.newBuilderString("+++onError+socket:");
        if (exc != null) {
            exc.printStackTrace();
            unit = Unit.a;
        } else {
            unit = null;
        }
        newBuilderString.append(unit).append("+++").toString();
    }

    // Text message received
    @Override
    public void q(@Nullable String str) {
        String tag = this.fragment.tag;
    }

    // Connection opened: subscribe to the ticker and depth channels
    @Override
    public void s(@Nullable u2.b.i.f handshake) {
        CVCTradeFragment cVCTradeFragment = this.fragment;
        MarketSubscriptionFactory.Companion companion = MarketSubscriptionFactory.KLineRequests;
        String symbol = this.fragment.coinMap.getSymbol();
        int subscribe = 1;
        // The first subscription is the JSON of getKLineLink(symbol, true). r later compares
        // incoming channels against the channel of that same link.
        CVCTradeFragment.sendSocketMessage(cVCTradeFragment, companion.getKLineLink(symbol, true).getJson());
        CVCTradeFragment cVCTradeFragment2 = this.fragment;
        String symbol2 = cVCTradeFragment2.coinMap.getSymbol();
        String step = null;
        // The constant 6 has both bit 2 and bit 4 set, so subscribe stays 1 (event "sub") and step
        // becomes "0"; step is therefore never null at the check below.
        if ((6 & 2) == 0) {
            subscribe = 0;
        }
        if ((6 & 4) != 0) {
            step = "0";
        }
        Intrinsics.f(symbol2, "symbol");
        Intrinsics.f(step, "step");
        String event = subscribe != 0 ? "sub" : "unsub";
        // For symbol abc the channel is market_abc_depth_step0, and the request asks for 150 asks
        // and 150 bids.
        String channel = AppUtils.concatFourStrings("market_", symbol2, "_depth_step", step);
        String json = AppUtils.concatFiveStrings("{\"event\":\"", event, "\",\"params\":{\"channel\":\"", channel,
                "\",\"cb_id\":\"自定义\",\"asks\":150,\"bids\":150}}");
        CVCTradeFragment.sendSocketMessage(cVCTradeFragment2, new WsLinkBean(channel, json).getJson());
    }

    // Binary message received
    @Override
    public void r(@Nullable ByteBuffer byteBuffer) {
        Unit unit;
        TransactionData transactionData;
        if (byteBuffer != null) {
            String message = CommonUtils.decompress(byteBuffer.array());
            // Processing goes on only when message is non-null and r2.n.h.m(message) is false; in
            // any other case unit is set and the frame is dropped.
            if (message != null && !r2.n.h.m(message)) {
                unit = null;
            } else {
                unit = Unit.a;
            }
            if (unit == null) {
                // Frames that pass the "ping" check are answered with the text in pong and are
                // never parsed as JSON.
                if (r2.n.h.c(message, "ping", false, 2)) {
                    String pong = r2.n.h.t(message, "ping", "pong", false, 4);
                    CVCTradeFragment.sendSocketMessage(this.fragment, pong);
                } else {
                    CVCTradeFragment cVCTradeFragment = this.fragment;
                    Intrinsics.f(message, "data");
                    try {
                        JSONObject jSONObject2 = new JSONObject(message);
                        // Frames without a tick, or with a null one, are ignored whatever their
                        // channel.
                        if (!jSONObject2.isNull("tick")) {
                            // The link is rebuilt from the current coinMap symbol on each frame,
                            // so after a symbol change only frames for the new symbol match.
                            if (Intrinsics.a(jSONObject2.getString("channel"), MarketSubscriptionFactory.KLineRequests.getKLineLink(cVCTradeFragment.coinMap.getSymbol(), true).getChannel())) {
                                AsyncKt.a(cVCTradeFragment, null, new TickHandler(cVCTradeFragment, jSONObject2), 1);
                            }
                            String string2 = jSONObject2.getString("channel");

                            String symbol = cVCTradeFragment.coinMap.getSymbol();
                            // The depth channel here uses CVCTradeFragment.depthStep, so
                            // market_abc_depth_step0 matches only when depthStep prints as 0. The
                            // subscription sent in s always uses step "0".
                            String valueOf = String.valueOf(CVCTradeFragment.depthStep);
                            Intrinsics.f(symbol, "symbol");
                            Intrinsics.f(valueOf, "step");
                            String depthChannel = "market_" + symbol + "_depth_step" + valueOf;
                            WsLinkBean wsLinkBean = new WsLinkBean(depthChannel, "{\"event\":\"sub\",\"params\":{\"channel\":\"" + depthChannel + "\",\"cb_id\":\"自定义\",\"asks\":150,\"bids\":150}}");

                            if (Intrinsics.a(string2, wsLinkBean.getChannel())) {
                                String jSONObject3 = jSONObject2.toString();
                                Intrinsics.b(jSONObject3, "jsonObj.toString()");
                                Intrinsics.f(jSONObject3, "data");
                                Intrinsics.f(TransactionData.class, "tClass");
                                // Gson parses the whole frame, not just its tick, into
                                // TransactionData before it is posted.
                                transactionData = new Gson().fromJson(jSONObject3, TransactionData.class);
                                CVCTradeFragment.transactionLive.postValue(transactionData);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
}
