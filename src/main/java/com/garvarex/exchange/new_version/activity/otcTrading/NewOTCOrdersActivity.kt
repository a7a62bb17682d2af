/*
 * The list of the user's P2P orders with paging and filters. onCreate wires the title, the filter
 * panel, the list adapter and the refresh listeners. loadOrders asks for one page with the current
 * filter, and showOrders merges the result into orders. orders is the same list object that the
 * adapter and the item click listener read. pageIndex moves forward on each load-more, goes back
 * to 1 on a refresh or resume, and steps back when a load-more fails.
 */
package com.garvarex.exchange.new_version.activity.otcTrading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiManager
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import app.otc.trading.FilterToggleListener
import app.otc.trading.OrderFilterListener
import app.otc.trading.OrderItemClickListener
import app.otc.trading.OrdersRefreshListener
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.OTCOrderBean
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView
import com.garvarex.exchange.otc.adapter.OTCOrderAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The user's P2P orders, newest first, 20 a page with pull to refresh and load-more; the title
 * toggles the order filter panel (trade type, fiat, coin, status, dates) and a tapped order opens
 * its buy or sell order screen.
 */
class NewOTCOrdersActivity : NewBaseActivity() {

    /**
     * The page to request next, counted from 1.
     */
    @JvmField var pageIndex = 1
    @JvmField var isRefresh = false
    @JvmField var needCommRefresh = true
    /**
     * The current filter; load-more passes these fields again so every page uses the same filter.
     */
    @JvmField var payCoin = ""
    @JvmField var startTime = ""
    @JvmField var endTime = ""
    @JvmField var coinSymbol = ""
    @JvmField var trading = ""
    @JvmField var orderStatus = ""
    /**
     * Shared by reference with the adapter and the click listener, so it is only cleared and
     * refilled in place, never replaced.
     */
    @JvmField var orders: ArrayList<OTCOrderBean.Order> = ArrayList()
    @JvmField var adapter: OTCOrderAdapter? = null

    fun findView(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_otc_orders)
        val title = findView(R.id.title_layout) as PersonalCenterView
        title.setTitle(getString(R.string.order_records))
        title.setListener(FilterToggleListener(this))
        val screening = findView(R.id.spw_layout) as ScreeningPopupWindowView
        screening.setInitView(4)
        screening.setOtcOrderListener(OrderFilterListener(this))
        val list = findView(R.id.rv_order_otc) as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        adapter = OTCOrderAdapter(orders)
        adapter!!.bindToRecyclerView(list)
        list.adapter = adapter
        adapter!!.setEmptyView(R.layout.empty_trade_record_layout)
        adapter!!.setOnItemClickListener(OrderItemClickListener(this, orders))
        // pageIndex moves forward before the request; a failed request moves it back in
        // showErrorMessage.
        adapter!!.setOnLoadMoreListener({
            pageIndex += 1
            isRefresh = false
            loadOrders(false, payCoin, startTime, endTime, coinSymbol, trading)
        }, list)
        (findView(R.id.swipe_refresh) as SwipeRefreshLayout).setOnRefreshListener(OrdersRefreshListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Order states move on while the user is on an order screen, so the first page is reloaded.
        pageIndex = 1
        loadOrders(true, payCoin, startTime, endTime, coinSymbol, trading)
    }

    /** Loads page [pageIndex] with the given filter; [refresh] replaces the list. */
    fun loadOrders(refresh: Boolean, payCoin: String, startTime: String, endTime: String, coinSymbol: String, trading: String) {
        // A refresh always asks for page 1, whatever pageIndex held.
        if (refresh) pageIndex = 1
        ApiManager.getInstance()
            .getOtcOrders(orderStatus, payCoin, startTime, endTime, PAGE_SIZE, pageIndex, coinSymbol, trading)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any?>() {
                override fun onSuccess(t: Any?) {
                    // A null reply counts as an empty page, which ends load-more.
                    showOrders((t as OTCOrderBean?)?.orderList ?: ArrayList(), refresh)
                }

                // Runs once per failed request; handleErrorCode runs twice for a server error.
                override fun showErrorMessage(msg: String?) {
                    // Example: loading page 3 fails, pageIndex goes back to 2, and the next
                    // load-more asks for page 3 again.
                    if (!refresh) pageIndex -= 1
                    super.showErrorMessage(msg)
                }

                override fun handleErrorCode(code: Int, msg: String?) {
                    super.handleErrorCode(code, msg)
                    (findView(R.id.swipe_refresh) as SwipeRefreshLayout?)?.isRefreshing = false
                    adapter?.loadMoreFail()
                    SnackbarHelper.showSnackbar(window?.decorView, msg, false)
                }
            })
    }

    fun showOrders(page: ArrayList<OTCOrderBean.Order>, refresh: Boolean) {
        // A reply that arrives after the screen closes is dropped.
        if (isFinishing || isDestroyed) return
        (findView(R.id.swipe_refresh) as SwipeRefreshLayout?)?.isRefreshing = false
        isRefresh = false
        if (refresh) orders.clear()
        orders.addAll(page)
        adapter?.notifyDataSetChanged()
        // Example: 20 orders allow another load-more; 7 end it. A last page of exactly 20 costs
        // one more request, which returns an empty page and ends it.
        if (page.size < PAGE_SIZE) adapter?.loadMoreEnd(true) else adapter?.loadMoreComplete()
    }

    companion object {
        const val PAGE_SIZE = 20

        @JvmStatic
        fun start(context: Context) {
            // Opens the screen with no filter extras.
            context.startActivity(Intent(context, NewOTCOrdersActivity::class.java))
        }

        @JvmStatic
        fun launch(context: Context) = start(context)
    }
}
