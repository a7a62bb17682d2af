// Part of the replacement exchange server: a stand-in for the real backend, which can't be had.
// Market: coins and pairs, the server's own price state (a random walk stepped every second),
// trades, klines, tickers and depth derived from it, and the public/index bootstrap data.
package server;

import java.math.BigDecimal;
import java.util.*;

import static server.Api.*;

final class Market {
    final ExchangeServer x;
    final Random rnd = new Random(7);

    static final String[] PERIODS = {"1min", "5min", "15min", "30min", "60min", "1day", "1week", "1month"};
    static final long[] PERIOD_SEC = {60, 300, 900, 1800, 3600, 86400, 604800, 2592000};

    record CoinDef(String name, int sort, int showPrecision, double usdt, boolean otc) {}

    final Map<String, CoinDef> coins = new LinkedHashMap<>();
    final Map<String, Pair> pairs = new LinkedHashMap<>();
    /** Fiat rates per 1 USD, used by rates, OTC and fiat. */
    final Map<String, Double> fiatPerUsd = new LinkedHashMap<>();
    /** Feature flags served by public/index; tests may change them. */
    final Map<String, Object> flags = new LinkedHashMap<>();

    static final class Bar {
        long id; double open, close, high, low, vol, amount;
        Map<String, Object> json(int pp, int vp) {
            return o("id", id, "open", n(open, pp), "close", n(close, pp), "high", n(high, pp), "low", n(low, pp),
                    "vol", n(vol, vp), "amount", n(amount, 2));
        }
    }

    record Trade(long id, long ts, double price, double vol, String side) {}

    static final class Pair {
        String symbol, base, quote; double price; int pp, vp; int sort;
        final ArrayDeque<Trade> trades = new ArrayDeque<>();
        final Map<String, List<Bar>> bars = new HashMap<>();
        double ask() { return price * 1.0005; }
        double bid() { return price * 0.9995; }
    }

    Market(ExchangeServer x) {
        this.x = x;
        coin("BTC", 1, 8, 65000, true); coin("ETH", 2, 6, 3400, true); coin("USDT", 3, 4, 1, true);
        coin("LTC", 4, 6, 82, false); coin("XRP", 5, 4, 0.62, false);
        pair("BTC", 2, 6, 1); pair("ETH", 2, 5, 2); pair("LTC", 2, 4, 3); pair("XRP", 4, 1, 4);
        fiatPerUsd.put("USD", 1.0); fiatPerUsd.put("SAR", 3.75); fiatPerUsd.put("AED", 3.6725); fiatPerUsd.put("EUR", 0.92);
        flags.putAll(o("otcOpen", "1", "depositOpen", "1", "contractOpen", "1", "optionOpen", "0", "optionOpenLanguage", "",
                "fiatOpen", "1", "fiatOpenLanguage", "", "financeOpen", "0", "financeOpenLanguage", "", "quickOTCOpen", "1",
                "quickOTCOpenLanguage", "", "symbol_profile", "1", "bank_name_equal_auth", "0", "verificationType", "0",
                "app_upload_img_type", "0", "otc_default_coin", "USDT", "smsSafetyNetRecaptchaUrl", "",
                "smsVerificationRequireRecaptcha", false, "isEnableFiatQuickTrade", 1));
    }

    void coin(String name, int sort, int prec, double usdt, boolean otc) { coins.put(name, new CoinDef(name, sort, prec, usdt, otc)); }

    void pair(String base, int pp, int vp, int sort) {
        Pair p = new Pair();
        p.base = base; p.quote = "USDT"; p.symbol = (base + "usdt").toLowerCase(); p.pp = pp; p.vp = vp; p.sort = sort;
        p.price = coins.get(base).usdt;
        seedHistory(p);
        pairs.put(p.symbol, p);
    }

    /** Builds past bars for every period by walking back from the start price. */
    void seedHistory(Pair p) {
        long nowSec = now() / 1000;
        for (int k = 0; k < PERIODS.length; k++) {
            long len = PERIOD_SEC[k];
            List<Bar> list = new ArrayList<>();
            double close = p.price, vol = 0.0008 * Math.sqrt(len / 60.0);
            long start = nowSec - nowSec % len;
            for (int i = 0; i < 300; i++) {
                Bar b = new Bar();
                b.id = start - i * len;
                b.close = close;
                b.open = close * Math.exp(rnd.nextGaussian() * vol);
                b.high = Math.max(b.open, b.close) * (1 + Math.abs(rnd.nextGaussian()) * vol / 2);
                b.low = Math.min(b.open, b.close) * (1 - Math.abs(rnd.nextGaussian()) * vol / 2);
                b.vol = (5 + rnd.nextDouble() * 50) * len / 60.0 * 1000 / Math.max(p.price, 1) / 10;
                b.amount = b.vol * (b.open + b.close) / 2;
                list.add(0, b);
                close = b.open;
            }
            Bar cur = list.get(list.size() - 1);
            cur.open = cur.high = cur.low = cur.close = p.price; cur.vol = cur.amount = 0;
            p.bars.put(PERIODS[k], list);
        }
    }

    Pair pair(String symbol) {
        Pair p = pairs.get(symbol == null ? "" : symbol.toLowerCase().replace("/", "").replace("_", "").replace("-", ""));
        if (p == null) throw new Err(NOT_FOUND, "unknown trading pair " + symbol);
        return p;
    }

    double usdt(String coin) {
        CoinDef c = coins.get(coin.toUpperCase());
        if (c == null) return 0;
        Pair p = pairs.get(c.name.toLowerCase() + "usdt");
        return p != null ? p.price : c.usdt;
    }

    /** One second of market life: each price takes a small random step and a few trades print. */
    void step() {
        for (Pair p : pairs.values()) {
            double drift = (coins.get(p.base).usdt - p.price) / coins.get(p.base).usdt * 0.002;
            p.price = Math.max(p.price * Math.exp(rnd.nextGaussian() * 0.0007 + drift), Math.pow(10, -p.pp));
            int n = 1 + rnd.nextInt(3);
            for (int i = 0; i < n; i++) {
                boolean buy = rnd.nextBoolean();
                double vol = Math.max(Math.pow(10, -p.vp), (0.5 + rnd.nextDouble() * 3) * 100 / p.price);
                addTrade(p, buy ? p.ask() : p.bid(), vol, buy ? "BUY" : "SELL");
            }
        }
        x.accounts.review();
    }

    void addTrade(Pair p, double price, double vol, String side) {
        price = bd(price, p.pp).doubleValue();
        vol = bd(vol, p.vp).doubleValue();
        if (vol <= 0) return;
        Trade t = new Trade(nextId(), now(), price, vol, side);
        p.trades.addFirst(t);
        while (p.trades.size() > 200) p.trades.removeLast();
        long sec = t.ts / 1000;
        for (int k = 0; k < PERIODS.length; k++) {
            List<Bar> list = p.bars.get(PERIODS[k]);
            long start = sec - sec % PERIOD_SEC[k];
            Bar b = list.get(list.size() - 1);
            if (b.id < start) {
                Bar nb = new Bar();
                nb.id = start; nb.open = nb.high = nb.low = b.close;
                list.add(nb);
                if (list.size() > 1500) list.remove(0);
                b = nb;
            }
            b.close = price; b.high = Math.max(b.high, price); b.low = Math.min(b.low, price);
            b.vol += vol; b.amount += vol * price;
        }
    }

    Map<String, Object> ticker(Pair p) {
        List<Bar> h = p.bars.get("60min");
        List<Bar> day = h.subList(Math.max(0, h.size() - 24), h.size());
        double open = day.get(0).open, high = p.price, low = p.price, vol = 0, amount = 0;
        for (Bar b : day) { high = Math.max(high, b.high); low = Math.min(low, b.low); vol += b.vol; amount += b.amount; }
        double rose = open == 0 ? 0 : (p.price - open) / open;
        return o("symbol", p.symbol, "name", p.base + "/" + p.quote, "close", n(p.price, p.pp), "open", n(open, p.pp),
                "high", n(high, p.pp), "low", n(low, p.pp), "vol", n(vol, p.vp), "amount", n(amount, 2),
                "volume", n(vol, p.vp), "rose", n(rose, 4));
    }

    /** Depth: resting user orders plus a synthetic maker ladder around the current price. */
    Map<String, Object> depth(Pair p, int step, int levels) {
        double tick = Math.pow(10, -p.pp) * Math.pow(10, step);
        TreeMap<Double, Double> asks = new TreeMap<>(), buys = new TreeMap<>(Comparator.reverseOrder());
        Random r = new Random(p.symbol.hashCode() * 31L + (long) (p.price / tick));
        for (int i = 0; i < levels; i++) {
            double a = Math.ceil(p.ask() * (1 + i * 0.0004) / tick) * tick, b = Math.floor(p.bid() * (1 - i * 0.0004) / tick) * tick;
            double v = (0.2 + r.nextDouble() * 4) * 100 / p.price * (1 + i / 10.0);
            asks.merge(bd(a, p.pp).doubleValue(), v, Double::sum);
            if (b > 0) buys.merge(bd(b, p.pp).doubleValue(), v * (0.8 + r.nextDouble() * 0.4), Double::sum);
        }
        for (Spot.Order o : x.spot.resting(p.symbol)) {
            double left = o.volume.subtract(o.dealVolume).doubleValue(), pr = o.price.doubleValue();
            if (o.side.equals("BUY")) buys.merge(bd(Math.floor(pr / tick) * tick, p.pp).doubleValue(), left, Double::sum);
            else asks.merge(bd(Math.ceil(pr / tick) * tick, p.pp).doubleValue(), left, Double::sum);
        }
        return o("asks", levels(asks, p, levels), "buys", levels(buys, p, levels));
    }

    List<List<String>> levels(TreeMap<Double, Double> m, Pair p, int max) {
        List<List<String>> out = new ArrayList<>();
        for (Map.Entry<Double, Double> e : m.entrySet()) {
            if (out.size() >= max) break;
            out.add(List.of(n(e.getKey(), p.pp), n(e.getValue(), p.vp)));
        }
        return out;
    }

    List<Map<String, Object>> trades(Pair p, int max) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Trade t : p.trades) {
            if (out.size() >= max) break;
            out.add(tradeJson(p, t));
        }
        return out;
    }

    Map<String, Object> tradeJson(Pair p, Trade t) {
        return o("id", t.id, "ts", t.ts, "price", n(t.price, p.pp), "vol", n(t.vol, p.vp),
                "amount", n(t.price * t.vol, 4), "side", t.side, "ds", date(t.ts));
    }

    List<Map<String, Object>> klines(Pair p, String period, int max) {
        List<Bar> l = p.bars.get(period);
        if (l == null) throw new Err(BAD_PARAM, "unknown kline period " + period);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Bar b : l.subList(Math.max(0, l.size() - max), l.size())) out.add(b.json(p.pp, p.vp));
        return out;
    }

    // ------------------------------------------------------------------ endpoints

    Map<String, Object> publicIndex() {
        Map<String, Object> coinList = new LinkedHashMap<>();
        for (CoinDef c : coins.values())
            coinList.put(c.name, o("name", c.name, "icon", x.baseUrl() + "images/coin-" + c.name.toLowerCase() + ".png", "sort", c.sort,
                    "otcOpen", c.otc ? 1 : 0, "showPrecision", c.showPrecision, "depositOpen", 1, "withdrawOpen", 1));
        Map<String, Object> usdt = new LinkedHashMap<>();
        for (Pair p : pairs.values())
            usdt.put(p.base + "/" + p.quote, o("symbol", p.symbol, "name", p.base + "/" + p.quote, "sort", p.sort, "newcoinFlag", 0,
                    "price", p.pp, "volume", p.vp,
                    // the depth steps the socket's depth_step0..2 give, as the price steps the app reads ("0.01,0.1,1")
                    "depth", String.join(",", step(p.pp), step(p.pp - 1), step(p.pp - 2)), "limitPriceMin", n(Math.pow(10, -p.pp), p.pp),
                    "limitVolumeMin", n(Math.pow(10, -p.vp), p.vp), "marketBuyMin", "1", "marketSellMin", n(Math.pow(10, -p.vp), p.vp),
                    "base", p.base, "quote", p.quote));
        // klineScale leaves out "1min": the app puts it first itself.
        Map<String, Object> m = o("coinList", coinList, "market", o("USDT", usdt), "marketSort", List.of("USDT"),
                "klineScale", List.of(PERIODS).subList(1, PERIODS.length), "coinsymbol_introduce_names", new ArrayList<>(coins.keySet()),
                "app_logo_list_new", o("logo_white", "", "logo_black", ""),
                "invitation_center_url", x.baseUrl() + "invite", "app_help_center", x.baseUrl() + "help",
                "withdraw_guide", x.baseUrl() + "guide", "update_safe_withdraw", o(),
                // the languages the app can switch to, ids in the "en_US" form its language list splits
                "lan", o("defLan", "en_US", "lanList", List.of(o("id", "en_US", "name", "English"), o("id", "ar_SA", "name", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"))));
        m.putAll(flags);
        return m;
    }

    static String step(int places) { return BigDecimal.ONE.movePointLeft(places).toPlainString(); }

    void register(Registrar r) {
        r.route("public/index", false, q -> publicIndex());
        r.route("public/rates", false, q -> {
            Map<String, Object> rate = new LinkedHashMap<>();
            Map<String, String> locales = new LinkedHashMap<>(Map.of("en_US", "USD", "ar_SA", "SAR"));
            String cur = q.headers.getFirst("Exchange-Currency");
            if (cur != null && !cur.isBlank() && !locales.containsKey(cur)) locales.put(cur, fiatPerUsd.containsKey(cur) ? cur : "USD");
            for (Map.Entry<String, String> e : locales.entrySet()) {
                double f = fiatPerUsd.get(e.getValue());
                Map<String, Object> lm = o("lang_coin", e.getValue(), "lang_logo", e.getValue().equals("USD") ? "$" : e.getValue(), "coin_precision", "2");
                for (CoinDef c : coins.values()) lm.put(c.name, n(usdt(c.name) * f, 6));
                rate.put(e.getKey(), lm);
            }
            return o("rate", rate);
        });
        r.route("public/trade-list", false, q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Pair p : pairs.values()) l.add(ticker(p));
            String type = q.s("trade_list_type", "1");
            Comparator<Map<String, Object>> byRose = Comparator.comparingDouble(m -> Double.parseDouble((String) m.get("rose")));
            Comparator<Map<String, Object>> byAmount = Comparator.comparingDouble(m -> Double.parseDouble((String) m.get("amount")));
            // The app's home tabs send "rasing", "falling" or "deal" (HomepageIndexCallback's curTypeList).
            l.sort(switch (type) { case "2", "falling" -> byRose; case "3", "deal" -> byAmount.reversed(); default -> byRose.reversed(); });
            // The turnover rows are by coin (NewHomepageBottomClinchDealAdapter prices each from the rates): its day's turnover in BTC.
            if (type.equals("3") || type.equals("deal")) l.replaceAll(m -> o("symbol", ((String) m.get("name")).split("/")[0],
                    "volume", n(Double.parseDouble((String) m.get("amount")) / usdt("BTC"), 8)));
            return l;
        });
        r.route("public/header-symbol", false, q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Pair p : pairs.values()) l.add(ticker(p));
            l.sort(Comparator.comparingDouble((Map<String, Object> m) -> Double.parseDouble((String) m.get("amount"))).reversed());
            return l.subList(0, Math.min(6, l.size()));
        });
        r.route("public/coin/intro", false, q -> {
            String c = q.need("coin_symbol").toUpperCase();
            CoinDef d = coins.get(c);
            if (d == null) throw new Err(NOT_FOUND, "unknown coin " + c);
            double supply = Math.round(21_000_000_000.0 / Math.max(d.usdt, 0.01)) / 1000.0;
            return o("id", d.sort, "coinSymbol", c, "symbolName", c, "publishAmount", n(supply, 0),
                    "currencyAmount", n(supply * 0.9, 0), "publishTime", "1230940800000", "publishTimeStr", "2009-01-03",
                    "introduction", c + " is listed on this exchange; price now " + n(usdt(c), 4) + " USDT.",
                    "officialUrl", "", "blockchainUrl", "", "ctime", now(), "mtime", now());
        });
    }
}
