/*
 * A stateless singleton that searches ContractFactory's list on every call. Reading that list
 * while it is empty starts a load and returns the still-empty list at once, so until the load
 * completes every contract looks unknown and gets an empty result.
 */
package app.contract;

import java.util.ArrayList;

import app.contract.bean.ContractBean;
import app.core.shared.market.ContractFactory;

/**
 * Public facts of the contracts held in ContractFactory's list, as the contract screens ask for
 * them.
 */
public final class Contract2PublicInfoManager {
    public static final Contract2PublicInfoManager instance = new Contract2PublicInfoManager();

    private Contract2PublicInfoManager() {
    }

    /**
     * The leverage levels the contract allows, in the server's order ("1", "2", ... from its
     * leverTypes, a list such as "1,2,5,10" or "[1, 2, 5, 10]"); empty for an unknown contract.
     * A new list each time.
     */
    public ArrayList<String> getLeverageLevels(int contractId) {
        ArrayList<String> levels = new ArrayList<>();
        for (ContractBean contract : ContractFactory.getContractList()) {
            // contractId is boxed, so it is checked for null before the comparison unboxes it.
            if (contract.contractId != null && contract.contractId == contractId) {
                String types = contract.leverTypes == null ? "" : contract.leverTypes;
                // Brackets are stripped and each run of commas or whitespace splits: "[1, 2, 5]"
                // gives "1", "2", "5". An empty leverTypes splits into one empty part, which is
                // skipped.
                for (String part : types.replace("[", "").replace("]", "").split("[,\\s]+")) {
                    if (!part.isEmpty()) {
                        levels.add(part);
                    }
                }
                // Only the first contract with that id is read.
                break;
            }
        }
        return levels;
    }
}
