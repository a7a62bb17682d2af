/*
 * Keeps MainActivity's contract prices live over a socket connection. When the connection opens,
 * it sends one ticker subscription per contract. Each binary message is decoded to text, and
 * heartbeat text is answered. Ticker messages update the matching contracts' closePrice and
 * priceValue, then NotifyAdapterRunnable refreshes the list on the UI thread.
 */
package app.ui.main.listeners;

import app.contract.bean.ContractBean;
import app.util.MarketSubscriptionFactory;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;

import app.common.CommonUtils;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Objects;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.java_websocket.client.WebSocketClient;
import u2.b.e.a;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.util2.AppUtils;

public final class PriceSocketClient extends a {

    public final MainActivity activity;

    public PriceSocketClient(MainActivity activity, URI uri) {
        super(uri);
        this.activity = activity;
    }

    @Override
    public void onOpen(@Nullable ServerHandshake handshake) {
        String logTag = MainActivity.TAG;

        // The list is checked here and again together with the socket state, so sending happens
        // only while activity.mSocketClient exists and reports isOpen.
        if (!activity.contractList.isEmpty()) {
            a mSocketClient = activity.mSocketClient;
            if (mSocketClient != null && mSocketClient.isOpen() && !activity.contractList.isEmpty()) {
                // subscribe to the ticker of every listed contract
                for (ContractBean item : activity.contractList) {
                    try {
                        try {
                            a client = activity.mSocketClient;
                            if (client != null) {
                                MarketSubscriptionFactory.Companion channel = MarketSubscriptionFactory.Companion;
                                String symbol = item.symbol;
                                // A contract with a null symbol ends the whole method through
                                // return, so the contracts after it are not subscribed.
                                if (symbol == null) {
                                    return;
                                }
                                // The symbol is lower-cased for the request, e.g. BTCUSDT is sent
                                // as btcusdt.
                                String symbolLowerCase = symbol.toLowerCase();
                                client.send(channel.buildRequest(symbolLowerCase, true).getJson());
                            }
                        } catch (WebsocketNotConnectedException e) {
                            // A failed send for one contract is printed and the loop continues
                            // with the next contract.
                            e.printStackTrace();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onMessage(@Nullable String data) {
        String logTag = MainActivity.TAG;
    }

    @Override
    public void onMessage(@Nullable ByteBuffer data) {

        if (data == null) {
            return;
        }

        // Null, empty or blank decoded text is dropped without further work.
        String str = CommonUtils.decodeBytes(data.array());
        if (str != null && !StringsKt.isBlank(str)) {

            // answer heartbeat messages
            if (StringsKt.c(str, "ping", false, 2)) {
                // The reply is built from the received text by StringsKt.t with the ping and pong
                // arguments and sent straight back. The return keeps heartbeat text from being
                // parsed as JSON.
                String pongString = StringsKt.t(str, "ping", "pong", false, 4);
                a mSocketClient = activity.mSocketClient;
                mSocketClient.send(pongString);
                return;
            }

            MainActivity activity = this.activity;
            try {
                JSONObject json = new JSONObject(str);
                // Only messages whose tick field is present and non-null are treated as price
                // updates; all others are ignored.
                if (!json.isNull("tick")) {
                    String channel = json.getString("channel");
                    // The symbol is derived from the channel by two StringsKt.t calls, on the
                    // market_ prefix and the _ticker suffix. It is then compared with each
                    // contract's symbol through StringsKt.e with true as its third argument.
                    String symbol = StringsKt.t(StringsKt.t(channel, "market_", "", false, 4), "_ticker", "", false, 4);
                    for (ContractBean item : activity.contractList) {
                        // A contract changes only when the incoming close string differs from its
                        // stored closePrice, so a repeated identical tick posts no redraw.
                        if (StringsKt.e(item.symbol, symbol, true)
                                && !Objects.equals(item.closePrice, json.getJSONObject("tick").getString("close"))) {
                            json.getJSONObject("tick").getString("close");
                            item.closePrice = json.getJSONObject("tick").getString("close");
                            // closePrice is updated before priceValue. If close is not numeric, this
                            // throws after closePrice has already changed.
                            item.priceValue = json.getJSONObject("tick").getDouble("close");
                            // One refresh is posted for each matching contract that changed.
                            activity.runOnUiThread(new NotifyAdapterRunnable(activity, symbol, json));
                        }
                    }
                }
            } catch (Exception e) {
                // Any JSON or parsing failure is printed; contracts already changed earlier in
                // this message keep their new values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(@Nullable Exception e) {
        String logTag = MainActivity.TAG;
        StringBuilder builder = AppUtils.newBuilderString("onError");
        Unit unit;
        // The stack trace is printed only when an exception was given.
        if (e != null) {
            e.printStackTrace();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        builder.append(unit).toString();
    }

    @Override
    public void onClose(int i, @Nullable String s, boolean b) {
        String logTag = MainActivity.TAG;
    }
}
