/*
 * Shows the logged-in user's contract cash-flow transactions as a list that loads one page at a
 * time. onCreate loads page 1, then sets up two listeners. Pull-to-refresh reloads page 1 and
 * replaces the list. A scroll listener requests the next page when scrolling stops with the last
 * row visible. loadTransactions signs the paging parameters and sends them to the contract
 * service. On success it either builds the adapter from the first non-empty page or notifies it.
 * The page, loadingMore and firstLoad fields carry state between the listeners and the async
 * callbacks.
 */
package com.garvarex.exchange.treaty

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.CommonUtils
import app.api.ApiManager
import app.api.SignatureUtil
import app.network.gson.BaseObserver
import app.contract.bean.ContractCashFlow
import app.market.coin.LoginManager
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.treaty.adapter.HistoryTradingAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import kotlinx.android.synthetic.main.history_trading_activity.*

class HistoryTradingActivity: NewBaseActivity() {

    /**
     * 交易记录显示列表
     */
    var adapter: HistoryTradingAdapter? = null
    // Page size sent with every request, both from the scroll listener and from refresh.
    val pageSize = 20
    // Last page number requested. The scroll listener raises it before the request, a failed
    // next-page request lowers it again, and refresh resets it to 1.
    var page = 1
    // The one list the adapter is built on. Later pages are appended to it, and refresh clears and
    // refills it in place, so the adapter keeps reading the same instance.
    var transactions = ArrayList<ContractCashFlow.Transaction>()
    // Stays true until the first non-empty page (initial, next-page or pull-to-refresh) builds
    // the adapter. After that, new pages only notify it.
    var firstLoad = true
    // Checked by the scroll listener before it asks for another page; refresh sets it back to
    // true.
    var hasMore = true
    // True while a next-page request started by the scroll listener is pending.
    var loadingMore = false

    // The parameters shadow the fields of the same name. refresh = true means the response
    // replaces the list instead of extending it. When checkLogin fails, no request is sent and no
    // callback runs.
    fun loadTransactions(pageSize: Int = 20, page: Int = 1, refresh: Boolean = false) {
        if (!LoginManager.checkLogin(this, false)) {
            return
        }
        // Creates the shared ApiManager lazily. The check is repeated inside the lock so that two
        // threads arriving together still create only one instance.
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val api = ApiManager.instance!!
        val paramMap = api.buildParams(false).apply {
            put("pageSize", "$pageSize")
            put("page", "$page")
        }
        val service = api.contractService
        // Signing comes after pageSize and page are put into the map, so the map is complete when
        // it is signed.
        SignatureUtil.sign(paramMap)
        service.listBusinessTransactionsDetail(api.toRequestBody(paramMap))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(object: BaseObserver<Any>() {
                    override fun onSuccess(data: Any?) {
                        // Only next-page responses clear loadingMore. A refresh finishing while a
                        // page load is pending does not unlock the scroll listener.
                        if (!refresh) loadingMore = false
                        (data as ContractCashFlow?)?.also { cashFlow ->
                            cashFlow.transactionsList?.takeIf { it.isNotEmpty() }?.also { list ->
                                if (refresh && !firstLoad) {
                                    transactions.clear()
                                    val trans = list as ArrayList<ContractCashFlow.Transaction>
                                    transactions.addAll(trans)
                                    adapter?.notifyDataSetChanged()
                                } else {
                                    val trans = list as ArrayList<ContractCashFlow.Transaction>
                                    transactions.addAll(trans)
                                    // Runs on the first non-empty page, whatever started it. It
                                    // attaches the layout manager, binds the adapter and sets the
                                    // empty view once; later pages only notify.
                                    if (firstLoad) {
                                        adapter = HistoryTradingAdapter(transactions)
                                        recycler_view.layoutManager = LinearLayoutManager(this@HistoryTradingActivity)
                                        adapter?.bindToRecyclerView(recycler_view)
                                        recycler_view.adapter = adapter
                                        adapter?.setEmptyView(R.layout.history_empty)
                                    } else {
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                                // Set only after a non-empty page. An empty or null response
                                // leaves the adapter unbuilt, so the next data still goes through
                                // the build branch.
                                firstLoad = false
                            }
                        }
                        // Stops the refresh spinner on every success, including empty or null
                        // data.
                        swipe_refresh?.isRefreshing = false
                    }

                    override fun handleErrorCode(code: Int, msg: String?) {
                        CommonUtils.showToast(MalFinanceApp.context, msg)
                        if (!refresh && loadingMore) {
                            // Rolls the page back only if the field still holds the page this
                            // request asked for. For example, page 3 fails while the field is 3:
                            // the field becomes 2 and the next scroll asks for 3 again. If the
                            // field has moved on, it is left alone.
                            if (this@HistoryTradingActivity.page == page) this@HistoryTradingActivity.page = page - 1
                            loadingMore = false
                        }
                        swipe_refresh?.isRefreshing = false
                    }
                })
    }

    // The first load starts before the listeners are attached; its result arrives asynchronously.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.history_trading_activity)
        loadTransactions()

        swipe_refresh?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refresh restarts paging. The request passes 1 directly with refresh = true so
                // the response clears the list.
                page = 1
                hasMore = true
                loadTransactions(pageSize, 1, true)
            }

        })
        recycler_view.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastVisiblePosition: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                super.onScrolled(recyclerView, dx, dy)
                // Records the last visible row on every scroll event so the idle check below can
                // use it.
                lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last row is visible when its index plus one equals the item count, e.g.
                    // position 19 with 20 items. While the adapter is null, itemCount is null, so
                    // this never matches.
                    if (lastVisiblePosition + 1 == adapter?.itemCount) {
                        if (hasMore && !loadingMore) {
                            // The flag is set and the page raised before the request. This blocks
                            // a second request until onSuccess or handleErrorCode clears the flag.
                            loadingMore = true
                            page += 1
                            loadTransactions(pageSize, page)
                        }
                    }
                }
            }
        })

    }

}
