/*
 * Fetches contract cash-flow records for the logged-in user and shows them in a list. onCreate
 * inflates the layout, calls loadBills at once, then wires the title and filter listeners.
 * billTypes, startTime, endTime and currency are public vars that loadBills reads on each call, so
 * whoever changes them must call loadBills again to refresh the list.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.adapter.NewVersionContracBillAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.api.ApiManager
import app.network.gson.BaseObserver
import app.contract.bean.ContractCashFlow
import app.market.coin.LoginManager
import app.main.core.ui.page.asset.ContractBillFilterListener
import app.asset.address.PersonalCenterToggle
import app.leverage.SnackbarHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_new_version_contract_bill.*

class NewVersionContractBillActivity : NewBaseActivity() {

    // A comma-separated list sent as the first request argument; the default names five types.
    var billTypes =
        "TRANSFER,CLOSING_INCOME,CONTRACT_FEE,BLAST_POSITION,CAPITAL_FEE"
    // Empty strings are passed unchanged to the request, as are endTime and currency below.
    var startTime = ""
    var endTime = ""
    var currency = ""
    @JvmField var loadFirst: Boolean = true
    // This is the list the adapter shows. loadBills clears and refills this same instance rather
    // than replacing it, so an adapter built on it sees the new rows.
    var bills: ArrayList<ContractCashFlow.Transaction> = ArrayList()

    var adapter: NewVersionContracBillAdapter? = null

    fun loadBills() {
        // When the user is not logged in, no request is sent and the screen stays as it is.
        if (!LoginManager.checkLogin(this, false)) {
            return
        }
        // The request runs on the IO scheduler and its result arrives on the main thread, which
        // the view updates in onSuccess need.
        ApiManager.getInstance()!!.getOtcOrders(billTypes, startTime, endTime, currency, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Any>() {
                    override fun handleErrorCode(code: Int, msg: String?) {
                        SnackbarHelper.showSnackbar(window?.decorView, msg, false)
                    }

                    override fun onSuccess(data: Any?) {
                        // A null result, or a null or empty list, takes the first branch and
                        // empties the shown list; otherwise the second branch replaces its
                        // contents. Example: a load of 3 rows followed by an empty response leaves
                        // bills at 0 and notifies the adapter, if one exists.
                        val cashFlow = data as ContractCashFlow?
                        if (cashFlow?.transactionsList.isNullOrEmpty()) {
                            bills.clear()
                            adapter?.notifyDataSetChanged()
                        }
                        if (cashFlow != null && !cashFlow.transactionsList.isNullOrEmpty()) {
                            val list = cashFlow.transactionsList as ArrayList<ContractCashFlow.Transaction>
                            bills.clear()
                            bills.addAll(list)
                            // Each non-empty response builds a new adapter over bills and attaches
                            // it to recycler_view with a layout manager and an empty view; before
                            // the first such response, adapter stays null.
                            adapter = NewVersionContracBillAdapter(bills)
                            recycler_view.layoutManager = LinearLayoutManager(this@NewVersionContractBillActivity)
                            adapter?.bindToRecyclerView(recycler_view)
                            recycler_view.adapter = adapter
                            adapter?.setEmptyView(R.layout.layout_empty_view)
                        }
                    }
                })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_version_contract_bill)
        loadBills()
        // 资产账单
        title_layout.setListener(PersonalCenterToggle(this))
        // 筛选
        spw_layout.setContractBillListener(ContractBillFilterListener(this))
    }
}
