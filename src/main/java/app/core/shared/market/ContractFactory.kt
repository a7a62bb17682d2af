/*
 * Holds the contract list and the chosen contract id in process memory. Reading the list while it
 * is empty starts one asynchronous fetch and returns the empty list at once; the loading flag
 * stops repeat fetches until that request ends either way. A successful fetch replaces the list in
 * place, then chooses a contract and posts it to the futures screen's LiveData. getContract,
 * select and requestContract only read or change the chosen id and never start a load.
 */
package app.core.shared.market

import android.content.Context
import app.api.ApiManager
import app.api.ParamsProcessor
import app.network.gson.BaseObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.contract.bean.ContractBean
import com.garvarex.exchange.new_version.fragment.ContractFragment

/**
 * The contract list shown in MainActivity's drawer and the contract the futures screen works on.
 * Kept in memory for the process; while the list is empty, asking for it loads it from the contract server.
 */
object ContractFactory {
    private val contracts = ArrayList<ContractBean>()
    /**
     * Null means no contract is chosen, and getContract then falls back to matching the symbol.
     */
    private var selectedId: Int? = null
    private var loading = false

    /** The live list: the drawer adapter and the price socket share this instance. */
    @JvmStatic
    fun getContractList(): ArrayList<ContractBean> {
        // Returns without waiting; callers keep this same instance and see its contents once the
        // fetch fills it.
        if (contracts.isEmpty()) load()
        return contracts
    }

    /** Fetches the contract list; the first contract becomes the current one while none is chosen. */
    private fun load() {
        if (loading) return
        loading = true
        val api = ApiManager.getInstance()
        val params = api.buildParams(false)
        ParamsProcessor.process(params)
        // doFinally runs after success and after error, so a failed fetch lets the next read of an
        // empty list try again.
        api.contractApi.getContractList(api.toRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading = false }
            .subscribe(object : BaseObserver<Any>() {
                // A null body returns early and leaves the current list and selection untouched.
                override fun onSuccess(data: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    setContracts(data as List<ContractBean>? ?: return)
                    // getContract("") keeps the chosen contract when its id is still in the new
                    // list, else takes the first one; an empty list passes null and clears the
                    // choice.
                    select(getContract("")?.contractId, true)
                }
            })
    }

    @JvmStatic
    fun setContracts(list: List<ContractBean>) {
        // The list is refilled in place rather than replaced, so holders of the instance from
        // getContractList see the new contents.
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
        // The id is stored even when no contract has it; in that case nothing is posted. postValue
        // delivers on the main thread.
        selectedId = contractId
        if (notify) {
            contracts.firstOrNull { it.contractId == contractId }
                ?.let { ContractFragment.contractLiveData.postValue(it) }
        }
    }

    /** Switches the futures screen to [contractId]; the same as select. */
    @JvmStatic
    fun requestContract(contractId: Int?, notify: Boolean) {
        // Asking for the id already chosen does nothing, so the LiveData gets no repeat post.
        if (contractId != selectedId) select(contractId, notify)
    }

    /** Label after the pair: the settlement date of a dated contract, nothing for a perpetual one (type 0). */
    @JvmStatic
    fun formatContractName(context: Context, contractType: Int?, settleTime: String?): String =
        if (contractType == null || contractType == 0 || settleTime.isNullOrEmpty()) ""
        else settleTime.substringBefore(' ')
}
