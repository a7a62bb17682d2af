// Part of the replacement exchange server: a stand-in for the real backend, which can't be had.
// Fiat: fiat balances, bank/service deposits that settle after review, fiat<->crypto swaps
// priced from the market, and the quick-buy flow (config, quotes, orders, a local pay page).
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;
import java.util.stream.Collectors;

import static server.Api.*;
import static server.Assets.FIAT;
import static server.Assets.SPOT;

final class Fiat {
    static final double PURCHASE_PREMIUM = 0.01, SALE_DISCOUNT = 0.01, DEPOSIT_FEE = 0.005, RAMP_FEE = 0.02;
    final ExchangeServer x;
    final List<Map<String, Object>> deposits = new ArrayList<>();   // id, uid, amount, settled_amount, status, code, type, ctime
    final List<Map<String, Object>> swaps = new ArrayList<>();
    final List<Map<String, Object>> quickOrders = new ArrayList<>();
    static final String[][] COUNTRIES = {{"US", "USD", "United States"}, {"SA", "SAR", "Saudi Arabia"}, {"AE", "AED", "United Arab Emirates"}, {"DE", "EUR", "Germany"}};
    // Payment providers by the codes the app knows (card through a ramp, Apple Pay); their pay page is a plain local page.
    static final String[][] PAYWAYS = {{"701", "Card"}, {"501", "Apple Pay"}};

    Fiat(ExchangeServer x) { this.x = x; }

    String fiat(String code) {
        String c = code.toUpperCase();
        if (!x.market.fiatPerUsd.containsKey(c)) throw new Err(NOT_FOUND, "unsupported fiat " + code);
        return c;
    }

    String crypto(String code) {
        String c = code.toUpperCase();
        if (!x.market.coins.containsKey(c)) throw new Err(NOT_FOUND, "unsupported crypto " + code);
        return c;
    }

    /** Fiat per 1 unit of crypto. */
    double rate(String crypto, String fiat) { return x.market.usdt(crypto) * x.market.fiatPerUsd.get(fiat); }

    Map<String, Object> currency(String code, boolean isFiat, int sort, Accounts.User u) {
        double bal = u == null ? 0 : x.assets.bal(u.id, isFiat ? FIAT : SPOT, code).normal.doubleValue();
        List<Map<String, Object>> banks = isFiat ? List.of(o("account_name", "Exchange Clearing " + code, "bank_name", "Local Bank",
                "bank_name_translations", List.of(), "card_number", "", "desc", "Put your deposit id in the transfer note.",
                "iban_number", "XX00LOCAL" + Math.abs(code.hashCode()), "swift_code", "LOCLXX00", "logo", "")) : List.of();
        return o("code", code, "icon", "", "type", isFiat ? 1 : 0, "scale", isFiat ? 2 : x.market.coins.get(code).showPrecision(), "sort", sort,
                "user_balance", bal, "min_buy_limit", isFiat ? 10 : 0, "min_sell_limit", isFiat ? 10 : 0,
                "purchase_premium_rate", PURCHASE_PREMIUM, "sale_premium_rate", SALE_DISCOUNT, "otc_open", 1, "withdrawal_fee", 0, "bank_accounts", banks);
    }

    /** Called every second: pending fiat deposits settle after review. */
    void progress() {
        for (Map<String, Object> d : deposits)
            if ((int) d.get("status") == 0 && now() - (long) d.get("ctime") > 10_000) {
                BigDecimal amt = new BigDecimal((String) d.get("amount"));
                BigDecimal settled = amt.multiply(BigDecimal.valueOf(1 - DEPOSIT_FEE)).setScale(2, RoundingMode.DOWN);
                d.put("settled_amount", n(settled)); d.put("status", 1);
                x.assets.credit((long) d.get("uid"), FIAT, (String) d.get("code"), settled, "fiat");
                x.content.notify((long) d.get("uid"), 1, "Fiat deposit " + d.get("id") + " of " + n(settled) + " " + d.get("code") + " settled.");
            }
        // Paid quick-buy orders: the bought crypto is delivered a few seconds after the provider's payment.
        for (Map<String, Object> o : quickOrders)
            if ("PAY_SUCCESS".equals(o.get("status")) && now() - (long) o.get("paidAt") > 3_000) {
                x.assets.credit((long) o.get("uid"), SPOT, (String) o.get("cryptoCurrency"), new BigDecimal((String) o.get("cryptoQuantity")), "fiat");
                o.put("status", "FINISHED");
            }
    }

    /** The swap rate as basic-info gives it: crypto per 1 fiat (fiat to crypto when buying, crypto to fiat when selling). */
    BigDecimal swapRate(String crypto, String fiat, boolean purchase) {
        double fiatPerCrypto = rate(crypto, fiat) * (purchase ? 1 + PURCHASE_PREMIUM : 1 - SALE_DISCOUNT);
        return BigDecimal.ONE.divide(BigDecimal.valueOf(fiatPerCrypto), new java.math.MathContext(8));
    }

    /** Swaps and deposits need a verified identity; 3001 is the code the app answers with its verification tip. */
    static void verified(Req q) {
        if (q.user.authLevel != 1) throw new Err(3001, "identity verification required");
    }

    /** A swap at the quoted rate (price: crypto per 1 fiat); volume is the crypto, total the fiat the app computed from them. */
    Object swap(Req q, boolean purchase) {
        verified(q);
        String f = fiat(q.need("fiat_code")), c = crypto(q.need("crypto_code"));
        double ref = swapRate(c, f, purchase).doubleValue();
        BigDecimal price = q.positive("price");
        if (Math.abs(price.doubleValue() - ref) > ref * 0.02) throw new Err(BAD_STATE, "price moved to " + swapRate(c, f, purchase) + ", refresh and try again");
        BigDecimal volume = q.positive("volume").setScale(8, RoundingMode.DOWN);
        BigDecimal total = q.positive("total").setScale(2, RoundingMode.DOWN);
        BigDecimal priced = volume.divide(price, 2, RoundingMode.HALF_UP);
        if (total.subtract(priced).abs().compareTo(new BigDecimal("0.01").max(priced.multiply(new BigDecimal("0.01")))) > 0)
            throw new Err(BAD_PARAM, "total does not match volume at the price (" + n(priced) + ")");
        if (total.compareTo(BigDecimal.TEN) < 0) throw new Err(BAD_PARAM, "minimum is 10 " + f);
        if (purchase) { x.assets.credit(q.user.id, FIAT, f, total.negate(), "fiat"); x.assets.credit(q.user.id, SPOT, c, volume, "fiat"); }
        else { x.assets.credit(q.user.id, SPOT, c, volume.negate(), "fiat"); x.assets.credit(q.user.id, FIAT, f, total, "fiat"); }
        Map<String, Object> o = o("id", (int) nextId(), "uid", q.user.id, "sequence", "FX" + nextId(), "amount", total.doubleValue(), "volume", volume.doubleValue(),
                "fiat", f, "crypto", c, "price", price.doubleValue(), "status", 1, "type", purchase ? 0 : 1, "icon", "", "ctime", now());
        swaps.add(o);
        return strip(o);
    }

    static Map<String, Object> strip(Map<String, Object> m) { Map<String, Object> c = new LinkedHashMap<>(m); c.remove("uid"); return c; }

    List<Map<String, Object>> payWays(String fiat) {
        double f = x.market.fiatPerUsd.get(fiat);
        return Arrays.stream(PAYWAYS).map(p -> o("fiatCurrency", fiat, "fiatSymbol", fiat, "payWayCode", p[0], "payWayName", p[1], "icon", "",
                "payMax", n(10000 * f, 0), "payMin", n(20 * f, 0), "precision", 2, "rampFee", n(RAMP_FEE, 4))).collect(Collectors.toList());
    }

    Map<String, Object> quote(Req q) {
        String f = fiat(q.need("fiatCurrency")), c = crypto(q.need("cryptoCurrency"));
        BigDecimal amount = q.positive("amount");
        double fx = x.market.fiatPerUsd.get(f);
        if (amount.doubleValue() < 20 * fx || amount.doubleValue() > 10000 * fx) throw new Err(BAD_PARAM, "amount must be between " + n(20 * fx, 0) + " and " + n(10000 * fx, 0) + " " + f);
        Assets.Chain ch = x.assets.chainFor(c, q.s("network"));
        double price = rate(c, f), ramp = amount.doubleValue() * RAMP_FEE, netFee = ch.fee() * price;
        double qty = Math.max(0, (amount.doubleValue() - ramp - netFee) / price);
        return o("cryptoQuantity", n(qty, 8), "fiatSymbol", f, "rampFee", n(ramp, 2), "networkFee", n(netFee, 2), "cryptoPrice", n(price, 2),
                "payWayList", payWays(f), "network", ch.chain());
    }

    /** The payment provider's page for a quick-buy order (a plain stand-in): the order, a pay button, then the way back to the app. */
    String payPage(String no, boolean pay) {
        Map<String, Object> o = quickOrders.stream().filter(q -> q.get("orderNo").equals(no)).findFirst().orElse(null);
        if (o == null) return "<h1>Payment</h1><p>No such order.</p>";
        if (pay && o.get("status").equals("INIT")) { o.put("status", "PAY_SUCCESS"); o.put("paidAt", now()); }
        String head = "<h1>Payment</h1><p>Order " + no + ": pay " + o.get("amount") + " " + o.get("fiatCurrency") + " for " + o.get("cryptoQuantity") + " "
                + o.get("cryptoCurrency") + "</p>";
        if (o.get("status").equals("INIT")) return head + "<form><input type=hidden name=pay value=1><button>Pay</button></form>";
        return head + "<p>Payment received.</p><button onclick=\"window.WebViewJavascriptBridge&&WebViewJavascriptBridge.callHandler('pageJump',"
                + "{page:'fiatDepositPayResultReturn'})\">Back to the app</button>";
    }

    /**
     * The fiat web pages at fiatUrl: "/fil6" fiat trading (rates, links to fiat deposit and withdrawal), "/deposit" and
     * "/withdraw" for the fiat of ?symbol=; they talk to the app through its androidobj bridge. "/pay/NO" is payPage.
     */
    @SuppressWarnings("unchecked")
    String webPage(String path, String query) {
        if (path.startsWith("/pay/")) return payPage(path.substring(5), query.contains("pay=1"));
        String sym = query.replaceAll("(^|.*&)symbol=([A-Za-z]{3}).*|.*", "$2").toUpperCase();
        if (!x.market.fiatPerUsd.containsKey(sym)) sym = "USD";
        String js = "<script>function a(m){if(window.androidobj)androidobj.doAppAction(JSON.stringify(m));}</script>"
                + "<button onclick=\"a({action:'kyc'})\">Verify identity</button> <button onclick=\"a({action:'exitWebView'})\">Close</button>";
        if (path.equals("/fil6")) {
            StringBuilder sb = new StringBuilder("<h1>Fiat trading</h1><ul>");
            for (String f : x.market.fiatPerUsd.keySet())
                sb.append("<li>USDT/").append(f).append(": buy ").append(n(rate("USDT", f) * (1 + PURCHASE_PREMIUM), 2)).append(", sell ")
                        .append(n(rate("USDT", f) * (1 - SALE_DISCOUNT), 2)).append(" <button onclick=\"a({action:'fiatDeposit',coin:'").append(f)
                        .append("'})\">Deposit</button> <button onclick=\"a({action:'fiatWithdraw',coin:'").append(f).append("'})\">Withdraw</button></li>");
            return sb + "</ul>" + js;
        }
        Map<String, Object> bank = ((List<Map<String, Object>>) currency(sym, true, 0, null).get("bank_accounts")).get(0);
        if (path.equals("/deposit")) return "<h1>Deposit " + sym + "</h1><p>Transfer to " + bank.get("account_name") + ", IBAN " + bank.get("iban_number")
                + ", SWIFT " + bank.get("swift_code") + ". " + bank.get("desc") + "</p>" + js;
        return "<h1>Withdraw " + sym + "</h1><p>Fiat withdrawals go to a bank account in your verified name; verify your identity first.</p>" + js;
    }

    void register(Registrar r) {
        r.route("fiat/basic-info", false, q -> {
            List<Map<String, Object>> cryptos = new ArrayList<>(), fiats = new ArrayList<>();
            int i = 0;
            for (Market.CoinDef c : x.market.coins.values()) cryptos.add(currency(c.name(), false, i++, q.user));
            for (String f : x.market.fiatPerUsd.keySet()) fiats.add(currency(f, true, i++, q.user));
            Map<String, Double> rates = new TreeMap<>();
            for (Market.CoinDef c : x.market.coins.values())
                for (String f : x.market.fiatPerUsd.keySet()) {
                    rates.put(f + "2" + c.name(), swapRate(c.name(), f, true).doubleValue());
                    rates.put(c.name() + "2" + f, swapRate(c.name(), f, false).doubleValue());
                }
            return o("cryptos", cryptos, "fiats", fiats, "rates", rates);
        });
        r.route("fiat/purchase", true, q -> swap(q, true));
        r.route("fiat/sell", true, q -> swap(q, false));
        r.route("fiat/orders", true, q -> {
            List<Map<String, Object>> l = swaps.stream().filter(s -> (long) s.get("uid") == q.user.id)
                    .sorted(Comparator.comparingLong((Map<String, Object> s) -> (long) s.get("ctime")).reversed()).map(Fiat::strip).collect(Collectors.toList());
            int size = q.i("page_size", 20);
            return o("count", l.size(), "page_number", q.i("page_number", 1), "page_size", size, "total_pages", (l.size() + size - 1) / size,
                    "orders", page(l, q.i("page_number", 1), size));
        });
        r.route("fiat/payment-methods", false, q -> {
            List<Map<String, Object>> cur = new ArrayList<>();
            int i = 0;
            for (String f : x.market.fiatPerUsd.keySet()) cur.add(currency(f, true, i++, q.user));
            List<Map<String, Object>> cpm = new ArrayList<>();
            for (String f : x.market.fiatPerUsd.keySet())
                cpm.add(o("code", f, "name", f, "payment_methods", List.of(
                        o("id", 1, "name", "Bank transfer", "logo", "", "type", "bank", "countries", List.of(),
                                "info", List.of(o("key", "Account name", "value", "Exchange Clearing " + f, "copyable", true),
                                        o("key", "IBAN", "value", "XX00LOCAL" + Math.abs(f.hashCode()), "copyable", true),
                                        o("key", "min_deposit", "value", "10", "copyable", false)),
                                "process_duration", 48, "working_time", o("start", "09:00", "end", "17:00"),
                                "required_fields", List.of("payer_bank_name", "payer_bank_card_number")),
                        o("id", 2, "name", "PayPal", "logo", "", "type", "service", "countries", List.of(),
                                "info", List.of(o("key", "PayPal", "value", "pay@exchange.local", "copyable", true),
                                        o("key", "min_deposit", "value", "10", "copyable", false)),
                                "process_duration", 1, "working_time", o("start", "00:00", "end", "23:59"),
                                "required_fields", List.of("payment_service_name", "payer_email")))));
            boolean deposited = q.user != null && deposits.stream().anyMatch(d -> (long) d.get("uid") == q.user.id);
            // Deposit countries by ISO numeric code, as the app's area.json lists them (US, SA, AE, DE).
            return o("countries", List.of(840, 682, 784, 276), "currencies", cur, "currencies_payment_methods", cpm, "has_deposited_fiat", deposited);
        });
        r.route("fiat/deposit-info", true, q -> {
            verified(q);
            String f = fiat(q.need("fiat_code"));
            BigDecimal amt = q.positive("amount").setScale(2, RoundingMode.DOWN);
            if (amt.compareTo(BigDecimal.TEN) < 0) throw new Err(BAD_PARAM, "minimum deposit is 10 " + f);
            String type = q.need("payment_method_type");
            if (type.equals("bank")) { q.need("payer_bank_name"); q.need("payer_bank_card_number"); }
            else if (type.equals("service")) q.need("payment_service_name");
            else throw new Err(BAD_PARAM, "payment_method_type must be bank or service");
            q.need("payer_name");
            String img = q.s("image_path").replace(x.baseUrl() + "images/", "");   // the name or the URL image/upload gave
            if (!img.isEmpty() && !x.content.images.containsKey(img)) throw new Err(NOT_FOUND, "uploaded proof image not found");
            int id = (int) nextId();
            deposits.add(o("id", id, "uid", q.user.id, "amount", n(amt), "settled_amount", "0", "status", 0, "code", f, "type", type, "ctime", now()));
            return o("deposit_id", id, "processing_duration", type.equals("bank") ? 48 : 1);
        });
        r.route("fiat/deposits", true, q -> {
            String code = q.s("fiat_code").toUpperCase();
            List<Map<String, Object>> l = deposits.stream().filter(d -> (long) d.get("uid") == q.user.id && (code.isEmpty() || d.get("code").equals(code)))
                    .sorted(Comparator.comparingLong((Map<String, Object> d) -> (long) d.get("ctime")).reversed()).map(Fiat::strip).collect(Collectors.toList());
            int size = q.i("page_size", 20);
            return o("count", l.size(), "page_number", q.i("page_number", 1), "page_size", size, "total_pages", (l.size() + size - 1) / size,
                    "records", page(l, q.i("page_number", 1), size));
        });
        r.route("fiat/support", false, q -> o("tawk_widget_url", x.baseUrl() + "support" + (q.user == null ? "" : "?uid=" + q.user.id)));
        r.route("fiat/config", false, q -> {
            String f = Objects.requireNonNullElse(q.headers.getFirst("Exchange-Currency"), "USD");
            if (!x.market.fiatPerUsd.containsKey(f)) f = "USD";
            String country = "US";
            for (String[] c : COUNTRIES) if (c[1].equals(f)) country = c[0];
            double fx = x.market.fiatPerUsd.get(f);
            return o("quickPayBuyConfig", o("country", country, "fiatCurrency", f, "payMax", n(10000 * fx, 0), "payMin", n(20 * fx, 0), "precision", 2,
                            "fiatIcon", "", "cryptoCurrency", "USDT", "network", "TRC20", "payWayCode", PAYWAYS[0][0]),
                    "quickPayBaseConfig", o("payWayList", payWays(f), "quotePeriod", 30));
        });
        r.route("fiat/currency/list", false, q -> Arrays.stream(COUNTRIES).map(c -> {
            double fx = x.market.fiatPerUsd.get(c[1]);
            return o("country", c[0], "fiatCurrency", c[1], "payMax", n(10000 * fx, 0), "payMin", n(20 * fx, 0), "countryUrl", "", "precision", 2,
                    "suggest", c[1].equals("USD"), "countryName", c[2]);
        }).collect(Collectors.toList()));
        r.route("fiat/crypto/quote", false, this::quote);
        r.route("fiat/order/create", true, q -> {
            if (!q.s("side", "BUY").equalsIgnoreCase("BUY")) throw new Err(BAD_PARAM, "only BUY is supported");
            Map<String, Object> qt = quote(q);
            String pw = q.need("payWayCode");
            if (Arrays.stream(PAYWAYS).noneMatch(p -> p[0].equals(pw))) throw new Err(BAD_PARAM, "unknown payWayCode");
            double asked = q.s("cryptoQuantity").isEmpty() ? 0 : q.dec("cryptoQuantity").doubleValue(), got = Double.parseDouble((String) qt.get("cryptoQuantity"));
            if (asked > got * 1.02) throw new Err(BAD_STATE, "quote expired, new quantity " + qt.get("cryptoQuantity"));
            String no = "QB" + nextId();
            Map<String, Object> o = o("orderNo", no, "uid", q.user.id, "side", "BUY", "status", "INIT", "amount", q.s("amount"),
                    "fiatCurrency", qt.get("fiatSymbol"), "cryptoCurrency", q.s("cryptoCurrency").toUpperCase(), "cryptoQuantity", qt.get("cryptoQuantity"),
                    "cryptoPrice", qt.get("cryptoPrice"), "network", qt.get("network"), "networkfee", qt.get("networkFee"), "rampfee", qt.get("rampFee"),
                    "payType", pw, "txHash", x.accounts.hex(32), "createAt", now(), "country", q.s("country"));
            quickOrders.add(o);
            return o("orderNo", no, "payUrl", x.baseUrl() + "pay/" + no);
        });
        r.route("fiat/order/list", true, q -> {
            List<Map<String, Object>> l = quickOrders.stream().filter(o -> (long) o.get("uid") == q.user.id)
                    .sorted(Comparator.comparingLong((Map<String, Object> o) -> (long) o.get("createAt")).reversed()).map(Fiat::strip).collect(Collectors.toList());
            return page(l, q.i("page_number", 1), q.i("page_size", 20));
        });
    }
}
