// Part of the replacement exchange server: a stand-in for the real backend, which can't be had.
// Contracts: USDT-margined perpetuals marked at the server's spot price; a contract wallet,
// isolated positions with leverage, limit/market orders, margin transfers, liquidation and a
// cash-flow ledger.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;
import java.util.stream.Collectors;

import static server.Api.*;

final class Contract {
    static final String WALLET = "EXCHANGE", CONTRACT = "CONTRACT";
    static final double FEE = 0.0005;
    final ExchangeServer x;

    record Def(long id, String name, String pair, String base, double multiplier, int maxLevel) {}

    static final class Pos { long uid, contractId; String side; long volume; double avg, margin; int level; }

    static final class Ord {
        long id, uid, contractId, time; String side; int type, status, level; long volume, dealVolume; double price, avg, margin; boolean close;
        boolean open() { return status == 0 || status == 1; }
    }

    record Cash(long id, long uid, String item, String childItem, String symbol, double amount, long time, long contractId, double balance) {}

    final Map<Long, Def> contracts = new LinkedHashMap<>();
    final Map<Long, Double> wallet = new HashMap<>();
    final Map<String, Integer> levels = new HashMap<>();
    final List<Pos> positions = new ArrayList<>();
    final List<Ord> orders = new ArrayList<>();
    final List<Cash> cash = new ArrayList<>();

    Contract(ExchangeServer x) {
        this.x = x;
        // the app reads the multiplier (coins per contract) as a whole number
        contracts.put(1L, new Def(1, "BTCUSDT perpetual", "btcusdt", "BTC", 1, 100));
        contracts.put(2L, new Def(2, "ETHUSDT perpetual", "ethusdt", "ETH", 1, 50));
    }

    Def def(Req q) {
        Def d = contracts.get(q.l("contractId", -1));
        if (d == null) throw new Err(NOT_FOUND, "unknown contract");
        return d;
    }

    double mark(Def d) { return x.market.pairs.get(d.pair()).price; }

    int level(long uid, long cid) { return levels.getOrDefault(uid + "|" + cid, 10); }

    Pos pos(long uid, long cid) { return positions.stream().filter(p -> p.uid == uid && p.contractId == cid).findFirst().orElse(null); }

    double unrealised(Pos p) {
        Def d = contracts.get(p.contractId);
        return (mark(d) - p.avg) * p.volume * d.multiplier() * (p.side.equals("BUY") ? 1 : -1);
    }

    double positionMargin(long uid) { return positions.stream().filter(p -> p.uid == uid).mapToDouble(p -> p.margin).sum(); }
    double orderMargin(long uid) { return orders.stream().filter(o -> o.uid == uid && o.open()).mapToDouble(o -> o.margin).sum(); }
    double canUse(long uid) { return wallet.getOrDefault(uid, 0.0) - positionMargin(uid) - orderMargin(uid); }

    void book(long uid, String item, String child, double amount, long cid) {
        double after = wallet.merge(uid, amount, Double::sum);
        cash.add(new Cash(nextId(), uid, item, child, "USDT", amount, now(), cid, after));
    }

    double liquidation(Pos p) {
        double f = p.margin / Math.max(1e-12, p.volume * contracts.get(p.contractId).multiplier());
        return Math.max(0, p.side.equals("BUY") ? p.avg - f * 0.995 : p.avg + f * 0.995);
    }

    /** Executes {@code vol} contracts of an order at {@code price}, netting against the user's position. */
    void execute(Ord o, double price, long vol) {
        Def d = contracts.get(o.contractId);
        double fee = price * vol * d.multiplier() * FEE;
        book(o.uid, "CONTRACT_FEE", "FEE", -fee, o.contractId);
        o.margin = o.volume == 0 ? 0 : o.margin * (o.volume - o.dealVolume - vol) / Math.max(1, o.volume - o.dealVolume);
        o.avg = (o.avg * o.dealVolume + price * vol) / (o.dealVolume + vol);
        o.dealVolume += vol;
        o.status = o.dealVolume >= o.volume ? 2 : 1;
        if (o.status == 2) o.margin = 0;
        Pos p = pos(o.uid, o.contractId);
        long left = vol;
        if (p != null && !p.side.equals(o.side)) {
            long closing = Math.min(left, p.volume);
            double pnl = (price - p.avg) * closing * d.multiplier() * (p.side.equals("BUY") ? 1 : -1);
            book(o.uid, "CLOSING_INCOME", "CLOSE", pnl, o.contractId);
            p.margin -= p.margin * closing / p.volume;
            p.volume -= closing;
            left -= closing;
            if (p.volume == 0) { positions.remove(p); p = null; }
        }
        if (left > 0 && !o.close) {
            if (p == null) { p = new Pos(); p.uid = o.uid; p.contractId = o.contractId; p.side = o.side; p.level = o.level; positions.add(p); }
            p.avg = (p.avg * p.volume + price * left) / (p.volume + left);
            p.volume += left;
            p.margin += price * left * d.multiplier() / p.level;
        }
    }

    /** Called every second: crossed limit orders fill, positions past their liquidation price close. */
    void matchResting() {
        for (Ord o : new ArrayList<>(orders)) {
            if (!o.open() || o.type != 1) continue;
            double m = mark(contracts.get(o.contractId));
            if (o.side.equals("BUY") ? m <= o.price : m >= o.price) execute(o, o.price, o.volume - o.dealVolume);
        }
        for (Pos p : new ArrayList<>(positions)) {
            double m = mark(contracts.get(p.contractId)), liq = liquidation(p);
            if (p.side.equals("BUY") ? m <= liq : m >= liq) {
                book(p.uid, "BLAST_POSITION", "LIQUIDATION", -p.margin, p.contractId);
                positions.remove(p);
                x.content.notify(p.uid, 0, "Position on " + contracts.get(p.contractId).name() + " was liquidated at " + n(m, 2) + ".");
            }
        }
    }

    Map<String, Object> posJson(Pos p) {
        Def d = contracts.get(p.contractId);
        double u = unrealised(p), m = mark(d);
        return o("contractId", d.id(), "contractName", d.name(), "symbol", d.pair(), "quoteSymbol", "USDT", "side", p.side, "volume", p.volume,
                "canCloseVolume", p.volume - orders.stream().filter(o -> o.uid == p.uid && o.contractId == p.contractId && o.open() && o.close).mapToLong(o -> o.volume - o.dealVolume).sum(),
                "avgPrice", n(p.avg, 2), "openAvgPrice", n(p.avg, 2), "leverageLevel", p.level, "indexPrice", n(m, 2), "tagPrice", n(m, 2),
                "liquidationPrice", n(liquidation(p), 2), "holdAmount", n(p.margin, 4), "positionMargin", n(p.margin, 4),
                "unrealisedAmount", n(u, 4), "unrealisedAmountIndex", n(u, 4), "unrealisedRateIndex", n(p.margin == 0 ? 0 : u / p.margin * 100, 2),
                "realisedAmount", n(cash.stream().filter(c -> c.uid() == p.uid && c.contractId() == p.contractId && c.item().equals("CLOSING_INCOME")).mapToDouble(Cash::amount).sum(), 4),
                "baseSymbol", d.base(), "pricePrecision", x.market.pairs.get(d.pair()).pp, "valuePrecision", 4, "priceValue", n(m * p.volume * d.multiplier(), 4),
                "realisedAmountHistory", n(cash.stream().filter(c -> c.uid() == p.uid && c.contractId() == p.contractId && c.item().equals("CLOSING_INCOME")).mapToDouble(Cash::amount).sum(), 4),
                "canUseMargin", n(canUse(p.uid), 4), "usedMargin", n(p.margin, 4),
                "multiplier", (int) d.multiplier(), "contractType", 0, "marginRate", n(p.margin / Math.max(1e-9, m * p.volume * d.multiplier()), 4));
    }

    Map<String, Object> ordJson(Ord o) {
        Def d = contracts.get(o.contractId);
        return o("orderId", String.valueOf(o.id), "id", o.id, "contractId", d.id(), "contractName", d.name(), "symbol", d.pair(), "side", o.side,
                "baseSymbol", d.base(), "quoteSymbol", "USDT", "pricePrecision", x.market.pairs.get(d.pair()).pp, "valuePrecision", 4,
                "multiplier", (int) d.multiplier(), "orderPriceValue", n(o.price * o.volume * d.multiplier(), 4), "ctimeStr", date(o.time),
                "price", n(o.price, 2), "volume", o.volume, "dealVolume", o.dealVolume, "undealVolume", o.volume - o.dealVolume, "avgPrice", n(o.avg, 2),
                "status", o.status, "statusText", Spot.statusText(o.status), "type", o.type, "orderType", o.type, "leverageLevel", o.level,
                "action", o.close ? "CLOSE" : "OPEN", "ctime", o.time, "mtime", o.time);
    }

    /** A contract as the app's contract list and order preview read it (ContractBean, contractConfig). */
    Map<String, Object> contractJson(Def d) {
        Market.Pair p = x.market.pairs.get(d.pair());
        return o("id", d.id(), "contractName", d.name(), "symbol", d.pair(), "baseSymbol", d.base(), "quoteSymbol", "USDT", "bond", "USDT",
                "contractType", 0, "multiplier", (int) d.multiplier(), "pricePrecision", p.pp, "leverTypes", levers(d).stream().map(String::valueOf).collect(Collectors.joining(",")),
                "maxLeverageLevel", d.maxLevel(), "minOrderVolume", 1, "maxOrderVolume", 10000, "feeRateMaker", FEE, "feeRateTaker", FEE,
                "status", 1, "closePrice", n(p.price, p.pp));
    }

    static List<Integer> levers(Def d) { return List.of(1, 2, 3, 5, 10, 20, 50, d.maxLevel()).stream().filter(l -> l <= d.maxLevel()).distinct().toList(); }

    Map<String, Object> accountJson(long uid) {
        double w = wallet.getOrDefault(uid, 0.0), pm = positionMargin(uid), om = orderMargin(uid);
        double u = positions.stream().filter(p -> p.uid == uid).mapToDouble(this::unrealised).sum();
        return o("quoteSymbol", "USDT", "symbol", "USDT", "walletBalance", n(w, 4), "canUseBalance", n(w - pm - om, 4), "accountRight", n(w + u, 4),
                "margin", n(pm + om, 4), "orderMargin", n(om, 4), "positionMargin", n(pm, 4), "unrealisedAmount", n(u, 4),
                "useMarginRate", n(w + u <= 0 ? 0 : (pm + om) / (w + u), 4), "openPositionFee", n(FEE, 4),
                "walletAccountType", WALLET, "contractAccountType", CONTRACT);
    }

    void register(Registrar r) {
        r.route("account_balance", true, q -> List.of(accountJson(q.user.id)));
        r.route("capital_transfer", true, q -> {
            String from = type(q.need("fromType")), to = type(q.need("toType"));
            if (from.equals(to)) throw new Err(BAD_PARAM, "from and to accounts are the same");
            BigDecimal amt = q.positive("amount");
            String coin = q.s("bond").equalsIgnoreCase("bond") || q.s("bond").isEmpty() ? "USDT" : q.s("bond").toUpperCase();
            if (!coin.equals("USDT")) throw new Err(BAD_PARAM, "contracts are margined in USDT only");
            if (from.equals(WALLET)) {
                x.assets.credit(q.user.id, Assets.SPOT, "USDT", amt.negate(), "contract_transfer");
                book(q.user.id, "TRANSFER", "TRANSFER_IN", amt.doubleValue(), 0);
            } else {
                if (canUse(q.user.id) < amt.doubleValue()) throw new Err(NO_BALANCE, "only " + n(canUse(q.user.id), 4) + " USDT can be moved");
                book(q.user.id, "TRANSFER", "TRANSFER_OUT", -amt.doubleValue(), 0);
                x.assets.credit(q.user.id, Assets.SPOT, "USDT", amt, "contract_transfer");
            }
            return null;
        });
        r.route("hold_contract_list", true, q -> positions.stream().filter(p -> p.uid == q.user.id).map(this::posJson).collect(Collectors.toList()));
        r.route("user_position", true, q -> {
            long cid = q.l("contractId", 0);
            List<Map<String, Object>> l = positions.stream().filter(p -> p.uid == q.user.id && (cid == 0 || p.contractId == cid)).map(this::posJson).collect(Collectors.toList());
            return o("positions", l, "canUseMargin", n(canUse(q.user.id), 4), "usedMargin", n(positionMargin(q.user.id) + orderMargin(q.user.id), 4));
        });
        r.route("take_order", true, q -> {
            Def d = def(q);
            String side = q.need("side").toUpperCase();
            if (!side.equals("BUY") && !side.equals("SELL")) throw new Err(BAD_PARAM, "side must be BUY or SELL");
            Ord o = new Ord();
            o.id = nextId(); o.uid = q.user.id; o.contractId = d.id(); o.side = side; o.time = now();
            o.type = q.i("orderType", 1);
            o.volume = q.l("volume", 0);
            if (o.volume <= 0) throw new Err(BAD_PARAM, "volume must be a positive number of contracts");
            o.level = q.i("level", level(q.user.id, d.id()));
            if (o.level < 1 || o.level > d.maxLevel()) throw new Err(BAD_PARAM, "leverage must be 1.." + d.maxLevel());
            Pos p = pos(q.user.id, d.id());
            o.close = q.s("closeType").equals("1") || q.s("positionType").equals("1") || q.s("action").equalsIgnoreCase("CLOSE");
            if (o.close && (p == null || p.side.equals(side))) throw new Err(BAD_STATE, "no opposite position to close");
            if (o.close) o.volume = Math.min(o.volume, p.volume);
            double m = mark(d);
            o.price = o.type == 1 ? q.positive("price").doubleValue() : m;
            long opening = p != null && !p.side.equals(side) ? Math.max(0, o.volume - p.volume) : o.volume;
            if (o.close) opening = 0;
            double need = o.price * opening * d.multiplier() / o.level + o.price * o.volume * d.multiplier() * FEE;
            if (need > canUse(q.user.id) + 1e-9) throw new Err(NO_BALANCE, "insufficient margin: need " + n(need, 4) + " USDT");
            o.margin = o.type == 1 ? o.price * opening * d.multiplier() / o.level : 0;
            orders.add(o);
            if (o.type == 2 || (side.equals("BUY") ? o.price >= m : o.price <= m)) execute(o, m, o.volume);
            return ordJson(o);
        });
        r.route("cancel_order", true, q -> {
            long id = q.l("orderId", -1);
            Ord o = orders.stream().filter(v -> v.id == id && v.uid == q.user.id).findFirst().orElseThrow(() -> new Err(NOT_FOUND, "order not found"));
            if (!o.open()) throw new Err(BAD_STATE, "order is no longer open");
            o.status = 4; o.margin = 0;
            return null;
        });
        r.route("order_list_new", true, q -> {
            long cid = q.l("contractId", 0);
            String side = q.s("side").toUpperCase();
            List<Map<String, Object>> l = orders.stream().filter(o -> o.uid == q.user.id && o.open() && (cid == 0 || o.contractId == cid) && (side.isEmpty() || o.side.equals(side)))
                    .sorted(Comparator.comparingLong((Ord o) -> o.time).reversed()).map(this::ordJson).collect(Collectors.toList());
            return o("orderCount", l.size(), "orderList", page(l, q.i("page", 1), q.i("pageSize", 20)));
        });
        r.route("order_list_history", true, q -> {
            long cid = q.l("contractId", 0);
            List<Map<String, Object>> l = orders.stream().filter(o -> o.uid == q.user.id && !o.open() && (cid == 0 || o.contractId == cid))
                    .sorted(Comparator.comparingLong((Ord o) -> o.time).reversed()).map(this::ordJson).collect(Collectors.toList());
            return o("orderCount", l.size(), "orderList", page(l, q.i("page", 1), q.i("pageSize", 20)));
        });
        r.route("business_transaction_list_v2", true, q -> {
            Set<String> items = new HashSet<>(Arrays.asList(q.s("item").toUpperCase().split(",")));
            items.remove("");
            String child = q.s("childItem").toUpperCase();
            long from = time(q.s("startTime"), 0, false), to = time(q.s("endTime"), Long.MAX_VALUE, true);
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = cash.size() - 1; i >= 0; i--) {
                Cash c = cash.get(i);
                if (c.uid() != q.user.id || (!items.isEmpty() && !items.contains(c.item())) || (!child.isEmpty() && !c.childItem().equals(child)) || c.time() < from || c.time() > to) continue;
                Def d = contracts.get(c.contractId());
                l.add(o("id", c.id(), "item", c.item(), "childItem", c.childItem(), "symbol", c.symbol(), "amount", n(c.amount(), 6),
                        "contractName", d == null ? "" : d.name(), "contractId", c.contractId(), "ctime", c.time(), "createdAt", date(c.time()),
                        // the names the record rows read
                        "ctimeL", c.time(), "amountStr", n(c.amount(), 6), "accountBalance", n(c.balance(), 6), "sceneStr", c.childItem(),
                        "address", d == null ? c.symbol() : d.name()));
            }
            return o("count", l.size(), "transactionsList", page(l, q.i("page", 1), q.i("pageSize", 20)));
        });
        r.route("transfer_margin", true, q -> {
            Def d = def(q);
            Pos p = pos(q.user.id, d.id());
            if (p == null) throw new Err(NOT_FOUND, "no position on this contract");
            BigDecimal amt = q.dec("amount");
            double a = amt.doubleValue();
            if (a > 0 && a > canUse(q.user.id)) throw new Err(NO_BALANCE, "insufficient available margin");
            if (a < 0 && p.margin + a < mark(d) * p.volume * d.multiplier() / d.maxLevel()) throw new Err(BAD_PARAM, "margin would fall below the minimum");
            p.margin += a;
            return null;
        });
        r.route("change_level", true, q -> {
            Def d = def(q);
            int lv = q.i("leverageLevel", 0);
            if (lv < 1 || lv > d.maxLevel()) throw new Err(BAD_PARAM, "leverage must be 1.." + d.maxLevel());
            if (orders.stream().anyMatch(o -> o.uid == q.user.id && o.contractId == d.id() && o.open()))
                throw new Err(BAD_STATE, "cancel the open orders on this contract before changing leverage");
            Pos p = pos(q.user.id, d.id());
            if (p != null) {
                // an open position is re-margined at the new leverage
                double margin = p.avg * p.volume * d.multiplier() / lv;
                if (margin - p.margin > canUse(q.user.id)) throw new Err(NO_BALANCE, "insufficient available margin for leverage " + lv);
                p.margin = margin;
                p.level = lv;
            }
            levels.put(q.user.id + "|" + d.id(), lv);
            return null;
        });
        r.route("public_info", false, q -> contracts.values().stream().map(this::contractJson).collect(Collectors.toList()));
        r.route("init_take_order", true, q -> {
            // the order preview: the user's leverage and free margin, and what the entered order would cost on either side
            Def d = def(q);
            int lv = level(q.user.id, d.id());
            double m = mark(d), price = q.i("orderType", 1) == 1 && !q.s("price").isEmpty() ? q.dec("price").doubleValue() : m;
            long vol = Math.max(0, q.l("volume", 0));
            Pos p = pos(q.user.id, d.id());
            double value = price * vol * d.multiplier();
            double[] cost = new double[2];
            for (int i = 0; i < 2; i++) {
                long opening = p != null && !p.side.equals(i == 0 ? "BUY" : "SELL") ? Math.max(0, vol - p.volume) : vol;
                cost[i] = price * opening * d.multiplier() / lv + value * FEE;
            }
            return o("contractId", d.id(), "level", lv, "canUseBalance", n(canUse(q.user.id), 4), "price", n(price, 2), "volume", vol,
                    "orderPriceValue", n(value, 4), "buyOrderCost", n(cost[0], 4), "sellOrderCost", n(cost[1], 4),
                    "liquidationBuyPrice", n(Math.max(0, price - price / lv * 0.995), 2), "liquidationSellPrice", n(price + price / lv * 0.995, 2),
                    "contractConfig", contractJson(d));
        });
    }

    static String type(String v) {
        return switch (v.toUpperCase()) {
            case "EXCHANGE", "WALLET", "SPOT", "1" -> WALLET;
            case "CONTRACT", "2" -> CONTRACT;
            default -> throw new Err(BAD_PARAM, "unknown account type " + v);
        };
    }
}
