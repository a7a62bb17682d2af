/*
 * Eager singleton whose two lookups read CoinMarketCache and CoinRateUtil.helper on every call and
 * keep no state of their own.
 */
package app.market.coin;

/** Per-coin display settings (decimal precision), read from the public-info coin list. */
public final class CoinConfig {

    private static final CoinConfig INSTANCE = new CoinConfig();

    private CoinConfig() {
    }

    public static CoinConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The fiat rate (the user's currency, from the stored rates) of the current pair's quote coin,
     * "0" when none is stored.
     */
    public String getRate() {
        String name = CoinMarketCache.getInstance().getCurrentCoinMap().getName();
        // The quote is the text after the first '/', so "BTC/USDT" gives "USDT". A name with no
        // slash yields the whole name, because indexOf returns -1 and substring starts at 0. A
        // null name looks up "".
        String quote = name == null ? "" : name.substring(name.indexOf('/') + 1);
        java.util.TreeMap<String, String> rates = CoinRateUtil.helper.getCurrentRates();
        String rate = rates != null ? rates.get(quote) : null;
        return rate != null ? rate : "0";
    }

    /** Decimal places shown for amounts of [coin]. */
    public int getPrecision(String coin) {
        return CoinMarketCache.getInstance().getPrecision(coin);
    }
}
