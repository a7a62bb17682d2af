package app.core.shared.market

import android.content.Context
import app.contract.bean.ContractBean
import com.garvarex.exchange.new_version.fragment.ContractFragment

/**
 * The contract list shown in MainActivity's drawer and the contract the futures screen works on.
 * Kept in memory for the process; the list is empty until contracts are stored with setContracts.
 */
object ContractFactory {
    private val contracts = ArrayList<ContractBean>()
    private var selectedId: Int? = null

    /** The live list: the drawer adapter and the price socket share this instance. */
    @JvmStatic
    fun getContractList(): ArrayList<ContractBean> = contracts

    @JvmStatic
    fun setContracts(list: List<ContractBean>) {
        contracts.clear()
        contracts.addAll(list)
    }

    /**
     * The selected contract, else the one whose symbol matches [symbol] (any contract when it is
     * empty); null when the list is empty.
     */
    @JvmStatic
    fun getContract(symbol: String): ContractBean? =
        contracts.firstOrNull { it.contractId == selectedId }
            ?: contracts.firstOrNull { symbol.isEmpty() || symbol.equals(it.symbol, true) }

    /** Makes [contractId] the current contract; with [notify] the futures screen is told. */
    @JvmStatic
    fun select(contractId: Int?, notify: Boolean) {
        selectedId = contractId
        if (notify) {
            contracts.firstOrNull { it.contractId == contractId }
                ?.let { ContractFragment.contractLiveData.postValue(it) }
        }
    }

    /** Switches the futures screen to [contractId]; the same as select. */
    @JvmStatic
    fun requestContract(contractId: Int?, notify: Boolean) {
        if (contractId != selectedId) select(contractId, notify)
    }

    /** Label after the pair: the settlement date of a dated contract, nothing for a perpetual one (type 0). */
    @JvmStatic
    fun formatContractName(context: Context, contractType: Int?, settleTime: String?): String =
        if (contractType == null || contractType == 0 || settleTime.isNullOrEmpty()) ""
        else settleTime.substringBefore(' ')
}
