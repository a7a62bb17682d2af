// Part of the replacement exchange server: a stand-in for the real backend, which can't be had.
// Assets: balances per user, account and coin; chains and deposit addresses; withdrawals;
// address books; internal transfers; transfers between accounts; records and cash flow.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;
import java.util.stream.Collectors;

import static server.Api.*;

final class Assets {
    static final String SPOT = "spot", OTC = "otc", DEPOSIT = "deposit", FIAT = "fiat";
    final ExchangeServer x;

    static final class Bal { BigDecimal normal = BigDecimal.ZERO, lock = BigDecimal.ZERO; BigDecimal total() { return normal.add(lock); } }

    record Chain(String coin, String chain, String display, double fee, double min, double max, double depositMin, String regex, boolean memo) {}

    static final class Rec { // deposit, withdrawal or internal transfer
        long id, uid, otherUid, time, update; String scene, coin, chain = "", address = "", label = "", txid = "", memo = "", idType = "", idValue = "";
        BigDecimal amount, fee = BigDecimal.ZERO; int status;
    }

    static final class Flow { long id, uid, time; String account, coin, scene; BigDecimal amount, after; }

    static final class Addr { long id, uid, time; String coin, chain, address, label; int trust; }

    static final class Inner { long id, uid; String type, value, label; }

    final Map<Long, Map<String, Map<String, Bal>>> balances = new HashMap<>();
    final Map<String, Chain> chains = new LinkedHashMap<>();
    final Map<String, String> depositAddresses = new HashMap<>(); // uid|coin|chain -> address
    final List<Rec> records = new ArrayList<>();
    final List<Flow> flows = new ArrayList<>();
    final List<Addr> addressBook = new ArrayList<>();
    final List<Inner> innerBook = new ArrayList<>();

    Assets(ExchangeServer x) {
        this.x = x;
        chain("BTC", "BTC", "Bitcoin", 0.0002, 0.001, 10, 0.0001, "^(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,62}$", false);
        chain("ETH", "ERC20", "Ethereum (ERC20)", 0.002, 0.01, 500, 0.001, "^0x[0-9a-fA-F]{40}$", false);
        chain("USDT", "TRC20", "Tron (TRC20)", 1, 10, 1_000_000, 1, "^T[1-9A-HJ-NP-Za-km-z]{33}$", false);
        chain("USDT", "ERC20", "Ethereum (ERC20)", 5, 20, 1_000_000, 5, "^0x[0-9a-fA-F]{40}$", false);
        chain("LTC", "LTC", "Litecoin", 0.001, 0.01, 10_000, 0.001, "^(ltc1|[LM3])[a-zA-HJ-NP-Z0-9]{25,62}$", false);
        chain("XRP", "XRP", "Ripple", 0.25, 20, 1_000_000, 1, "^r[1-9A-HJ-NP-Za-km-z]{24,34}$", true);
    }

    void chain(String coin, String c, String d, double fee, double min, double max, double dmin, String regex, boolean memo) {
        chains.put(coin + "|" + c, new Chain(coin, c, d, fee, min, max, dmin, regex, memo));
    }

    List<Chain> chainsOf(String coin) { return chains.values().stream().filter(c -> c.coin.equals(coin)).collect(Collectors.toList()); }

    Chain chainFor(String coin, String name) {
        List<Chain> l = chainsOf(coin);
        if (l.isEmpty()) throw new Err(NOT_FOUND, "no chain for " + coin);
        if (name == null || name.isEmpty()) return l.get(0);
        for (Chain c : l) if (c.chain.equalsIgnoreCase(name) || c.display.equalsIgnoreCase(name)) return c;
        throw new Err(NOT_FOUND, "unknown chain " + name + " for " + coin);
    }

    String coin(Req q) {
        String c = q.need("coin_symbol").toUpperCase();
        if (!x.market.coins.containsKey(c) && !x.market.fiatPerUsd.containsKey(c)) throw new Err(NOT_FOUND, "unknown coin " + c);
        return c;
    }

    Bal bal(long uid, String account, String coin) {
        return balances.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(account, k -> new TreeMap<>())
                .computeIfAbsent(coin.toUpperCase(), k -> new Bal());
    }

    /** Changes the available balance and writes a cash-flow entry; refuses to go below zero. */
    void credit(long uid, String account, String coin, BigDecimal amount, String scene) {
        Bal b = bal(uid, account, coin);
        if (b.normal.add(amount).signum() < 0) throw new Err(NO_BALANCE, "insufficient " + coin + " balance");
        b.normal = b.normal.add(amount);
        Flow f = new Flow();
        f.id = nextId(); f.uid = uid; f.time = now(); f.account = account; f.coin = coin.toUpperCase(); f.scene = scene; f.amount = amount; f.after = b.normal;
        flows.add(f);
    }

    void lock(long uid, String account, String coin, BigDecimal amount) {
        Bal b = bal(uid, account, coin);
        if (b.normal.compareTo(amount) < 0) throw new Err(NO_BALANCE, "insufficient " + coin + " balance");
        b.normal = b.normal.subtract(amount); b.lock = b.lock.add(amount);
    }

    void unlock(long uid, String account, String coin, BigDecimal amount) {
        Bal b = bal(uid, account, coin);
        b.lock = b.lock.subtract(amount); b.normal = b.normal.add(amount);
    }

    /** Takes an amount out of the locked part (it leaves the account). */
    void spendLocked(long uid, String account, String coin, BigDecimal amount, String scene) {
        Bal b = bal(uid, account, coin);
        b.lock = b.lock.subtract(amount);
        Flow f = new Flow();
        f.id = nextId(); f.uid = uid; f.time = now(); f.account = account; f.coin = coin.toUpperCase(); f.scene = scene; f.amount = amount.negate(); f.after = b.normal;
        flows.add(f);
    }

    /** New users start with a small funded deposit so the trading screens have something to work with. */
    void welcome(Accounts.User u) {
        String grant = u.bot ? "USDT:500000,BTC:20,ETH:300" : System.getProperty("exchange.welcome", "USDT:10000,BTC:0.5,ETH:5");
        for (String part : grant.split(",")) {
            String[] kv = part.split(":");
            if (kv.length != 2) continue;
            BigDecimal amt = new BigDecimal(kv[1]);
            if (u.bot) { credit(u.id, OTC, kv[0], amt, "welcome"); continue; }
            deposit(u.id, kv[0], amt);
        }
    }

    Rec deposit(long uid, String coin, BigDecimal amount) {
        Chain c = chainFor(coin, "");
        Rec r = new Rec();
        r.id = nextId(); r.uid = uid; r.scene = "deposit"; r.coin = coin; r.chain = c.chain; r.amount = amount; r.status = 1;
        r.time = r.update = now(); r.address = depositAddress(uid, coin, c); r.txid = x.accounts.hex(32);
        records.add(r);
        credit(uid, SPOT, coin, amount, "deposit");
        return r;
    }

    /** The address as a PNG data URI ("data:image/png;base64,..."), the form the deposit screen decodes; a drawn label, not a scannable code. */
    static String addressImage(String address) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(400, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.WHITE); g.fillRect(0, 0, 400, 60);
            g.setColor(java.awt.Color.BLACK); g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
            g.drawString(address, 6, 34);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Throwable e) {
            return "data:image/png;base64,";
        }
    }

    String depositAddress(long uid, String coin, Chain c) {
        return depositAddresses.computeIfAbsent(uid + "|" + coin + "|" + c.chain, k -> {
            String h = x.accounts.hex(20);
            String b58 = h.replaceAll("[0lO]", "x");
            return switch (c.chain) {
                case "BTC" -> "bc1q" + h.substring(0, 38);
                case "LTC" -> "ltc1q" + h.substring(0, 38);
                case "TRC20" -> ("T" + b58 + b58).substring(0, 34).replace('x', 'K');
                case "XRP" -> ("r" + b58).substring(0, 34).replace('x', 'K') + "_" + (uid * 7 % 100000 + 100000);
                default -> "0x" + h;
            };
        });
    }

    double btcValue(String coin, BigDecimal amount) {
        double usdt = x.market.coins.containsKey(coin) ? x.market.usdt(coin) : 1.0 / x.market.fiatPerUsd.getOrDefault(coin, 1.0);
        return amount.doubleValue() * usdt / x.market.usdt("BTC");
    }

    Map<String, Object> recJson(Rec r) {
        Map<String, Object> m = o("id", r.id, "scene", r.scene, "type", r.scene.startsWith("transfer") ? "internal" : "chain",
                "symbol", r.coin, "blockChainName", r.chain, "amount", n(r.amount), "updated_at", r.update, "status", r.status,
                "network", r.chain, "networkName", r.chain.isEmpty() ? "" : chainFor(r.coin, r.chain).display);
        Map<String, Object> chainPart = o("addressTo", r.address, "label", r.label, "confirmDesc", r.status == 1 || r.status == 5 ? "confirmed" : "pending",
                "amount", n(r.amount), "blockChainName", r.chain, "createTime", date(r.time), "updateTime", date(r.update),
                "createdAtTime", r.time, "updateAtTime", r.update, "fee", n(r.fee), "id", r.id, "refuseMsg", "", "status", r.status,
                "coinSymbol", r.coin, "txid", r.txid);
        if (r.scene.equals("deposit")) m.put("depositCrypto", chainPart);
        else if (r.scene.equals("withdraw")) m.put("withdrawCrypto", chainPart);
        else m.put("internalTransfer", o("amount", n(r.amount), "coid", r.coin, "ctime", r.time, "fee", n(r.fee), "fromUid", r.uid,
                    "identifierType", r.idType, "identifierValue", r.idValue, "remark", r.label, "status", r.status, "type", r.scene));
        return m;
    }

    Rec findRec(long uid, long id) {
        for (Rec r : records) if (r.id == id && r.uid == uid) return r;
        throw new Err(NOT_FOUND, "record not found");
    }

    /** Called every second: pending withdrawals pass review and complete. */
    void progress() {
        for (Rec r : records) {
            if (!r.scene.equals("withdraw")) continue;
            long age = now() - r.time;
            if (r.status == 0 && age > 20_000) { r.status = 3; r.update = now(); }
            else if (r.status == 3 && age > 40_000) {
                r.status = 5; r.update = now(); r.txid = x.accounts.hex(32);
                spendLocked(r.uid, SPOT, r.coin, r.amount.add(r.fee), "withdraw");
            }
        }
    }

    Accounts.User byIdentifier(String type, String value) {
        String v = value;
        if ("mobile".equalsIgnoreCase(type) && v.contains("-")) v = v.substring(v.indexOf('-') + 1);
        Accounts.User u = "userid".equalsIgnoreCase(type) && v.matches("\\d{1,18}") ? x.accounts.users.get(Long.parseLong(v)) : x.accounts.find(v);
        if (u == null || u.bot) throw new Err(NOT_FOUND, "no user with that " + (type.isEmpty() ? "identifier" : type));
        return u;
    }

    static final List<String[]> SCENES = List.of(new String[]{"deposit", "Deposit"}, new String[]{"withdraw", "Withdrawal"},
            new String[]{"transfer-in", "Internal transfer in"}, new String[]{"transfer-out", "Internal transfer out"},
            new String[]{"trade", "Spot trade"}, new String[]{"otc_transfer", "Account transfer"}, new String[]{"otc", "OTC trade"},
            new String[]{"contract_transfer", "Contract transfer"}, new String[]{"fiat", "Fiat exchange"}, new String[]{"welcome", "Welcome grant"});

    void register(Registrar r) {
        r.route("_dev/deposit", true, q -> recJson(deposit(q.user.id, coin(q), q.positive("amount"))));
        r.route("finance/account-balance", true, q -> {
            Map<String, Object> all = new LinkedHashMap<>();
            double total = 0;
            for (Market.CoinDef c : x.market.coins.values()) {
                Bal b = bal(q.user.id, SPOT, c.name());
                double btc = btcValue(c.name(), b.total());
                total += btc;
                Chain ch = chainsOf(c.name()).isEmpty() ? null : chainsOf(c.name()).get(0);
                List<Map<String, Object>> book = new ArrayList<>();
                for (Addr a : addressBook) if (a.uid == q.user.id && a.coin.equals(c.name()))
                    book.add(o("address", a.address, "label", a.label, "id", a.id, "uid", a.uid, "symbol", a.coin, "status", 1, "trustType", a.trust, "ctime", a.time));
                all.put(c.name(), o("total_balance", n(b.total()), "normal_balance", n(b.normal), "lock_balance", n(b.lock),
                        "btcValuatin", n(btc, 8), "allBtcValuatin", n(btc, 8), "coinName", c.name(), "icon", x.baseUrl() + "images/coin-" + c.name().toLowerCase() + ".png",
                        "depositOpen", ch == null ? 0 : 1, "withdrawOpen", ch == null ? 0 : 1, "isFiat", 0, "isHotCoin", c.sort() <= 2 ? 1 : 0,
                        "defaultFee", ch == null ? "0" : n(ch.fee(), 8), "feeMin", ch == null ? "0" : n(ch.fee(), 8), "feeMax", ch == null ? "0" : n(ch.fee() * 5, 8),
                        "sort", c.sort(), "isOpenInternalTransfer", 1, "withdrawAddressMap", book));
            }
            double fiatRate = x.market.fiatPerUsd.getOrDefault(currency(q), 1.0);
            return o("allCoinMap", all, "totalBalance", n(total, 8), "totalBalanceSymbol", "BTC",
                    "totalFiatBalance", n(total * x.market.usdt("BTC") * fiatRate, 2), "totalFiatBalanceSymbol", currency(q));
        });
        r.route("finance/otc/accounts", true, q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            double total = 0;
            for (Market.CoinDef c : x.market.coins.values()) {
                if (!c.otc()) continue;
                Bal b = bal(q.user.id, OTC, c.name()), s = bal(q.user.id, SPOT, c.name());
                double btc = btcValue(c.name(), b.total());
                total += btc;
                l.add(o("coinSymbol", c.name(), "normal", n(b.normal), "lock", n(b.lock), "exNormal", n(s.normal), "exLock", n(s.lock),
                        "total_balance", n(b.total()), "btcValuation", n(btc, 8)));
            }
            return o("allCoinMap", l, "totalBalance", n(total, 8), "totalBalanceSymbol", "BTC");
        });
        r.route("finance/deposit-account", true, q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            double total = 0;
            for (Market.CoinDef c : x.market.coins.values()) {
                Bal b = bal(q.user.id, DEPOSIT, c.name());
                total += btcValue(c.name(), b.total());
                l.add(o("coinSymbol", c.name(), "deposit_balance", n(b.normal), "lock_balance", n(b.lock), "total_balance", n(b.total()),
                        "exchangeNormal", n(bal(q.user.id, SPOT, c.name()).normal)));
            }
            return o("allCoinMap", l, "totalBalance", n(total, 8), "totalBalanceSymbol", "BTC");
        });
        r.route("finance/account-by-coin", true, q -> {
            String c = coin(q);
            return o("coinSymbol", c, "exNormal", n(bal(q.user.id, SPOT, c).normal), "otcNormal", n(bal(q.user.id, OTC, c).normal));
        });
        r.route("finance/otc/transfer", true, q -> {
            String c = coin(q);
            String from = account(q.need("from_account")), to = account(q.need("to_account"));
            if (from.equals(to)) throw new Err(BAD_PARAM, "from and to accounts are the same");
            BigDecimal amt = q.positive("amount");
            credit(q.user.id, from, c, amt.negate(), "otc_transfer");
            credit(q.user.id, to, c, amt, "otc_transfer");
            return null;
        });
        r.route("finance/deposit-transfer", true, q -> {
            String c = coin(q);
            BigDecimal amt = q.dec("amount");
            String from = q.s("from_account");
            boolean out = from.equals("3") || from.equalsIgnoreCase(DEPOSIT) || amt.signum() < 0;
            amt = amt.abs();
            if (amt.signum() == 0) throw new Err(BAD_PARAM, "amount must be positive");
            credit(q.user.id, out ? DEPOSIT : SPOT, c, amt.negate(), "deposit_transfer");
            credit(q.user.id, out ? SPOT : DEPOSIT, c, amt, "deposit_transfer");
            return o("depositBalance", n(bal(q.user.id, DEPOSIT, c).normal), "exchangeBalance", n(bal(q.user.id, SPOT, c).normal));
        });
        r.route("finance/chains", false, q -> {
            String c = coin(q);
            List<Map<String, Object>> l = new ArrayList<>();
            int i = 0;
            for (Chain ch : chainsOf(c))
                l.add(o("symbol", c, "chain", ch.chain(), "chainIcon", "", "displayName", ch.display(), "isDefault", i == 0 ? 1 : 0, "chainSort", i++,
                        "depositMin", ch.depositMin(), "withdrawFee", ch.fee(), "withdrawMin", ch.min(), "withdrawMax", ch.max(),
                        "depositDesc", "Deposits under " + n(ch.depositMin(), 8) + " " + c + " are not credited.",
                        "withdrawDesc", "Fee " + n(ch.fee(), 8) + " " + c + ".", "remark", ch.memo() ? "memo required" : "", "addressRegex", ch.regex()));
            return l;
        });
        r.route("finance/deposit-address", true, q -> {
            String c = coin(q);
            Chain ch = chainFor(c, q.s("blockChainName"));
            String a = depositAddress(q.user.id, c, ch);
            return o("addressStr", a, "addressQRCode", addressImage(a.split("_")[0]), "blockChainName", ch.chain());
        });
        r.route("finance/withdraw", true, q -> {
            String c = coin(q);
            Chain ch = chainFor(c, q.s("blockChainName"));
            String addr = q.s("wallet_address"), label = "";
            if (!q.s("wallet_address_id").isEmpty()) {
                Addr a = addressBook.stream().filter(b -> b.uid == q.user.id && String.valueOf(b.id).equals(q.s("wallet_address_id"))).findFirst()
                        .orElseThrow(() -> new Err(NOT_FOUND, "address not in address book"));
                addr = a.address; label = a.label;
            }
            if (addr.isEmpty()) throw new Err(BAD_PARAM, "missing parameter wallet_address");
            if (!addr.split("_")[0].matches(ch.regex())) throw new Err(BAD_PARAM, "address is not a valid " + ch.display() + " address");
            BigDecimal amt = q.positive("amount"), fee = q.s("fee").isEmpty() ? BigDecimal.valueOf(ch.fee()) : q.dec("fee");
            if (fee.compareTo(BigDecimal.valueOf(ch.fee())) < 0) throw new Err(BAD_PARAM, "fee below the minimum " + n(ch.fee(), 8));
            // the app sends the amount that arrives (typed amount minus fee): the fee comes on top of it
            BigDecimal gross = amt.add(fee);
            if (gross.compareTo(BigDecimal.valueOf(ch.min())) < 0 || gross.compareTo(BigDecimal.valueOf(ch.max())) > 0)
                throw new Err(BAD_PARAM, "amount must be between " + n(ch.min(), 8) + " and " + n(ch.max(), 8));
            if (bal(q.user.id, SPOT, c).normal.compareTo(gross) < 0) throw new Err(NO_BALANCE, "insufficient " + c + " balance");
            x.accounts.verifyFactors(q.user, q);
            lock(q.user.id, SPOT, c, gross);
            Rec rec = new Rec();
            rec.id = nextId(); rec.uid = q.user.id; rec.scene = "withdraw"; rec.coin = c; rec.chain = ch.chain(); rec.address = addr; rec.label = label;
            rec.amount = amt; rec.fee = fee; rec.status = 0; rec.time = rec.update = now();
            records.add(rec);
            if (q.s("save_wallet_address").equals("1") && q.s("wallet_address_id").isEmpty()) addAddress(q.user.id, c, ch, addr, "", q.i("wallet_address_trust_type", 0));
            return o("id", rec.id);
        });
        r.route("finance/cancel-withdrawal", true, q -> {
            Rec rec = findRec(q.user.id, q.l("withdrawal_id", -1));
            if (!rec.scene.equals("withdraw") || rec.status != 0) throw new Err(BAD_STATE, "withdrawal can no longer be cancelled");
            rec.status = 6; rec.update = now();
            unlock(q.user.id, SPOT, rec.coin, rec.amount.add(rec.fee));
            return null;
        });
        r.route("wallet/addresses", true, q -> {
            String c = coin(q);
            String chain = q.s("blockChainName");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Addr a : addressBook)
                if (a.uid == q.user.id && a.coin.equals(c) && (chain.isEmpty() || a.chain.equalsIgnoreCase(chain)))
                    l.add(o("id", a.id, "address", a.address, "label", a.label, "networkName", chainFor(c, a.chain).display(), "trustType", a.trust, "blockChainName", a.chain));
            return o("addressList", l);
        });
        r.route("wallet/addresses/add", true, q -> {
            String c = coin(q);
            Chain ch = chainFor(c, q.s("blockChainName"));
            String addr = q.need("wallet_address");
            if (!addr.split("_")[0].matches(ch.regex())) throw new Err(BAD_PARAM, "address is not a valid " + ch.display() + " address");
            for (Addr a : addressBook) if (a.uid == q.user.id && a.coin.equals(c) && a.chain.equals(ch.chain()) && a.address.equals(addr))
                throw new Err(EXISTS, "address already in the address book");
            x.accounts.verifyFactors(q.user, q);
            return o("id", addAddress(q.user.id, c, ch, addr, q.s("wallet_address_label"), q.i("wallet_address_trust_type", 0)).id);
        });
        r.route("wallet/addresses/delete", true, q -> {
            long id = q.l("wallet_address_id", -1);
            Addr a = addressBook.stream().filter(b -> b.uid == q.user.id && b.id == id).findFirst().orElseThrow(() -> new Err(NOT_FOUND, "address not found"));
            x.accounts.verifyFactors(q.user, q);
            addressBook.remove(a);
            return null;
        });
        r.route("records/transactions/all", true, q -> {
            List<Map<String, Object>> l = records.stream().filter(rc -> rc.uid == q.user.id).sorted(Comparator.comparingLong((Rec rc) -> rc.time).reversed())
                    .map(this::recJson).collect(Collectors.toList());
            int size = q.i("page_size", 20);
            return o("count", l.size(), "pageSize", size, "recordList", page(l, q.i("page_number", 1), size));
        });
        r.route("records/transactions/detail", true, q -> recJson(findRec(q.user.id, q.l("transaction_id", -1))));
        r.route("records/transactions/ex", true, q -> {
            String c = q.s("coin_symbol").toUpperCase(), scene = q.s("transaction_scene");
            long from = time(q.s("from_date"), 0, false), to = time(q.s("to_date"), Long.MAX_VALUE, true);
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = flows.size() - 1; i >= 0; i--) {
                Flow f = flows.get(i);
                if (f.uid != q.user.id || !f.account.equals(SPOT) || (!c.isEmpty() && !f.coin.equals(c)) || (!scene.isEmpty() && !f.scene.equals(scene))
                        || f.time < from || f.time > to) continue;
                l.add(o("id", f.id, "coinSymbol", f.coin, "symbol", f.coin, "amount", n(f.amount), "balance", n(f.after), "scene", f.scene,
                        "sceneText", sceneText(f.scene), "transactionScene", f.scene, "ctime", f.time, "createdAt", date(f.time),
                        "createdAtTime", f.time, "statusText", "completed", "transactionType_text", sceneText(f.scene)));
            }
            int size = q.i("page_size", 20);
            List<Map<String, Object>> p = page(l, q.i("page_number", 1), size);
            return o("count", l.size(), "pageSize", size, "financeList", p, "recordList", p);
        });
        r.route("records/transactions/scene/others", false, q -> {
            List<Map<String, Object>> l = SCENES.stream().map(s -> o("key", s[0], "key_text", s[1])).collect(Collectors.toList());
            return o("cenceList", l, "sceneList", l);
        });
        r.route("records/transactions/scene/ex", false, q ->
                o("sceneList", SCENES.stream().map(s -> o("key", s[0], "key_text", s[1])).collect(Collectors.toList())));
        r.route("records/deposit/details", true, q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map.Entry<String, Bal> e : balances.getOrDefault(q.user.id, Map.of()).getOrDefault(DEPOSIT, Map.of()).entrySet())
                if (e.getValue().total().signum() > 0)
                    l.add(o("symbol", e.getKey(), "amount", n(e.getValue().total()), "unlocked_amount", n(e.getValue().normal),
                            "startDate", date(now()), "expireDate", date(now() + 30L * 86_400_000), "status", 1, "statusText", "holding"));
            return o("depositList", l);
        });
        r.route("wallet/internal-transfer/public-info", false, q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Market.CoinDef c : x.market.coins.values()) l.add(o("coinSymbol", c.name(), "fee", "0", "minTransferAmount", n(Math.pow(10, -Math.min(c.showPrecision(), 4)), 8)));
            return l;
        });
        r.route("wallet/internal-transfer/send", true, q -> {
            String c = coin(q);
            BigDecimal amt = q.positive("amount");
            Accounts.User to = byIdentifier(q.s("identifier_type"), q.need("identifier_value"));
            if (to.id == q.user.id) throw new Err(BAD_PARAM, "cannot transfer to yourself");
            if (bal(q.user.id, SPOT, c).normal.compareTo(amt) < 0) throw new Err(NO_BALANCE, "insufficient " + c + " balance");
            // Type 4 is the gesture: the app's gesture screen has just checked it (auth/gesture), and that check is used up.
            if ("4".equals(q.s("verification_type"))) {
                if (q.user.gesture.isEmpty() || now() - q.user.gestureCheckedAt > 120_000) throw new Err(BAD_CODE, "gesture check required");
                q.user.gestureCheckedAt = 0;
            } else x.accounts.verifyFactors(q.user, q);
            credit(q.user.id, SPOT, c, amt.negate(), "transfer-out");
            credit(to.id, SPOT, c, amt, "transfer-in");
            for (int i = 0; i < 2; i++) {
                Rec rec = new Rec();
                rec.id = nextId(); rec.uid = i == 0 ? q.user.id : to.id; rec.otherUid = i == 0 ? to.id : q.user.id;
                rec.scene = i == 0 ? "transfer-out" : "transfer-in"; rec.coin = c; rec.amount = amt; rec.status = 1; rec.time = rec.update = now();
                rec.idType = q.s("identifier_type"); rec.idValue = i == 0 ? q.s("identifier_value") : q.user.account();
                records.add(rec);
            }
            return bal(q.user.id, SPOT, c).normal.doubleValue();
        });
        r.route("wallet/internal-transfer/address/list", true, q -> {
            String t = q.s("identifier_type");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Inner a : innerBook)
                if (a.uid == q.user.id && (t.isEmpty() || a.type.equalsIgnoreCase(t))) {
                    Accounts.User other = x.accounts.find(a.type.equals("mobile") && a.value.contains("-") ? a.value.substring(a.value.indexOf('-') + 1) : a.value);
                    l.add(o("id", a.id, "addressLabel", a.label, "identifierType", a.type, "identifierValue", a.value, "kyc", other != null && other.authLevel == 1));
                }
            return l;
        });
        r.route("wallet/internal-transfer/address/create", true, q -> {
            String t = q.need("identifier_type"), v = q.need("identifier_value");
            byIdentifier(t, v);
            for (Inner a : innerBook) if (a.uid == q.user.id && a.type.equals(t) && a.value.equals(v)) throw new Err(EXISTS, "address already saved");
            x.accounts.verifyFactors(q.user, q);
            Inner a = new Inner();
            a.id = nextId(); a.uid = q.user.id; a.type = t; a.value = v; a.label = q.s("address_label");
            innerBook.add(a);
            return (int) a.id;
        });
        r.route("wallet/internal-transfer/address/remove", true, q -> {
            long id = q.l("id", -1);
            boolean any = Arrays.stream(Accounts.FACTOR_FIELDS).anyMatch(f -> !q.s(f).isEmpty());
            if (any) x.accounts.verifyFactors(q.user, q);
            return innerBook.removeIf(a -> a.uid == q.user.id && a.id == id);
        });
        r.route("wallet/internal-transfer/support-inner-address", true, q -> {
            String c = coin(q), a = q.need("wallet_address");
            for (Map.Entry<String, String> e : depositAddresses.entrySet())
                if (e.getValue().equals(a) || e.getValue().split("_")[0].equals(a.split("_")[0])) {
                    String[] k = e.getKey().split("\\|");
                    if (k[1].equals(c) && !k[0].equals(String.valueOf(q.user.id))) return Long.parseLong(k[0]); // the pay id (uid) the app offers
                }
            return null; // not an address of this exchange: no pay id
        });
    }

    Addr addAddress(long uid, String coin, Chain ch, String address, String label, int trust) {
        Addr a = new Addr();
        a.id = nextId(); a.uid = uid; a.coin = coin; a.chain = ch.chain(); a.address = address; a.label = label; a.trust = trust; a.time = now();
        addressBook.add(a);
        return a;
    }

    static String sceneText(String key) {
        for (String[] s : SCENES) if (s[0].equals(key)) return s[1];
        return key;
    }

    static String account(String v) {
        return switch (v.toLowerCase()) {
            case "1", "spot", "exchange", "bibi" -> SPOT;
            case "2", "otc", "fabi" -> OTC;
            case "3", "deposit", "bibao" -> DEPOSIT;
            default -> throw new Err(BAD_PARAM, "unknown account " + v);
        };
    }

    static String currency(Req q) {
        String c = q.headers.getFirst("Exchange-Currency");
        return c == null || c.isBlank() ? "USD" : c;
    }

    static BigDecimal scale(BigDecimal v, int s) { return v.setScale(s, RoundingMode.DOWN); }
}
