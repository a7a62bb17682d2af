/*
 * One static lookup that forwards to CoinRateUtil.helper for the cash precision. Nothing is cached
 * here, so every call asks the helper again.
 */
package app.market.coin;

import org.jetbrains.annotations.NotNull;

/** App-wide display settings read from the current fiat rate data. */
public final class AppConfig {

    private AppConfig() {
    }

    /** Decimal places allowed for fiat (cash) amounts, as a number string. */
    @NotNull
    public static String getDecimalLimit() {
        return CoinRateUtil.helper.getCashPrecision();
    }
}
