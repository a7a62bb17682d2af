package app.market.coin;

/** Per-coin display settings (decimal precision), read from the public-info coin list. */
public final class CoinConfig {

    private static final CoinConfig INSTANCE = new CoinConfig();

    private CoinConfig() {
    }

    public static CoinConfig getInstance() {
        return INSTANCE;
    }

    /** Decimal places shown for amounts of [coin]. */
    public int getPrecision(String coin) {
        return CoinMarketCache.getInstance().getPrecision(coin);
    }
}
