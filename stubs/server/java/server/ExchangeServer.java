// Part of the replacement exchange server: a stand-in for the real backend, which can't be had.
// It serves the HTTP endpoints the app calls and the market WebSocket, on 127.0.0.1 only,
// with every answer computed from the request and the in-memory state below.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;

public final class ExchangeServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Same literal as app/api/SignatureUtil.java; override with -Dexchange.secret or EXCHANGE_SIGNATURE_SECRET. */
    static final String SECRET = System.getProperty("exchange.secret",
            Optional.ofNullable(System.getenv("EXCHANGE_SIGNATURE_SECRET")).orElse("YOUR_SIGNATURE_SECRET"));

    private final Map<String, Api.Route> routes = new HashMap<>();
    final Accounts accounts = new Accounts(this);
    final Assets assets = new Assets(this);
    final Market market = new Market(this);
    final Spot spot = new Spot(this);
    final Contract contract = new Contract(this);
    final Otc otc = new Otc(this);
    final Fiat fiat = new Fiat(this);
    final Content content = new Content(this);

    private HttpServer http;
    private MarketSocket ws;
    private ScheduledExecutorService ticker;
    private ExecutorService pool;

    private ExchangeServer() {
        accounts.register(this::route);
        assets.register(this::route);
        market.register(this::route);
        spot.register(this::route);
        contract.register(this::route);
        otc.register(this::route);
        fiat.register(this::route);
        content.register(this::route);
        otc.seed();
    }

    void route(String path, boolean priv, Api.H h) { routes.put(path, new Api.Route(priv, h)); }

    /** Starts HTTP on {@code port} and the WebSocket on the next free port (0 = any free port for both). */
    public static ExchangeServer start(int port) { return start(port, port == 0 ? 0 : port + 1); }

    public static synchronized ExchangeServer start(int port, int wsPort) {
        ExchangeServer s = new ExchangeServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        s.pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "exchange-http"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.content.linkNoticePages();
        s.http.start();
        s.ws = new MarketSocket(s, new InetSocketAddress(InetAddress.getLoopbackAddress(), wsPort));
        s.ws.startAndWait();
        s.ticker = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "exchange-tick"); t.setDaemon(true); return t; });
        s.ticker.scheduleAtFixedRate(s::tick, 1, 1, TimeUnit.SECONDS);
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public int wsPort() { return ws.boundPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public String wsUrl() { return "ws://127.0.0.1:" + wsPort() + "/"; }

    public void stop() {
        ticker.shutdownNow();
        http.stop(0);
        pool.shutdownNow();
        try { ws.stop(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        catch (java.nio.channels.ClosedSelectorException e) { /* the socket server had already shut its selector */ }
    }

    /** An account that exists before the app's session starts (for in-process tests). */
    public synchronized void addUser(String email, String password) { accounts.create(email, "", "", password, "", false); }

    /** Moves USDT into an account's contract wallet, as a transfer from its spot account would (for in-process tests). */
    public synchronized void fundContract(String account, double usdt) { contract.book(accounts.find(account).id, "TRANSFER", "TRANSFER_IN", usdt, 0); }

    /** Binds a mobile number to an account with SMS checks on, as user/info/mobile/bind does (for in-process tests). */
    public synchronized void bindMobile(String account, String dial, String mobile) {
        Accounts.User u = accounts.find(account);
        u.dial = Accounts.digits(dial);
        u.mobile = Accounts.mobileOf(mobile);
        u.mobileCheck = 1;
    }

    /** Turns the Google authenticator on for an account, as if it had bound a new key (for in-process tests). */
    public synchronized void enableGoogle(String account) {
        Accounts.User u = accounts.find(account);
        u.googleKey = accounts.newGoogleKey();
        u.googleStatus = 1;
    }

    /** Sets an account's gesture password, in the form the app sends it (each point's digit plus one), as A13 would (for in-process tests). */
    public synchronized void setGesture(String account, String gesture) { accounts.find(account).gesture = gesture; }

    /** The latest verification code issued to an e-mail address or mobile number (for in-process tests). */
    public synchronized String lastCode(String target) { return accounts.lastCode(target); }

    /** The current Google authenticator code of an account with Google enabled, or null (for in-process tests). */
    public synchronized String googleCode(String account) {
        Accounts.User u = accounts.find(account);
        return u == null || u.googleStatus != 1 ? null : accounts.currentGoogleCode(u);
    }

    /**
     * An account as user/info gives it (authLevel, mobileNumber, googleStatus, isOpenMobileCheck, gesturePwd, ...),
     * plus the KYC fields it sent, all as strings; null for no such account (for in-process tests).
     */
    public synchronized Map<String, String> account(String account) {
        Accounts.User u = accounts.find(account);
        if (u == null) return null;
        Map<String, String> m = new LinkedHashMap<>(u.kyc);
        accounts.info(u).forEach((k, v) -> m.put(k, String.valueOf(v)));
        return m;
    }

    /** Sets an account's nickname and KYC level (1 = verified, 3 = not verified) as a review would (for in-process tests). */
    public synchronized void setKyc(String account, String nickname, int authLevel) {
        Accounts.User u = accounts.find(account);
        u.nickname = nickname;
        u.authLevel = authLevel;
    }

    /** Puts coin into an account's P2P (OTC) account and binds it a bank-transfer receiving method (for in-process tests). */
    public synchronized void p2pSeller(String account, String coin, String amount) {
        Accounts.User u = accounts.find(account);
        assets.credit(u.id, Assets.OTC, coin, new java.math.BigDecimal(amount), "otc_transfer");
        Otc.Payment p = new Otc.Payment();
        p.id = Api.nextId(); p.uid = u.id; p.type = Otc.PAY_TYPES[0][0]; p.userName = u.otcName(); p.account = "DE4450" + u.id; p.bankName = "Test Bank";
        otc.payments.add(p);
    }

    /** An account's P2P orders, newest first, as orders/otc/by-status gives them: sequence, status, side, volume, ... (for in-process tests). */
    public synchronized List<Map<String, Object>> p2pOrders(String account) {
        long uid = accounts.find(account).id;
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = otc.orders.size() - 1; i >= 0; i--) {
            Otc.Order o = otc.orders.get(i);
            if (o.buyer == uid || o.seller == uid) l.add(otc.orderJson(o, uid));
        }
        return l;
    }

    /** An account's P2P receiving methods as "type account open(0/1)", oldest first (for in-process tests). */
    public synchronized List<String> p2pPayments(String account) {
        long uid = accounts.find(account).id;
        List<String> l = new ArrayList<>();
        for (Otc.Payment p : otc.payments) if (p.uid == uid) l.add(p.type + " " + p.account + " " + p.open);
        return l;
    }

    /** The nicknames on an account's P2P blacklist (for in-process tests). */
    public synchronized List<String> p2pBlacklist(String account) {
        List<String> l = new ArrayList<>();
        for (long id : otc.blacklist.getOrDefault(accounts.find(account).id, Set.of())) l.add(otc.user(id).otcName());
        return l;
    }

    /** The nicknames of the P2P users an account follows (for in-process tests). */
    public synchronized List<String> p2pFollows(String account) {
        List<String> l = new ArrayList<>();
        for (long id : otc.follows.getOrDefault(accounts.find(account).id, Set.of())) l.add(otc.user(id).otcName());
        return l;
    }

    /**
     * Places a P2P order for an account on a server merchant's advert (coin for USD), as the buy or sell page would,
     * for a fiat total; gives its sequence (for in-process tests).
     */
    public synchronized String placeP2pOrder(String account, String merchant, boolean userBuys, String coin, String total) {
        Otc.Advert a = otc.adverts.stream().filter(ad -> otc.user(ad.uid).nickname.equals(merchant) && ad.coin.equals(coin)
                && ad.payCoin.equals("USD") && otc.userSide(ad).equals(userBuys ? "BUY" : "SELL")).findFirst().orElseThrow();
        Api.Req q = new Api.Req("p2p", new HashMap<>(Map.of("advertId", String.valueOf(a.id), "type", "price", "totalPrice", total)), null);
        q.user = accounts.find(account);
        return String.valueOf(((Map<?, ?>) otc.place(q, userBuys)).get("sequence"));
    }

    /** Credits an account's fiat wallet as a settled fiat deposit would, e.g. ("USD", "500") (for in-process tests). */
    public synchronized void fundFiat(String account, String code, String amount) {
        assets.credit(accounts.find(account).id, Assets.FIAT, code, new java.math.BigDecimal(amount), "fiat");
    }

    /** Moves amount of coin from the spot to the P2P account, times over, as finance/otc/transfer does (for in-process tests). */
    public synchronized void transferToP2p(String account, String coin, String amount, int times) {
        long uid = accounts.find(account).id;
        for (int i = 0; i < times; i++) {
            assets.credit(uid, Assets.SPOT, coin, new java.math.BigDecimal(amount).negate(), "otc_transfer");
            assets.credit(uid, Assets.OTC, coin, new java.math.BigDecimal(amount), "otc_transfer");
        }
    }

    /** An account's balance in a wallet ("spot", "fiat", ...) as a plain number (for in-process tests). */
    public synchronized String balance(String account, String wallet, String coin) {
        return assets.bal(accounts.find(account).id, wallet, coin).normal.stripTrailingZeros().toPlainString();
    }

    /** Orders amount of fiat's worth of USDT and pays it on the provider's page, as the app and the page would; gives the order number (for in-process tests). */
    public synchronized String paidQuickBuy(String account, String fiatCode, String amount) {
        Api.Req q = new Api.Req("fiat/order/create", new HashMap<>(Map.of("fiatCurrency", fiatCode, "cryptoCurrency", "USDT", "amount", amount,
                "payWayCode", Fiat.PAYWAYS[0][0], "side", "BUY")), new Headers());
        q.user = accounts.find(account);
        String no = (String) ((Map<?, ?>) routes.get("fiat/order/create").h().handle(q)).get("orderNo");
        fiat.payPage(no, true);
        return no;
    }

    /** A chain withdrawal as finance/withdraw takes it (Google code of an account with Google on), left pending review (for in-process tests). */
    public synchronized void withdraw(String account, String coin, String address, String amount) {
        Api.Req q = new Api.Req("finance/withdraw", new HashMap<>(Map.of("coin_symbol", coin, "wallet_address", address, "amount", amount,
                "google_auth_code", googleCode(account))), new Headers());
        q.user = accounts.find(account);
        routes.get("finance/withdraw").h().handle(q);
    }

    /** An account's fiat deposits as "CODE amount type status", oldest first (for in-process tests). */
    public synchronized List<String> fiatDeposits(String account) {
        long uid = accounts.find(account).id;
        List<String> l = new ArrayList<>();
        for (Map<String, Object> d : fiat.deposits) if ((long) d.get("uid") == uid) l.add(d.get("code") + " " + d.get("amount") + " " + d.get("type") + " " + d.get("status"));
        return l;
    }

    /** Sets a feature flag of public/index, e.g. financeOpen (for in-process tests). */
    public synchronized void setFlag(String name, String value) { market.flags.put(name, value); }

    /** Makes app/version offer this build as the newest (for in-process tests). */
    public synchronized void setLatestBuild(int build) { content.latestBuild = build; }

    /** How many of an account's inbox messages are unread (for in-process tests). */
    public synchronized long unreadMessages(String account) {
        long uid = accounts.find(account).id;
        return content.messages.stream().filter(m -> m.uid == uid && !m.read).count();
    }

    /** The account's chain withdrawals as "COIN amount fee address", amounts as sent, oldest first (for in-process tests). */
    public synchronized List<String> withdrawals(String account) {
        long uid = accounts.find(account).id;
        List<String> l = new ArrayList<>();
        for (Assets.Rec r : assets.records) if (r.uid == uid && r.scene.equals("withdraw"))
            l.add(r.coin + " " + r.amount.stripTrailingZeros().toPlainString() + " " + r.fee.stripTrailingZeros().toPlainString() + " " + r.address);
        return l;
    }

    /** The account's saved chain withdrawal addresses as "COIN CHAIN address label trustType" (for in-process tests). */
    public synchronized List<String> addressBook(String account) {
        long uid = accounts.find(account).id;
        List<String> l = new ArrayList<>();
        for (Assets.Addr a : assets.addressBook) if (a.uid == uid) l.add(a.coin + " " + a.chain + " " + a.address + " " + a.label + " " + a.trust);
        return l;
    }

    /** Whether the account's login password is pw (for in-process tests). */
    public synchronized boolean passwordIs(String account, String pw) { return accounts.passwordOk(accounts.find(account), pw); }

    /** What an authenticator app shows now for a key (for in-process tests binding a new key). */
    public static String googleCodeForKey(String key) { return Accounts.totp(key, System.currentTimeMillis() / 30_000L); }

    private long tickNo;
    private void tick() {
        try {
            synchronized (this) {
                tickNo++;
                market.step();
                spot.matchResting();
                contract.matchResting();
                otc.autoProgress();
                fiat.progress();
            }
            ws.publish(tickNo);
        } catch (Throwable t) { t.printStackTrace(); }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        JsonObject env = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) { content.serveImage(ex, path.substring(8)); return; }
            if (content.servePlainPage(ex, path)) return;
            Map<String, String> p = new TreeMap<>();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JsonElement je;
                try { je = JsonParser.parseString(text); } catch (JsonParseException e) { throw new Api.Err(Api.BAD_PARAM, "body is not JSON"); }
                if (!je.isJsonObject()) throw new Api.Err(Api.BAD_PARAM, "body must be a JSON object");
                for (Map.Entry<String, JsonElement> e : je.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonNull() ? "null" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            String rel = path.replaceAll("^/+", "").replaceAll("/+$", "");
            Api.Route route = null;
            String name = rel;
            while (true) {
                route = routes.get(name);
                if (route != null) break;
                int s = name.indexOf('/');
                if (s < 0) break;
                name = name.substring(s + 1);
            }
            if (route == null) throw new Api.Err(Api.NOT_FOUND, "no such endpoint: " + rel);
            checkSignature(p);
            Api.Req req = new Api.Req(name, p, ex.getRequestHeaders());
            Object data;
            synchronized (this) {
                String tok = ex.getRequestHeaders().getFirst("exchange-token");
                req.token = tok;
                req.user = accounts.bySession(tok);
                if (route.priv() && req.user == null) throw new Api.Err(Api.LOGIN, "login required or expired");
                data = route.h().handle(req);
            }
            env.addProperty("code", "0");
            env.addProperty("msg", "success");
            if (data != null) env.add("data", GSON.toJsonTree(data));
        } catch (Api.Err e) {
            env.addProperty("code", String.valueOf(e.code));
            env.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("code", String.valueOf(Api.INTERNAL));
            env.addProperty("msg", "server error: " + e);
        }
        byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        // no kept-alive connections: a client that outlives a restarted server (tests) finds none stale
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** The check mirrors SignatureUtil.sign: sorted key+value pairs, then the secret, MD5, lower-case hex. */
    static void checkSignature(Map<String, String> p) {
        String given = p.get("signature");
        if (given == null || given.isEmpty()) throw new Api.Err(Api.BAD_SIGN, "signature missing");
        if (!p.containsKey("timestamp")) throw new Api.Err(Api.BAD_SIGN, "timestamp missing");
        TreeMap<String, String> m = new TreeMap<>(p);
        m.remove("signature");
        if (!sign(m).equals(given)) throw new Api.Err(Api.BAD_SIGN, "signature mismatch");
    }

    public static String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(sorted).entrySet()) sb.append(e.getKey()).append(e.getValue());
        sb.append(SECRET);
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder h = new StringBuilder();
            for (byte b : d) h.append(String.format("%02x", b & 0xff));
            return h.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : port + 1;
        ExchangeServer s = start(port, wsPort);
        System.out.println("exchange stand-in HTTP:      " + s.baseUrl());
        System.out.println("exchange stand-in WebSocket: " + s.wsUrl());
        System.out.println("signature secret: " + (SECRET.equals("YOUR_SIGNATURE_SECRET") ? "the app's placeholder" : "from configuration"));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }
}
