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
    /** OTC order chat connections (opened with ?chatId=&token=): chatId and the token's user id. */
    final Map<WebSocket, Object[]> chats = new ConcurrentHashMap<>();

    @Override public void onOpen(WebSocket c, ClientHandshake h) {
        Map<String, String> qp = new HashMap<>();
        String res = h.getResourceDescriptor(), query = res.contains("?") ? res.substring(res.indexOf('?') + 1) : "";
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) qp.put(java.net.URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        if (!qp.containsKey("chatId")) { subs.put(c, ConcurrentHashMap.newKeySet()); return; }
        try {
            synchronized (x) {
                Accounts.User u = x.accounts.bySession(qp.getOrDefault("token", ""));
                if (u == null) throw new Err(LOGIN, "login required or expired");
                x.otc.chatOrder(qp.get("chatId"), u.id);
                chats.put(c, new Object[]{qp.get("chatId"), u.id});
            }
        } catch (Err e) {
            c.send(ExchangeServer.GSON.toJson(o("type", "error", "code", e.code, "msg", e.getMessage())));
            c.close();
        }
    }
    @Override public void onClose(WebSocket c, int code, String reason, boolean remote) { subs.remove(c); chats.remove(c); }
    @Override public void onError(WebSocket c, Exception e) { if (c == null) { failure = e; started.countDown(); } }

    @Override
    public void onMessage(WebSocket c, String text) {
        if (chats.containsKey(c)) { chat(c, text); return; }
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

    /** A chat frame {"type":"message","chatId",..,"message":{"content",..}}: stored, then pushed as text to both parties' connections. */
    void chat(WebSocket c, String text) {
        Object[] who = chats.get(c);
        try {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            if (!m.has("type") || !m.get("type").getAsString().equals("message")) throw new Err(BAD_PARAM, "unknown frame type");
            String chatId = m.has("chatId") ? m.get("chatId").getAsString() : "";
            if (!chatId.equals(who[0])) throw new Err(BAD_PARAM, "connection is not in chat " + chatId);
            JsonObject msg = m.has("message") && m.get("message").isJsonObject() ? m.getAsJsonObject("message") : new JsonObject();
            String content = msg.has("content") ? msg.get("content").getAsString() : "";
            Map<String, Object> frame;
            synchronized (x) { frame = x.otc.chatSend((Long) who[1], chatId, content); }
            String out = ExchangeServer.GSON.toJson(frame);
            for (Map.Entry<WebSocket, Object[]> e : chats.entrySet())
                if (e.getValue()[0].equals(chatId) && e.getKey().isOpen()) e.getKey().send(out);
        } catch (Err e) {
            if (c.isOpen()) c.send(ExchangeServer.GSON.toJson(o("type", "error", "code", e.code, "msg", e.getMessage())));
        } catch (Exception e) {
            if (c.isOpen()) c.send(ExchangeServer.GSON.toJson(o("type", "error", "code", BAD_PARAM, "msg", "bad frame")));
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
