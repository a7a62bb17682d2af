/*
 * Socket client for the contract market screen. Binary frames are decoded to text. A frame that
 * passes the "ping" check is answered through the activity's socket client. Any other frame is
 * parsed as JSON, and its tick close is written into matching entries of activity.contractList
 * before ContractMarketRefreshRunnable is posted to the UI thread. The s callback builds one
 * K-line request per contract and hands it to mSocketClient.
 */
package app.click;

import com.garvarex.exchange.new_version.activity.ContractMarketDetailActivity;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.common.CommonUtils;
import app.contract.bean.ContractBean;
import app.util.MarketSubscriptionFactory;
import app.util2.AppUtils;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import u2.b.e.a;

/**
 * 合约行情 WebSocket 客户端（处理 open/ticker/close/error）
 */
public final class ContractMarketSocketClient extends a {

    public final ContractMarketDetailActivity activity;

    public ContractMarketSocketClient(ContractMarketDetailActivity activity, @Nullable URI url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void r(@Nullable ByteBuffer buffer) {
        if (buffer == null) return;
        // array() returns the entire backing array, so the decode covers all of it regardless of
        // the buffer's position and limit.
        String json = CommonUtils.decodeBytes(buffer.array());
        if (json == null ? true : r2.n.h.m(json)) {
            return;
        }

        if (r2.n.h.c(json, "ping", false, 2)) {
            // 心跳：以 pong 回应 ping
            String pong = r2.n.h.t(json, "ping", "pong", false, 4);
            // The reply goes through the activity's getSocketClient accessor rather than through
            // this instance.
            ContractMarketDetailActivity.getSocketClient(activity).u(pong);
        } else {
            try {
                JSONObject object = new JSONObject(json);
                if (!object.isNull("tick")) {
                    String channel = object.getString("channel");
                    // The channel string is passed through two calls with the "market_" and
                    // "_ticker" fragments to get the symbol compared with each contract.
                    String symbol = r2.n.h.t(r2.n.h.t(channel, "market_", "", false, 4), "_ticker", "", false, 4);
                    // The loop does not stop at the first match, so every matching contract is
                    // updated and each one posts its own refresh.
                    for (ContractBean contract : activity.contractList) {
                        if (r2.n.h.e(contract.symbol, symbol, true)
                                && !r2.j.b.g.a(contract.close, object.getJSONObject("tick").getString("close"))) {
                            object.getJSONObject("tick").getString("close");
                            // Both the string and the numeric close are stored; getDouble also
                            // accepts a numeric string, so a close of "123.45" gives 123.45.
                            contract.close = object.getJSONObject("tick").getString("close");
                            contract.closeValue = object.getJSONObject("tick").getDouble("close");
                            activity.runOnUiThread(new ContractMarketRefreshRunnable(activity, symbol, object));
                        }
                    }
                }
            } catch (Exception e) {
                // A missing channel, a missing tick close or unparsable JSON ends up here, and the
                // frame is dropped after the stack trace is printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void q(@Nullable String message) {
        String tag = activity.tag;
    }

    @Override
    public void p(@Nullable Exception ex) {
        String tag = activity.tag;
        StringBuilder builder = AppUtils.newBuilderString("onError");
        r2.d unit;
        if (ex != null) {
            ex.printStackTrace();
            unit = r2.d.a;
        } else {
            unit = null;
        }
        builder.append(unit).toString();
    }

    @Override
    public void o(int p1, @Nullable String p2, boolean p3) {
        String tag = activity.tag;
    }

    @Override
    public void s(@Nullable u2.b.i.f handshake) {
        String tag = activity.tag;
        ArrayList<ContractBean> arrayList = activity.contractList;
        // Requests go out only when the list is non-empty, mSocketClient is set and n() on it
        // returns true.
        if (arrayList != null && !arrayList.isEmpty()) {
            a socketClient = activity.mSocketClient;
            if (socketClient != null && socketClient.n() && !activity.contractList.isEmpty()) {

                for (ContractBean tickerBean : activity.contractList) {
                    try {
                        try {
                            a socketClient2 = activity.mSocketClient;
                            if (socketClient2 != null) {
                                String symbol = tickerBean.symbol;
                                // A null symbol returns from the whole method, so contracts after
                                // it get no request.
                                if (symbol == null) {
                                    return;
                                }
                                // The symbol is lowercased before the request is built, e.g.
                                // "BTCUSDT" becomes "btcusdt".
                                socketClient2.u(MarketSubscriptionFactory.KLineRequests.createRequest(symbol.toLowerCase(), true).getJson());
                            } else {
                                r2.j.b.g.m("mSocketClient");
                                throw null;
                            }
                        } catch (WebsocketNotConnectedException wnce) {
                            // A WebsocketNotConnectedException for one contract is printed, and
                            // the loop moves on to the next contract.
                            wnce.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


}
