/*
 * Lists one contract's open orders, using the "contractId" extra, with a cancel button on each
 * row, and can switch to that contract's order history. Both lists are loaded through ordersInto,
 * which stops the refresh spinner and replaces the target adapter's data with the answer's
 * orderList. Cancelling sends a request for the tapped order and gives
 * ContractEntrustCancelCallback this activity and the row position. After showHistory has been
 * called once, the RecyclerView keeps the history adapter, and pull to refresh reloads the history
 * instead of the open orders.
 */
package com.garvarex.exchange.new_version.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiManager
import app.api.ParamsProcessor
import app.click.ContractEntrustCancelCallback
import app.contract.bean.ActiveOrderListBean
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.treaty.adapter.ContractCurrentEntrustOrderAdapter
import com.garvarex.exchange.treaty.adapter.ContractHistoryEntrustAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Open orders of one contract ("contractId" extra), each with a cancel button; the history button
 * shows the contract's finished and cancelled orders instead.
 */
class ContractCurrentEntrustActivity : NewBaseActivity() {
    @JvmField val adapter = ContractCurrentEntrustOrderAdapter(ArrayList())
    private val historyAdapter = ContractHistoryEntrustAdapter(ArrayList())
    /**
     * A missing extra leaves this as "", and that empty id is sent with every request.
     */
    private var contractId: String = ""
    /**
     * Only ever set to true in this class, so the screen stays in history mode once it has entered
     * it.
     */
    private var showingHistory = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_current_entrust)
        contractId = intent.getStringExtra("contractId") ?: ""
        findViewById<TextView>(R.id.tv_title)?.setText(R.string.otc_entrust)
        findViewById<View>(R.id.ic_close)?.setOnClickListener { finish() }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener { if (showingHistory) showHistory() else refreshList() }
        findViewById<View>(R.id.tv_history_order)?.setOnClickListener { showHistory() }
        val list = findViewById<RecyclerView>(R.id.rv_current_entrust)
        list.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(list)
        adapter.setEmptyView(R.layout.empty_view_record)
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(a: BaseQuickAdapter<Any, BaseViewHolder>?, v: View?, position: Int) {
                // An out-of-range position or a null item returns early; the cast allows null, but
                // any other item type would throw.
                val order = adapter.data.getOrNull(position) as ActiveOrderListBean.Order2? ?: return
                if (v?.id == R.id.tv_cancel_order) {
                    // Both ids are sent as strings; the position given to the callback points at
                    // the row as it was when tapped.
                    ApiManager.getInstance().cancelContractOrder(order.orderId.toString(), order.contractId.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ContractEntrustCancelCallback(this@ContractCurrentEntrustActivity, position))
                }
            }
        }
        refreshList()
    }

    /** Shows the contract's order history (order_list_history) in the list. */
    fun showHistory() {
        // The history adapter is bound only on the first call, replacing the open-orders adapter
        // on the same RecyclerView; later calls just reload its data.
        val firstShow = !showingHistory
        showingHistory = true
        findViewById<TextView>(R.id.tv_title)?.setText(R.string.coin_map_history)
        if (firstShow) historyAdapter.bindToRecyclerView(findViewById(R.id.rv_current_entrust))
        historyAdapter.setEmptyView(R.layout.empty_view_record)
        val api = ApiManager.getInstance()
        val params = api.buildParams(false)
        params["contractId"] = contractId
        params["page"] = "1"
        // Always the first page of at most 100 orders, so older history beyond that is not shown.
        params["pageSize"] = "100"
        // Runs after every key is in place, so the processed params cover contractId, page and
        // pageSize.
        ParamsProcessor.process(params)
        api.contractApi.listHistoryOrders(api.toRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ordersInto(historyAdapter))
    }

    /** Puts the orders of an answer into the list; an error stops the refresh and is shown. */
    private fun <T> ordersInto(target: BaseQuickAdapter<T, *>) = object : BaseObserver<Any>() {
        // An error only stops the spinner and shows the message; the rows already shown stay as
        // they are.
        override fun handleErrorCode(code: Int, msg: String?) {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            SnackbarHelper.showSnackbar(window?.decorView, msg, false)
        }

        override fun onSuccess(o: Any?) {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            @Suppress("UNCHECKED_CAST")
            target.setNewData(((o as ActiveOrderListBean?)?.orderList ?: ArrayList<Any?>()) as List<T>)
        }
    }

    /** Reloads the open orders from the server. */
    fun refreshList() {
        // The arguments go to ApiManager.getPositionList as they are; the cast lets the result
        // share the same BaseObserver<Any> as the history request.
        @Suppress("UNCHECKED_CAST")
        (ApiManager.getPositionList(ApiManager.getInstance(), contractId, null, null, null, 14) as Observable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ordersInto(adapter))
    }
}
