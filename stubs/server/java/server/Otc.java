// Part of the replacement exchange server: a stand-in for the real backend, which can't be had.
// OTC: adverts from server-run merchants (priced from the market), orders with coin escrow,
// payment methods, complaints, contacts and blacklist. Merchants pay and release on their own.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;
import java.util.stream.Collectors;

import static server.Api.*;
import static server.Assets.OTC;

final class Otc {
    static final long MERCHANT_DELAY = 5_000, LIMIT_MIN = 15;
    final ExchangeServer x;
    final List<Advert> adverts = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final Map<Long, Set<Long>> blacklist = new HashMap<>();
    final Map<Long, Set<Long>> follows = new HashMap<>();
    // The app's payment keys (EditPaymentActivity builds its form from them); the first three are seeded.
    static final String[][] PAY_TYPES = {{"otc.payment.domestic.bank.transfer", "Bank transfer"}, {"otc.payment.alipay", "Alipay"},
            {"otc.payment.wxpay", "WeChat Pay"}, {"otc.payment.thirdParty", "Third party"}};

    static final class Advert { long id, uid; String merchantSide, coin, payCoin, description = ""; double premium; BigDecimal volume, balance, min, max; int status = 1; }

    static final class Order {
        long seq, advertId, buyer, seller, ctime, payTime, doneTime, complainId; String coin, payCoin, payment = "";
        BigDecimal price, volume, total; int status = 1, beforeComplaint; long complainer;
    }

    static final class Payment { long id, uid; String type, userName, account, bankName = "", bankOfDeposit = "", qrcode = "", ifsc = "", accountType = "", remit = ""; int open = 1; }

    /** Order chats, by chatId (the order sequence): messages in the order they were sent. */
    final Map<String, List<Map<String, Object>>> chats = new HashMap<>();

    Otc(ExchangeServer x) { this.x = x; }

    /** The order of a chat, when uid is its buyer or seller. */
    Order chatOrder(String chatId, long uid) {
        return orders.stream().filter(o -> String.valueOf(o.seq).equals(chatId) && (o.buyer == uid || o.seller == uid)).findFirst()
                .orElseThrow(() -> new Err(NOT_FOUND, "chat not found"));
    }

    /** Stores a message uid sent in a chat (sender, receiver and time set here) and returns the frame for both parties. */
    Map<String, Object> chatSend(long uid, String chatId, String content) {
        Order o = chatOrder(chatId, uid);
        if (content.isBlank()) throw new Err(BAD_PARAM, "empty message");
        if (content.length() > 300) throw new Err(BAD_PARAM, "message longer than 300 characters");
        Map<String, Object> m = o("from", String.valueOf(uid), "to", String.valueOf(o.buyer == uid ? o.seller : o.buyer),
                "content", content, "time", String.valueOf(now()), "orderId", String.valueOf(o.seq));
        chats.computeIfAbsent(chatId, k -> new ArrayList<>()).add(m);
        return o("type", "message", "chatId", chatId, "message", m);
    }

    /** Creates the server-run merchants and their adverts (called once, after accounts exist). */
    void seed() {
        if (!adverts.isEmpty()) return;
        String[] names = {"AlphaDesk", "DuneTrade", "FalconPay"};
        for (int i = 0; i < names.length; i++) {
            Accounts.User u = x.accounts.create("merchant" + (i + 1) + "@otc.local", "", "", x.accounts.hex(12), "", true);
            u.nickname = names[i]; u.authLevel = 1;
            for (int k = 0; k < 2; k++) {
                Payment p = new Payment();
                p.id = nextId(); p.uid = u.id; p.type = PAY_TYPES[(i + k) % 3][0]; p.userName = names[i] + " LLC";
                p.account = String.valueOf(4000_0000_0000L + u.id * 1000 + k); p.bankName = p.type.equals(PAY_TYPES[0][0]) ? "Local Bank " + (i + 1) : "";
                payments.add(p);
            }
            for (String coin : List.of("USDT", "BTC", "ETH"))
                for (String pay : List.of("USD", "SAR"))
                    for (String side : List.of("SELL", "BUY")) {
                        Advert a = new Advert();
                        a.id = nextId(); a.uid = u.id; a.merchantSide = side; a.coin = coin; a.payCoin = pay;
                        a.premium = (side.equals("SELL") ? 1 : -1) * (0.004 + 0.003 * i);
                        double usd = x.market.usdt(coin);
                        a.volume = bd(coin.equals("USDT") ? 20000 : 30000 / usd, 6);
                        a.min = bd(20 * x.market.fiatPerUsd.get(pay), 2); a.max = bd(5000 * x.market.fiatPerUsd.get(pay), 2);
                        a.balance = a.volume;
                        if (side.equals("SELL")) x.assets.lock(u.id, OTC, coin, a.volume);
                        a.description = "Pay within " + LIMIT_MIN + " minutes. Trusted merchant " + names[i] + ".";
                        adverts.add(a);
                    }
        }
    }

    BigDecimal price(Advert a) {
        double p = x.market.usdt(a.coin) * x.market.fiatPerUsd.getOrDefault(a.payCoin, 1.0) * (1 + a.premium);
        return bd(p, p < 100 ? 4 : 2);
    }

    String userSide(Advert a) { return a.merchantSide.equals("SELL") ? "BUY" : "SELL"; }

    Accounts.User user(long id) { return x.accounts.users.get(id); }

    int completed(long uid) { return (int) orders.stream().filter(o -> o.status == 3 && (o.buyer == uid || o.seller == uid)).count(); }

    boolean blocked(long a, long b) { return blacklist.getOrDefault(a, Set.of()).contains(b) || blacklist.getOrDefault(b, Set.of()).contains(a); }

    Map<String, Object> payJson(Payment p) {
        String title = Arrays.stream(PAY_TYPES).filter(t -> t[0].equals(p.type)).map(t -> t[1]).findFirst().orElse(p.type);
        return o("id", p.id, "payment", p.type, "key", p.type, "title", title, "icon", "", "userName", p.userName, "account", p.account,
                "bankName", p.bankName, "bankOfDeposit", p.bankOfDeposit, "qrcodeImg", p.qrcode, "isOpen", p.open, "open", p.open == 1,
                "used", true, "ifscCode", p.ifsc, "accountType", p.accountType, "remittanceInformation", p.remit);
    }

    List<Map<String, Object>> paysOf(long uid) {
        return payments.stream().filter(p -> p.uid == uid && p.open == 1).map(this::payJson).collect(Collectors.toList());
    }

    Map<String, Object> advertJson(Advert a, Accounts.User viewer) {
        Accounts.User m = user(a.uid);
        // side is the advert's own type (the merchant buys or sells), as the app's bean and list rows read it
        return o("advertId", a.id, "userId", a.uid, "side", a.merchantSide, "sideText", a.merchantSide.equals("BUY") ? "Buy" : "Sell",
                "otcNickName", m.otcName(), "price", n(price(a)), "volume", n(a.volume), "volumeBalance", n(a.balance),
                "minTrade", n(a.min), "maxTrade", n(a.max.min(a.balance.multiply(price(a)).setScale(2, RoundingMode.DOWN))), "coin", a.coin, "symbol", a.coin,
                "payCoin", a.payCoin, "paySymbol", a.payCoin, "payments", paysOf(a.uid), "completeOrders", completed(a.uid),
                "creditGrade", "1" /* a share: the forms show it times 100 as a percentage */, "loginStatus", 1, "imageUrl", "", "isBlockTrade", 0, "limitTime", LIMIT_MIN, "status", a.status,
                "description", a.description, "ismyself", viewer != null && viewer.id == a.uid ? 1 : 0,
                "turnover", n(orders.stream().filter(o -> o.advertId == a.id && o.status == 3).map(o -> o.volume).reduce(BigDecimal.ZERO, BigDecimal::add)),
                "currentUserBanlance", viewer == null ? "0" : n(x.assets.bal(viewer.id, OTC, a.coin).normal));
    }

    Advert advert(Req q) {
        long id = q.l("advertId", -1);
        return adverts.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> new Err(NOT_FOUND, "advert not found"));
    }

    Order order(Req q) {
        long seq = q.l("sequence", -1);
        return orders.stream().filter(o -> o.seq == seq && (o.buyer == q.user.id || o.seller == q.user.id)).findFirst()
                .orElseThrow(() -> new Err(NOT_FOUND, "order not found"));
    }

    Map<String, Object> party(long uid) {
        Accounts.User u = user(uid);
        return o("uid", uid, "otcNickName", u.otcName(), "realName", u.kyc.getOrDefault("real_name", u.otcName()), "completeOrders", completed(uid),
                "mobileNumber", u.mobile, "email", u.email);
    }

    Map<String, Object> orderJson(Order o, long viewer) {
        long limit = o.ctime + LIMIT_MIN * 60_000;
        return o("sequence", String.valueOf(o.seq), "advertId", o.advertId, "status", o.status, "side", o.buyer == viewer ? "BUY" : "SELL",
                "coin", o.coin, "paycoin", o.payCoin, "payCoin", o.payCoin, "price", n(o.price), "volume", n(o.volume), "totalPrice", n(o.total),
                "ctime", o.ctime, "payTime", o.payTime, "limitTime", limit, "remainTime", Math.max(0, limit - now()),
                "buyer", party(o.buyer), "seller", party(o.seller), "otherNickName", user(o.buyer == viewer ? o.seller : o.buyer).otcName(),
                "isComplainUser", o.complainer == viewer ? 1 : 0, "complainCommand", o.complainId == 0 ? "" : String.valueOf(o.complainId),
                "complainId", o.complainId, "payments", paysOf(o.seller), "payment", o.payment,
                // the order list's row: counterparty, side and state as text, coin, creation time
                "otcNickName", user(o.buyer == viewer ? o.seller : o.buyer).otcName(), "type", o.buyer == viewer ? "Buy" : "Sell",
                "statusText", STATUS_TEXT[Math.min(o.status, 6)], "coinSymbol", o.coin, "createTime", o.ctime, "imageUrl", "", "isOnline", 1);
    }

    static final String[] STATUS_TEXT = {"", "Unpaid", "Paid", "Completed", "Cancelled", "Under appeal", "Paid"};

    void release(Order o) {
        x.assets.spendLocked(o.seller, OTC, o.coin, o.volume, "otc");
        x.assets.credit(o.buyer, OTC, o.coin, o.volume, "otc");
        o.status = 3; o.doneTime = now();
        for (long u : List.of(o.buyer, o.seller)) if (!user(u).bot) x.content.notify(u, 0, "OTC order " + o.seq + " completed.");
    }

    void cancel(Order o) {
        Advert a = adverts.stream().filter(ad -> ad.id == o.advertId).findFirst().orElseThrow();
        if (a.merchantSide.equals("SELL")) a.balance = a.balance.add(o.volume); // merchant coin stays locked for the advert
        else x.assets.unlock(o.seller, OTC, o.coin, o.volume);
        o.status = 4; o.doneTime = now();
    }

    /** Called every second: merchants pay and release after a short delay; unpaid orders expire. */
    void autoProgress() {
        for (Order o : orders) {
            boolean botBuyer = user(o.buyer).bot, botSeller = user(o.seller).bot;
            if (o.status == 1 && now() > o.ctime + LIMIT_MIN * 60_000) { cancel(o); continue; }
            if (o.status == 1 && botBuyer && now() > o.ctime + MERCHANT_DELAY) { o.status = 2; o.payTime = now(); x.content.notify(o.seller, 0, "Buyer paid OTC order " + o.seq + "."); }
            else if (o.status == 2 && botSeller && now() > o.payTime + MERCHANT_DELAY) release(o);
        }
    }

    Object place(Req q, boolean userBuys) {
        Advert a = advert(q);
        if (a.uid == q.user.id) throw new Err(BAD_PARAM, "cannot trade with your own advert");
        if (!userSide(a).equals(userBuys ? "BUY" : "SELL")) throw new Err(BAD_PARAM, "this advert is for " + userSide(a).toLowerCase() + "ing");
        if (blocked(q.user.id, a.uid)) throw new Err(BAD_STATE, "trading with this user is blocked");
        if (orders.stream().anyMatch(o -> (o.buyer == q.user.id || o.seller == q.user.id) && (o.status == 1 || o.status == 2) && o.advertId == a.id))
            throw new Err(BAD_STATE, "finish your open order on this advert first");
        BigDecimal price = price(a);
        if (!q.s("price").isEmpty() && q.dec("price").subtract(price).abs().compareTo(price.multiply(new BigDecimal("0.01"))) > 0)
            throw new Err(BAD_STATE, "price changed to " + n(price) + ", refresh and try again");
        BigDecimal volume, total;
        if (q.s("type").equals("price")) { total = q.positive("totalPrice").setScale(2, RoundingMode.DOWN); volume = total.divide(price, 6, RoundingMode.DOWN); }
        else { volume = q.positive("volume").setScale(6, RoundingMode.DOWN); total = volume.multiply(price).setScale(2, RoundingMode.HALF_UP); }
        if (total.compareTo(a.min) < 0 || total.compareTo(a.max) > 0) throw new Err(BAD_PARAM, "amount must be between " + n(a.min) + " and " + n(a.max) + " " + a.payCoin);
        if (volume.compareTo(a.balance) > 0) throw new Err(NO_BALANCE, "advert has only " + n(a.balance) + " " + a.coin + " left");
        Order o = new Order();
        // order numbers have nine digits or more: the legacy order pages show their last six as the reference
        o.seq = 100_000_000L + nextId() * 10 + 7; o.advertId = a.id; o.coin = a.coin; o.payCoin = a.payCoin; o.price = price; o.volume = volume; o.total = total; o.ctime = now();
        if (userBuys) { o.buyer = q.user.id; o.seller = a.uid; a.balance = a.balance.subtract(volume); }
        else { o.buyer = a.uid; o.seller = q.user.id; x.assets.lock(q.user.id, OTC, a.coin, volume); a.balance = a.balance.subtract(volume); }
        orders.add(o);
        return o("sequence", String.valueOf(o.seq));
    }

    Payment payment(Req q) {
        long id = q.l("id", -1);
        return payments.stream().filter(p -> p.id == id && p.uid == q.user.id).findFirst().orElseThrow(() -> new Err(NOT_FOUND, "payment method not found"));
    }

    void fill(Payment p, Req q) {
        String type = q.s("payment", p.type == null ? "" : p.type);
        if (Arrays.stream(PAY_TYPES).noneMatch(t -> t[0].equals(type))) throw new Err(BAD_PARAM, "unknown payment type " + type);
        p.type = type;
        p.userName = q.s("userName", p.userName == null ? (q.user.kyc.getOrDefault("real_name", q.user.otcName())) : p.userName);
        p.account = q.s("account", p.account == null ? "" : p.account);
        if (p.account.isEmpty()) throw new Err(BAD_PARAM, "missing parameter account");
        p.bankName = q.s("bankName", p.bankName); p.bankOfDeposit = q.s("bankOfDeposit", p.bankOfDeposit); p.qrcode = q.s("qrcodeImg", p.qrcode);
        p.ifsc = q.s("ifscCode", p.ifsc); p.accountType = q.s("accountType", p.accountType); p.remit = q.s("remittanceInformation", p.remit);
    }

    void register(Registrar r) {
        r.route("otc/public_info", false, q -> {
            seed();
            List<Map<String, Object>> paycoins = x.market.fiatPerUsd.keySet().stream().filter(c -> !c.equals("EUR"))
                    .map(c -> o("key", c, "title", c, "symbol", c, "precision", 2, "rate", n(x.market.fiatPerUsd.get(c), 4))).collect(Collectors.toList());
            return o("paycoins", paycoins, "otcDefaultPaycoin", "USD",
                    "payments", Arrays.stream(PAY_TYPES).map(t -> o("key", t[0], "title", t[1], "icon", "")).collect(Collectors.toList()),
                    "countryNumberInfo", List.of(o("key", "SA", "title", "Saudi Arabia", "numberCode", "SA"),
                            o("key", "AE", "title", "United Arab Emirates", "numberCode", "AE"), o("key", "US", "title", "United States", "numberCode", "US")),
                    "thirdPartyPayments", List.of(o("key", "paypal", "title", "PayPal"), o("key", "stcpay", "title", "STC Pay")), "coins", x.market.coins.values().stream().filter(Market.CoinDef::otc).map(Market.CoinDef::name).collect(Collectors.toList()));
        });
        r.route("otc/search", false, q -> {
            seed();
            String coin = q.need("symbol").toUpperCase(), side = q.s("side").toUpperCase(), pay = q.s("payCoin").toUpperCase();
            Set<String> pays = new HashSet<>(Arrays.asList(q.s("payments").split(",")));
            pays.remove("");
            List<Advert> l = adverts.stream().filter(a -> a.status == 1 && a.coin.equals(coin) && (side.isEmpty() || userSide(a).equals(side))
                            && (pay.isEmpty() || a.payCoin.equals(pay)) && a.balance.signum() > 0
                            && (q.user == null || !blocked(q.user.id, a.uid))
                            && (pays.isEmpty() || payments.stream().anyMatch(p -> p.uid == a.uid && p.open == 1 && pays.contains(p.type))))
                    .sorted(Comparator.comparing(this::price)).collect(Collectors.toList());
            if (side.equals("SELL") ^ q.s("sort").equals("desc")) Collections.reverse(l);
            List<Map<String, Object>> js = l.stream().map(a -> advertJson(a, q.user)).collect(Collectors.toList());
            return o("count", js.size(), "advertList", page(js, q.i("page", 1), q.i("pageSize", 20)));
        });
        r.route("otc/v4/wanted_detail", false, q -> advertJson(advert(q), q.user));
        // Pre-check before the buy/sell page opens; the codes are the ones the app's dialogs handle.
        r.route("otc/validateAdvert_v4", true, q -> {
            Advert a = advert(q);
            if (a.uid == q.user.id) throw new Err(BAD_PARAM, "cannot trade with your own advert");
            if (blocked(q.user.id, a.uid)) throw new Err(BAD_STATE, "trading with this user is blocked");
            if (q.user.nickname.isEmpty()) throw new Err(2074, "set a nickname first");
            if (q.user.authLevel != 1) throw new Err(2055, "complete identity verification first");
            if (orders.stream().anyMatch(o -> (o.buyer == q.user.id || o.seller == q.user.id) && (o.status == 1 || o.status == 2) && o.advertId == a.id))
                throw new Err(2069, "finish your open order on this advert first");
            if (userSide(a).equals("SELL")) {
                if (q.user.googleStatus != 1 && q.user.mobile.isEmpty()) throw new Err(2001, "bind Google authenticator or a phone first");
                if (payments.stream().noneMatch(p -> p.uid == q.user.id && p.open == 1)) throw new Err(2056, "add a receiving method first");
                if (x.assets.bal(q.user.id, OTC, a.coin).normal.signum() <= 0) throw new Err(2078, "transfer " + a.coin + " to your P2P account first");
            }
            return null;
        });
        r.route("v4/otc/buy_order_save", true, q -> place(q, true));
        r.route("v4/otc/sell_order_save", true, q -> place(q, false));
        r.route("v4/otc/order_detail", true, q -> orderJson(order(q), q.user.id));
        r.route("v4/otc/order_payed", true, q -> {
            Order o = order(q);
            if (o.buyer != q.user.id) throw new Err(BAD_STATE, "only the buyer marks an order paid");
            if (o.status != 1) throw new Err(BAD_STATE, "order is not waiting for payment");
            o.status = 2; o.payTime = now(); o.payment = q.s("payment");
            return null;
        });
        r.route("otc/confirm_order", true, q -> {
            Order o = order(q);
            if (o.seller != q.user.id) throw new Err(BAD_STATE, "only the seller releases the coin");
            if (o.status != 2) throw new Err(BAD_STATE, "the buyer has not paid yet");
            release(o);
            return null;
        });
        r.route("otc/order_cancel", true, q -> {
            Order o = order(q);
            if (o.buyer != q.user.id) throw new Err(BAD_STATE, "only the buyer cancels an order");
            if (o.status != 1 && o.status != 2) throw new Err(BAD_STATE, "order can no longer be cancelled");
            cancel(o);
            return null;
        });
        r.route("chatMsg/message", true, q -> {
            String chatId = q.need("chatId");
            chatOrder(chatId, q.user.id);
            return new ArrayList<>(chats.getOrDefault(chatId, List.of()));
        });
        r.route("otc/complain_order", true, q -> {
            Order o = order(q);
            if (o.status != 2) throw new Err(BAD_STATE, "only a paid order can be disputed");
            long cid = q.l("complainId", 0);
            if (!x.content.questions.containsKey(cid)) throw new Err(NOT_FOUND, "complaint not found");
            o.beforeComplaint = o.status; o.status = 5; o.complainId = cid; o.complainer = q.user.id;
            x.content.notify(o.buyer == q.user.id ? o.seller : o.buyer, 0, "OTC order " + o.seq + " is under dispute.");
            return null;
        });
        r.route("otc/complain_cancel", true, q -> {
            Order o = order(q);
            if (o.status != 5) throw new Err(BAD_STATE, "order is not under dispute");
            if (o.complainer != q.user.id) throw new Err(BAD_STATE, "only the complaining party withdraws a dispute");
            o.status = o.beforeComplaint; o.complainer = 0;
            if (o.status == 2) o.payTime = now();
            return null;
        });
        r.route("otc/payment/find", true, q -> {
            String open = q.s("isOpen");
            return payments.stream().filter(p -> p.uid == q.user.id && (open.isEmpty() || String.valueOf(p.open).equals(open))).map(this::payJson).collect(Collectors.toList());
        });
        r.route("otc/payment/open", true, q -> { payment(q).open = q.i("isOpen", 1) == 1 ? 1 : 0; return null; });
        r.route("otc/payment/delete", true, q -> {
            Payment p = payment(q);
            x.accounts.verifyFactors(q.user, q);
            payments.remove(p);
            return null;
        });
        r.route("otc/payment/add", true, q -> {
            if (Arrays.stream(Accounts.FACTOR_FIELDS).anyMatch(f -> !q.s(f).isEmpty())) x.accounts.verifyFactors(q.user, q);
            Payment p = new Payment();
            p.id = nextId(); p.uid = q.user.id;
            fill(p, q);
            payments.add(p);
            return payJson(p);
        });
        r.route("otc/payment/update", true, q -> {
            Payment p = payment(q);
            if (Arrays.stream(Accounts.FACTOR_FIELDS).anyMatch(f -> !q.s(f).isEmpty())) x.accounts.verifyFactors(q.user, q);
            fill(p, q);
            return payJson(p);
        });
        r.route("otc/person_home_page", false, q -> {
            long uid = q.l("uid", -1);
            Accounts.User u = user(uid);
            if (u == null) throw new Err(NOT_FOUND, "user not found");
            List<Order> mine = orders.stream().filter(o -> o.buyer == uid || o.seller == uid).collect(Collectors.toList());
            long ended = mine.stream().filter(o -> o.status == 3 || o.status == 4).count();
            long paid = (long) mine.stream().filter(o -> o.payTime > 0).mapToLong(o -> o.payTime - o.ctime).average().orElse(0);
            // trustScore is the share of ended orders that were cancelled (the pages show 1 - it as the completion rate); identity 1:
            // the viewer holds the user in the relation asked for: BLACKLIST (the merchant page) or, by default, FRIEND (the dealer page).
            boolean contact = q.user != null && (q.s("relationType").equalsIgnoreCase("BLACKLIST") ? blacklist : follows).getOrDefault(q.user.id, Set.of()).contains(uid);
            return o("uid", uid, "otcNickName", u.otcName(), "completeOrders", completed(uid),
                    "complainNum", mine.stream().filter(o -> o.complainId != 0).count(), "sucComplainNum", 0,
                    "registerTime", date(u.registeredAt), "authLevel", u.authLevel, "mobileAuthStatus", u.mobile.isEmpty() ? 0 : 1,
                    "trustScore", ended == 0 ? "0" : n(1.0 - (double) completed(uid) / ended, 4),
                    "otcOrderAvePaidTime", paid, "identity", contact ? 1 : 2,
                    "isFollow", q.user != null && follows.getOrDefault(q.user.id, Set.of()).contains(uid) ? 1 : 0,
                    "adverts", adverts.stream().filter(a -> a.uid == uid && a.status == 1).map(a -> advertJson(a, q.user)).collect(Collectors.toList()));
        });
        r.route("otc/v4/person_ads", false, q -> {
            long uid = q.l("uid", -1);
            String side = q.s("side").toUpperCase();
            List<Map<String, Object>> l = adverts.stream()
                    .filter(a -> a.uid == uid && a.status == 1 && (side.isEmpty() || a.merchantSide.equals(side)))
                    .map(a -> o("advertId", String.valueOf(a.id), "side", a.merchantSide.toLowerCase(), "coin", a.coin,
                            "price", n(price(a)), "volume", n(a.balance), "minTrade", n(a.min),
                            "maxTrade", n(a.max.min(a.balance.multiply(price(a)).setScale(2, RoundingMode.DOWN))), "paycoin", a.payCoin))
                    .collect(Collectors.toList());
            return o("count", l.size(), "adList", l);
        });
        r.route("otc/user_contacts", true, q -> {
            long other = q.l("otherUid", -1);
            if (user(other) == null || other == q.user.id) throw new Err(NOT_FOUND, "user not found");
            String type = q.s("relationType", "BLACKLIST").toUpperCase();
            (type.equals("BLACKLIST") ? blacklist : follows).computeIfAbsent(q.user.id, k -> new LinkedHashSet<>()).add(other);
            return null;
        });
        r.route("otc/user_contacts_remove", true, q -> {
            long other = q.l("friendId", -1);
            boolean a = blacklist.getOrDefault(q.user.id, new HashSet<>()).remove(other);
            boolean b = follows.getOrDefault(q.user.id, new HashSet<>()).remove(other);
            if (!a && !b) throw new Err(NOT_FOUND, "user is not in your contacts");
            return null;
        });
        r.route("otc/person_relationship", true, q -> {
            String type = q.s("relationType", "BLACKLIST").toUpperCase();
            List<Map<String, Object>> l = (type.equals("BLACKLIST") ? blacklist : follows).getOrDefault(q.user.id, Set.of()).stream()
                    .map(id -> o("userId", id, "otcNickName", user(id).otcName(), "creditGrade", "100", "completeOrders", completed(id))).collect(Collectors.toList());
            return o("count", l.size(), "relationshipList", page(l, q.i("page", 1), q.i("pageSize", 20)));
        });
        r.route("otc/consider_price_v4", false, q -> {
            String coin = q.s("coin", q.s("symbol", "USDT")).toUpperCase(), pay = q.s("payCoin", q.s("paycoin", "USD")).toUpperCase();
            return o("referencePrice", n(x.market.usdt(coin) * x.market.fiatPerUsd.getOrDefault(pay, 1.0), 2), "paySymbol", pay);
        });
        r.route("orders/otc/by-status", true, q -> {
            String st = q.s("order_status"), side = q.s("trade_type").toUpperCase(), pay = q.s("pay_coin").toUpperCase(), coin = q.s("coin_symbol").toUpperCase();
            long from = time(q.s("from_date"), 0, false), to = time(q.s("to_date"), Long.MAX_VALUE, true);
            Set<String> statuses = new HashSet<>(Arrays.asList(st.split(",")));
            List<Map<String, Object>> l = orders.stream().filter(o -> (o.buyer == q.user.id || o.seller == q.user.id)
                            && (st.isEmpty() || statuses.contains(String.valueOf(o.status))) && (side.isEmpty() || (o.buyer == q.user.id ? "BUY" : "SELL").equals(side))
                            && (pay.isEmpty() || o.payCoin.equals(pay)) && (coin.isEmpty() || o.coin.equals(coin)) && o.ctime >= from && o.ctime <= to)
                    .sorted(Comparator.comparingLong((Order o) -> o.ctime).reversed()).map(o -> orderJson(o, q.user.id)).collect(Collectors.toList());
            return o("count", l.size(), "orderList", page(l, q.i("page_number", 1), q.i("page_size", 20)));
        });
    }
}
