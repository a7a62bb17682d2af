// Part of the replacement exchange server: a stand-in for the real backend, which can't be had.
// The market WebSocket: text subscribe/request frames in, gzip-compressed JSON in binary frames
// out, {"ping":ts} heartbeats; ticker, depth, trade and kline channels.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import static server.Api.*;

final class MarketSocket extends WebSocketServer {
    final ExchangeServer x;
    final Map<WebSocket, Set<String>> subs = new ConcurrentHashMap<>();
    final CountDownLatch started = new CountDownLatch(1);
    volatile Exception failure;

    MarketSocket(ExchangeServer x, InetSocketAddress addr) {
        super(addr);
        this.x = x;
        setReuseAddr(true);
        setConnectionLostTimeout(60);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("WebSocket server did not start");
        } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        if (failure != null) throw new IllegalStateException("WebSocket server failed", failure);
    }

    int boundPort() { return getPort(); }

    @Override public void onStart() { started.countDown(); }
    @Override public void onOpen(WebSocket c, ClientHandshake h) { subs.put(c, ConcurrentHashMap.newKeySet()); }
    @Override public void onClose(WebSocket c, int code, String reason, boolean remote) { subs.remove(c); }
    @Override public void onError(WebSocket c, Exception e) { if (c == null) { failure = e; started.countDown(); } }

    @Override
    public void onMessage(WebSocket c, String text) {
        try {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            if (m.has("pong")) return;
            String event = m.has("event") ? m.get("event").getAsString() : "";
            JsonObject params = m.has("params") ? m.getAsJsonObject("params") : new JsonObject();
            String ch = params.has("channel") ? params.get("channel").getAsString().toLowerCase() : "";
            Set<String> s = subs.computeIfAbsent(c, k -> ConcurrentHashMap.newKeySet());
            switch (event) {
                case "sub" -> { s.add(ch); Object t = tick(ch, 0); if (t != null) send(c, o("channel", ch, "ts", now(), "tick", t)); }
                case "unsub" -> s.remove(ch);
                default -> { // requests (e.g. "req"): history for kline and trade channels
                    Object data = history(ch, params.has("size") ? params.get("size").getAsInt() : 300);
                    send(c, o("event_rep", event, "channel", ch, "cb_id", params.has("cb_id") ? params.get("cb_id").getAsString() : "",
                            "ts", now(), "status", "ok", "data", data));
                }
            }
        } catch (Exception e) {
            send(c, o("event_rep", "error", "status", "error", "channel", "", "data", List.of(), "msg", String.valueOf(e.getMessage())));
        }
    }

    @Override public void onMessage(WebSocket c, java.nio.ByteBuffer bytes) { onMessage(c, StandardCharsets.UTF_8.decode(bytes).toString()); }

    /** The push body for a channel; for trade channels, only trades newer than {@code sinceId}. */
    Object tick(String ch, long sinceId) {
        String[] parts = ch.split("_");
        if (parts.length < 3) return null;
        synchronized (x) {
            Market.Pair p = x.market.pairs.get(parts[1]);
            if (p == null) return null;
            String kind = parts[2];
            switch (kind) {
                case "ticker": return x.market.ticker(p);
                case "depth": {
                    int step = parts.length > 3 ? Integer.parseInt("0" + parts[3].replaceAll("[^0-9]", "")) : 0;
                    return x.market.depth(p, Math.min(step, p.pp), 150);
                }
                case "trade": {
                    List<Map<String, Object>> l = new ArrayList<>();
                    for (Market.Trade t : p.trades) { if (t.id() <= sinceId || l.size() >= 50) break; l.add(0, x.market.tradeJson(p, t)); }
                    return l.isEmpty() ? null : o("data", l);
                }
                case "kline": {
                    List<Map<String, Object>> l = x.market.klines(p, parts.length > 3 ? parts[3] : "1min", 1);
                    return l.isEmpty() ? null : l.get(0);
                }
                default: return null;
            }
        }
    }

    Object history(String ch, int size) {
        String[] parts = ch.split("_");
        if (parts.length < 3) throw new Err(BAD_PARAM, "bad channel");
        synchronized (x) {
            Market.Pair p = x.market.pair(parts[1]);
            if (parts[2].equals("kline")) return x.market.klines(p, parts.length > 3 ? parts[3] : "1min", Math.min(size, 1500));
            if (parts[2].equals("trade")) return x.market.trades(p, Math.min(size, 200));
            if (parts[2].equals("depth")) return List.of(x.market.depth(p, 0, 150));
            return List.of(x.market.ticker(p));
        }
    }

    private long lastTradeId;

    /** Called once a second after the market stepped. */
    void publish(long tickNo) {
        long since = lastTradeId;
        synchronized (x) {
            for (Market.Pair p : x.market.pairs.values()) if (!p.trades.isEmpty()) lastTradeId = Math.max(lastTradeId, p.trades.peekFirst().id());
        }
        for (Map.Entry<WebSocket, Set<String>> e : subs.entrySet()) {
            WebSocket c = e.getKey();
            if (!c.isOpen()) continue;
            if (tickNo % 10 == 0) send(c, o("ping", now()));
            for (String ch : e.getValue()) {
                try {
                    Object t = tick(ch, since);
                    if (t != null) send(c, o("channel", ch, "ts", now(), "tick", t));
                } catch (Exception ignored) { }
            }
        }
    }

    void send(WebSocket c, Object msg) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bo)) { gz.write(ExchangeServer.GSON.toJson(msg).getBytes(StandardCharsets.UTF_8)); }
            if (c.isOpen()) c.send(bo.toByteArray());
        } catch (Exception ignored) { }
    }
}
