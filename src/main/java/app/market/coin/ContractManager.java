/*
 * Builds read-only views fresh on each call from ContractFactory.getContractList, and passes
 * formatting to AmountFormatter and selection to ContractFactory.select. The returned maps are new
 * on every call, so editing them leaves the factory's list alone. The contracts inside are the
 * same objects the list holds.
 */
package app.market.coin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.contract.bean.ContractBean;
import app.core.shared.market.ContractFactory;

/**
 * Views of the contract list kept by ContractFactory: by id, grouped by base coin, the current
 * contract, and the number formats of the position and order rows.
 */
public final class ContractManager {
    public static final ContractManager instance = new ContractManager();

    private ContractManager() {
    }

    /** Every known contract by id, in list order. */
    @NonNull
    public static LinkedHashMap<Integer, ContractBean> getAllContract() {
        LinkedHashMap<Integer, ContractBean> map = new LinkedHashMap<>();
        for (ContractBean c : ContractFactory.getContractList()) {
            // A repeated contractId replaces the earlier contract but keeps the first insertion
            // position, as LinkedHashMap does.
            map.put(c.contractId, c);
        }
        return map;
    }

    /** The contracts grouped by base coin (one row of the contract picker per coin). */
    @NonNull
    public static LinkedHashMap<String, ArrayList<ContractBean>> getContractMap() {
        LinkedHashMap<String, ArrayList<ContractBean>> map = new LinkedHashMap<>();
        for (ContractBean c : ContractFactory.getContractList()) {
            // String.valueOf turns a null baseSymbol into the key "null", so such contracts are
            // grouped together. Groups follow the order in which each base coin first appears in
            // the list.
            String key = String.valueOf(c.baseSymbol);
            ArrayList<ContractBean> row = map.get(key);
            if (row == null) {
                row = new ArrayList<>();
                map.put(key, row);
            }
            row.add(c);
        }
        return map;
    }

    /** The current contract, or null while no contract is known. */
    @Nullable
    public static ContractBean getDefaultContract() {
        return ContractFactory.getContract("");
    }

    /** Id of the current contract, or [fallback] while there is none; [refresh] is not used. */
    @Nullable
    public static Integer getContractId(int fallback, boolean refresh) {
        ContractBean c = getDefaultContract();
        // The fallback is boxed so both branches give an Integer. For example, with no current
        // contract, getContractId(0, true) returns 0.
        return c != null ? c.contractId : Integer.valueOf(fallback);
    }

    /** Pair and settlement label of the contract [contractId], or "--". */
    @NonNull
    public static String contractName(@NonNull Context context, @Nullable Integer contractId) {
        return AmountFormatter.formatAmount(context, contractId);
    }

    /**
     * Half-up rounding, as formatPrice does, not truncation.
     */
    @NonNull
    public static String formatPrecision(@Nullable String value, int scale) {
        return AmountFormatter.formatPrice(value, scale);
    }

    /** A BTC amount, cut to 8 decimals. */
    @NonNull
    public static String formatBtc(@Nullable String value) {
        return AmountFormatter.formatWithPrecision(value);
    }

    /** Makes [contractId] the current contract; with [notify] the futures screen follows. */
    public void switchContract(int contractId, boolean notify) {
        ContractFactory.select(contractId, notify);
    }
}
