/*
 * Turns server number strings into display text through one parser. parse yields a BigDecimal or
 * null, and every formatter maps null to "--". Otherwise it fixes the scale by half-up rounding,
 * by truncation, or by truncation to 8 places with trailing zeros dropped. Contract names and
 * labels come from app.core.shared.market.ContractFactory, and findContract matches ids against
 * that factory's list by their string form. The static and instance members share no state, and
 * the four static fields hold one object.
 */
package app.market.coin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.contract.bean.ContractBean;

import com.garvarex.exchange.bean.coin.CoinBean;

/**
 * Number formatting for the contract screens (prices, BTC amounts, contract labels) and the shared
 * entry to the selected contract and the cached coins. The code reaches the one instance under
 * several names (INSTANCE, ContractFactory, CONTRACT_FACTORY, coinManager).
 */
public final class AmountFormatter {
    public static final AmountFormatter INSTANCE = new AmountFormatter();
    public static final AmountFormatter ContractFactory = INSTANCE;
    public static final AmountFormatter CONTRACT_FACTORY = INSTANCE;
    public static final AmountFormatter coinManager = INSTANCE;

    /** Shown for a value that is missing or not a number. */
    private static final String EMPTY = "--";

    private AmountFormatter() {
    }

    /**
     * Gives null for null, for blank or whitespace-only text, for the literal "null" and for
     * anything BigDecimal rejects. Surrounding whitespace is trimmed first, so " 1.5 " parses as
     * 1.5, and exponent forms such as "1E3" are accepted.
     */
    @Nullable
    private static BigDecimal parse(@Nullable String value) {
        if (value == null) return null;
        String v = value.trim();
        if (v.isEmpty() || "null".equals(v)) return null;
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** [value] rounded half-up to [scale] decimals, zeros kept; "--" when it is no number. */
    @NonNull
    public static String formatPrice(@Nullable String value, int scale) {
        BigDecimal d = parse(value);
        // A negative scale is clamped to 0. For example, "2.345" at scale 2 gives "2.35", "2.5" at
        // scale 0 gives "3", and "1" at scale 3 gives "1.000". toPlainString keeps exponent
        // notation out of the text.
        return d == null ? EMPTY : d.setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /** The same as formatPrice, for depth rows of a contract pair. */
    @NonNull
    public static String formatContractPrice(@Nullable String value, int scale) {
        return formatPrice(value, scale);
    }

    /** [value] cut (not rounded) to [scale] decimals, zeros kept; "--" when it is no number. */
    @NonNull
    public static String formatFixed(@Nullable String value, int scale) {
        BigDecimal d = parse(value);
        // DOWN moves toward zero, so at scale 2 "2.349" gives "2.34" and "-2.349" gives "-2.34".
        return d == null ? EMPTY : d.setScale(Math.max(scale, 0), RoundingMode.DOWN).toPlainString();
    }

    /** A BTC amount: cut to 8 decimals, trailing zeros dropped. */
    @NonNull
    public static String formatWithPrecision(@Nullable String value) {
        BigDecimal d = parse(value);
        if (d == null) return EMPTY;
        // For example, "0.123456789" is cut to 0.12345678 and "1.50000000" strips to 1.5. "100"
        // still prints as "100", because toPlainString writes out the 1E+2 that stripTrailingZeros
        // leaves.
        BigDecimal r = d.setScale(8, RoundingMode.DOWN).stripTrailingZeros();
        // Any value that truncates to zero, such as "0.000000009" or "-0.000000001", is printed as
        // "0".
        return r.signum() == 0 ? "0" : r.toPlainString();
    }

    /** An account amount cut to [scale] decimals; the formatter and the third argument are not used. */
    @NonNull
    public static String format(@Nullable Object formatter, @Nullable String value, @Nullable Object unused, int scale) {
        return formatFixed(value, scale);
    }

    @NonNull
    public static String formatAmount(@Nullable AmountFormatter formatter, @Nullable String value, @Nullable Object unused, int scale) {
        return formatFixed(value, scale);
    }

    /** Form with the default third argument, as Java callers reach it. */
    @NonNull
    public static String formatAmount$default(@Nullable AmountFormatter formatter, @Nullable String value, @Nullable Object unused, int scale) {
        return formatFixed(value, scale);
    }

    /** Name of the contract [contractId]: pair and settlement label, or "--" when it is not known. */
    @NonNull
    public static String formatAmount(@NonNull Context context, @Nullable Object contractId) {
        // The id is compared as a string, so Integer 7 and String "7" find the same contract. A
        // null id, or one that is not in the list, gives "--".
        ContractBean contract = findContract(contractId);
        if (contract == null) return EMPTY;
        String label = app.core.shared.market.ContractFactory.formatContractName(context, contract.contractType, contract.settleTime);
        // The symbols are joined with no separator, then a space and the label. trim removes the
        // trailing space left by an empty label, so "BTC", "USDT" and "" give "BTCUSDT".
        return (contract.baseSymbol + contract.quoteSymbol + " " + label).trim();
    }

    /** Settlement label of a contract type and time (empty for a perpetual contract). */
    @NonNull
    public static String formatContractLabel(@NonNull Context context, @Nullable Integer contractType, @Nullable String settleTime) {
        return app.core.shared.market.ContractFactory.formatContractName(context, contractType, settleTime);
    }

    @NonNull
    public String formatContractName(@NonNull Context context, @Nullable Integer contractType, @Nullable String settleTime) {
        return app.core.shared.market.ContractFactory.formatContractName(context, contractType, settleTime);
    }

    /** A price of the market header, rounded half-up to [scale] decimals ("--" when no number). */
    @NonNull
    public String format(@Nullable String value, int scale) {
        return formatPrice(value, scale);
    }

    /** The same as format, as the landscape header calls it. */
    @NonNull
    public String formatAmount(@Nullable String value, int scale) {
        return formatPrice(value, scale);
    }

    /** Settlement label of a contract type and time (empty for a perpetual contract). */
    @NonNull
    public String getContractLabel(@NonNull Context context, @Nullable Integer contractType, @Nullable String settleTime) {
        return app.core.shared.market.ContractFactory.formatContractName(context, contractType, settleTime);
    }

    /** Settlement label of the contract [contractId] (empty when it is unknown or perpetual). */
    @NonNull
    public String formatContractName(@NonNull Context context, @Nullable Integer contractId) {
        // Unlike the static overload, an unknown id gives "" here rather than "--", and only the
        // label is returned, without the pair.
        ContractBean contract = findContract(contractId);
        return contract == null ? ""
                : app.core.shared.market.ContractFactory.formatContractName(context, contract.contractType, contract.settleTime);
    }

    /**
     * Rounds half-up through formatPrice; it does not cut like formatFixed.
     */
    @NonNull
    public String formatPrecision(@Nullable String value, int scale) {
        return formatPrice(value, scale);
    }

    /** The current contract (see ContractFactory.getContract). */
    @Nullable
    public ContractBean getContract(@NonNull String symbol) {
        return app.core.shared.market.ContractFactory.getContract(symbol);
    }

    @Nullable
    public ContractBean create(@NonNull String symbol) {
        return getContract(symbol);
    }

    public void selectContract(@Nullable Integer contractId, boolean notify) {
        app.core.shared.market.ContractFactory.select(contractId, notify);
    }

    /** The cached coin [name] (any case), or null. */
    @Nullable
    public CoinBean getCoin(@NonNull String name) {
        // A new CoinMarketLookup is made on every call. The name is tried as given, and only on a
        // miss is it upper-cased with Locale.ROOT, so the result does not depend on the device
        // language.
        CoinMarketLookup lookup = new CoinMarketLookup();
        CoinBean coin = lookup.findCoinBean(name);
        if (coin == null) coin = lookup.findCoinBean(name.toUpperCase(java.util.Locale.ROOT));
        return coin;
    }

    /**
     * Scans the factory list on every call. The first contract whose id prints the same as the
     * argument wins, so duplicate ids resolve to the earliest entry.
     */
    @Nullable
    private static ContractBean findContract(@Nullable Object contractId) {
        if (contractId == null) return null;
        String id = String.valueOf(contractId);
        for (ContractBean c : app.core.shared.market.ContractFactory.getContractList()) {
            if (id.equals(String.valueOf(c.contractId))) return c;
        }
        return null;
    }
}
