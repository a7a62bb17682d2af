// Part of the replacement exchange server: a stand-in for the real backend, which can't be had.
// Spot trading: orders lock funds, fill against the server's market (immediately when they
// cross it, later when the price walks through a resting limit), and produce fills.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;
import java.util.stream.Collectors;

import static server.Api.*;
import static server.Assets.SPOT;

final class Spot {
    static final BigDecimal FEE = new BigDecimal("0.001");
    final ExchangeServer x;
    final List<Order> orders = new ArrayList<>();
    final List<Fill> fills = new ArrayList<>();

    static final class Order {
        long id, uid, time; String symbol, base, quote, side; int type, status;
        BigDecimal price = BigDecimal.ZERO, volume, dealVolume = BigDecimal.ZERO, dealAmount = BigDecimal.ZERO, locked = BigDecimal.ZERO;
        boolean open() { return status == 0 || status == 1; }
    }

    record Fill(long id, long orderId, long uid, String symbol, String side, BigDecimal price, BigDecimal vol, BigDecimal fee, String feeCoin, long time) {}

    Spot(ExchangeServer x) { this.x = x; }

    List<Order> resting(String symbol) {
        return orders.stream().filter(o -> o.open() && o.type == 1 && o.symbol.equals(symbol)).collect(Collectors.toList());
    }

    static String statusText(int s) {
        return switch (s) { case 0 -> "New"; case 1 -> "Partially filled"; case 2 -> "Filled"; case 4, 5 -> "Cancelled"; default -> "Unknown"; };
    }

    void fill(Order o, BigDecimal price, BigDecimal vol) {
        Market.Pair p = x.market.pair(o.symbol);
        BigDecimal amount = price.multiply(vol).setScale(8, RoundingMode.DOWN);
        Assets a = x.assets;
        if (o.side.equals("BUY")) {
            a.bal(o.uid, SPOT, o.quote).lock = a.bal(o.uid, SPOT, o.quote).lock.subtract(amount);
            o.locked = o.locked.subtract(amount);
            BigDecimal fee = vol.multiply(FEE).setScale(p.vp + 2, RoundingMode.UP);
            a.credit(o.uid, SPOT, o.base, vol.subtract(fee), "trade");
            fills.add(new Fill(nextId(), o.id, o.uid, o.symbol, o.side, price, vol, fee, o.base, now()));
        } else {
            a.bal(o.uid, SPOT, o.base).lock = a.bal(o.uid, SPOT, o.base).lock.subtract(vol);
            o.locked = o.locked.subtract(vol);
            BigDecimal fee = amount.multiply(FEE).setScale(8, RoundingMode.UP);
            a.credit(o.uid, SPOT, o.quote, amount.subtract(fee), "trade");
            fills.add(new Fill(nextId(), o.id, o.uid, o.symbol, o.side, price, vol, fee, o.quote, now()));
        }
        o.dealVolume = o.dealVolume.add(vol);
        o.dealAmount = o.dealAmount.add(amount);
        boolean done = o.type == 2 || o.dealVolume.compareTo(o.volume) >= 0;
        o.status = done ? 2 : 1;
        if (done && o.locked.signum() != 0) { // return what a market order or a better price left locked
            a.unlock(o.uid, SPOT, o.side.equals("BUY") ? o.quote : o.base, o.locked);
            o.locked = BigDecimal.ZERO;
        }
        x.market.addTrade(p, price.doubleValue(), vol.doubleValue(), o.side);
    }

    /** Called every second: resting limits the market has walked through fill at their own price. */
    void matchResting() {
        for (Order o : new ArrayList<>(orders)) {
            if (!o.open() || o.type != 1) continue;
            Market.Pair p = x.market.pairs.get(o.symbol);
            boolean cross = o.side.equals("BUY") ? p.ask() <= o.price.doubleValue() : p.bid() >= o.price.doubleValue();
            if (cross) fill(o, o.price, o.volume.subtract(o.dealVolume));
        }
        x.assets.progress();
    }

    Map<String, Object> json(Order o) {
        BigDecimal avg = o.dealVolume.signum() == 0 ? BigDecimal.ZERO : o.dealAmount.divide(o.dealVolume, 8, RoundingMode.HALF_UP);
        return o("id", o.id, "sequence", String.valueOf(o.id), "symbol", o.symbol, "side", o.side, "type", o.type,
                "price", n(o.price), "volume", n(o.volume), "dealVolume", n(o.dealVolume),
                "remainVolume", n(o.type == 2 || !o.open() && o.status != 5 ? BigDecimal.ZERO : o.volume.subtract(o.dealVolume)),
                "avgPrice", n(avg), "totalPrice", n(o.type == 1 ? o.price.multiply(o.volume) : o.dealAmount), "dealMoney", n(o.dealAmount),
                "status", o.status, "statusText", statusText(o.status), "baseCoin", o.base, "countCoin", o.quote,
                "timeLong", o.time, "ctime", o.time, "created_at", date(o.time));
    }

    Order own(Req q) {
        long id = q.l("order_id", -1);
        return orders.stream().filter(o -> o.id == id && o.uid == q.user.id).findFirst().orElseThrow(() -> new Err(NOT_FOUND, "order not found"));
    }

    void register(Registrar r) {
        r.route("orders", true, q -> {
            Market.Pair p = x.market.pair(q.need("coin_pair_symbol"));
            String side = q.need("trade_type").toUpperCase();
            if (!side.equals("BUY") && !side.equals("SELL")) throw new Err(BAD_PARAM, "trade_type must be BUY or SELL");
            int type = q.i("order_type", 1);
            if (type != 1 && type != 2) throw new Err(BAD_PARAM, "order_type must be 1 (limit) or 2 (market)");
            Order o = new Order();
            o.id = nextId(); o.uid = q.user.id; o.time = now(); o.symbol = p.symbol; o.base = p.base; o.quote = p.quote; o.side = side; o.type = type;
            o.volume = q.positive("order_volume");
            if (type == 1) {
                o.price = q.positive("order_price").setScale(p.pp, RoundingMode.DOWN);
                o.volume = o.volume.setScale(p.vp, RoundingMode.DOWN);
                if (o.price.signum() <= 0 || o.volume.signum() <= 0) throw new Err(BAD_PARAM, "price or volume below the minimum step");
            }
            // market BUY: order_volume is the amount of the quote coin to spend
            o.locked = side.equals("BUY") ? (type == 1 ? o.price.multiply(o.volume) : o.volume) : o.volume;
            x.assets.lock(o.uid, SPOT, side.equals("BUY") ? o.quote : o.base, o.locked);
            orders.add(o);
            BigDecimal ask = bd(p.ask(), p.pp), bid = bd(p.bid(), p.pp);
            if (type == 2) {
                if (side.equals("BUY")) fill(o, ask, o.volume.divide(ask, p.vp, RoundingMode.DOWN));
                else fill(o, bid, o.volume);
            } else if (side.equals("BUY") && o.price.compareTo(ask) >= 0) fill(o, ask, o.volume);
            else if (side.equals("SELL") && o.price.compareTo(bid) <= 0) fill(o, bid, o.volume);
            return json(o);
        });
        r.route("orders/latest", true, q -> {
            Market.Pair p = x.market.pair(q.need("coin_pair_symbol"));
            List<Map<String, Object>> l = orders.stream().filter(o -> o.uid == q.user.id && o.symbol.equals(p.symbol) && o.open())
                    .sorted(Comparator.comparingLong((Order o) -> o.time).reversed()).map(this::json).collect(Collectors.toList());
            return o("baseCoinBalance", n(x.assets.bal(q.user.id, SPOT, p.base).normal), "countCoinBalance", n(x.assets.bal(q.user.id, SPOT, p.quote).normal),
                    "minPrice", n(Math.pow(10, -p.pp), p.pp), "minVolume", n(Math.pow(10, -p.vp), p.vp), "price", n(p.price, p.pp),
                    "pricePrecision", p.pp, "volumePrecision", p.vp, "symbol", p.symbol, "count", l.size(), "orderList", l);
        });
        r.route("orders/history", true, q -> {
            String sym = q.s("coin_pair_symbol");
            // The history filter sends its coin and market zone joined ("btc" + "USDT"), or the zone alone for all its pairs.
            String zone = x.market.pairs.values().stream().map(m -> m.quote).filter(sym::equalsIgnoreCase).findFirst().orElse(null);
            Market.Pair p = sym.isEmpty() || zone != null ? null : x.market.pair(sym);
            boolean showCanceled = !q.s("show_canceled").equals("0");
            String side = q.s("trade_type").toUpperCase();
            int type = switch (q.s("order_type")) { case "limit" -> 1; case "market" -> 2; default -> q.i("order_type", 0); };
            long from = time(q.s("from_date"), 0, false), to = time(q.s("to_date"), Long.MAX_VALUE, true);
            List<Map<String, Object>> l = orders.stream().filter(o -> o.uid == q.user.id && !o.open() && (p == null || o.symbol.equals(p.symbol)) && (zone == null || o.quote.equals(zone))
                            && (showCanceled || o.status != 5 || o.dealVolume.signum() > 0) && (side.isEmpty() || o.side.equals(side))
                            && (type == 0 || o.type == type) && o.time >= from && o.time <= to)
                    .sorted(Comparator.comparingLong((Order o) -> o.time).reversed()).map(this::json).collect(Collectors.toList());
            int size = q.i("page_size", 20);
            Map<String, Object> m = o("count", l.size(), "orderList", page(l, q.i("page_number", 1), size));
            if (p != null) { m.put("symbol", p.symbol); m.put("pricePrecision", p.pp); m.put("volumePrecision", p.vp);
                m.put("baseCoinBalance", n(x.assets.bal(q.user.id, SPOT, p.base).normal)); m.put("countCoinBalance", n(x.assets.bal(q.user.id, SPOT, p.quote).normal)); }
            else m.put("countCoinBalance", "0");
            return m;
        });
        r.route("orders/cancel", true, q -> {
            Order o = own(q);
            if (!o.open()) throw new Err(BAD_STATE, "order is already " + statusText(o.status).toLowerCase());
            x.assets.unlock(o.uid, SPOT, o.side.equals("BUY") ? o.quote : o.base, o.locked);
            o.locked = BigDecimal.ZERO;
            o.status = 5; // the app's spot screens read 4 as a failure and show the server's text for 5
            return null;
        });
        r.route("orders/trades/by-order", true, q -> {
            Order o = own(q);
            List<Map<String, Object>> l = fills.stream().filter(f -> f.orderId() == o.id).map(f -> o("id", f.id(), "volume", n(f.vol()), "side", f.side(),
                    "feeCoin", f.feeCoin(), "time_long", f.time(), "price", n(f.price()), "fee", n(f.fee()), "ctime", date(f.time()),
                    "deal_price", n(f.price().multiply(f.vol())))).collect(Collectors.toList());
            Map<String, Object> m = json(o);
            m.put("trade_list", l);
            m.put("count", l.size());
            return m;
        });
    }
}
