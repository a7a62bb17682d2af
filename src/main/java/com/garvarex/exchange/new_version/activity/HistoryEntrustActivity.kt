/*
 * Lists the user's past orders for the selected coin pair, with a filter panel whose units come
 * from the market cache. onCreate wires the collapsing header, fills the panel and shows the empty
 * list. Each onResume then runs requestHistoryOrders with canceled orders included and the other
 * filters left empty. That method signs a sorted parameter map and posts it. On success it
 * replaces orders, on error it clears them, and in both cases it rebuilds the adapter. Java
 * callers can reach the same query through the static queryHistory.
 */
package com.garvarex.exchange.new_version.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.garvarex.exchange.bean.trade.EntrustBean
import com.garvarex.exchange.bean.trade.Order
import app.market.coin.LoginManager
import com.garvarex.exchange.new_version.adapter.HistoryEntrustAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

import app.market.coin.CoinMarketCache
import app.api.ApiManager
import app.api.SignatureUtil
import app.network.gson.BaseObserver
import app.click.HistoryEntrustFilterListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_history_entrust.*
import unnamed.ScreeningToggleClickListener

import java.util.TreeMap
import kotlin.math.abs

import com.garvarex.exchange.R
class HistoryEntrustActivity : NewBaseActivity() {

    private val tag: String = HistoryEntrustActivity::class.java.simpleName
    lateinit var context: Context
    var orders = ArrayList<Order>()
    var commissionedUnits = ArrayList<String>()
    @JvmField var hasLoaded = false

    override fun getStatusBarColor(): Int {
        return R.color.status_bar_white
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_entrust)

        context = this
        setSupportActionBar(anim_toolbar)

        ly_appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            if (abs(offset) >= 140) {
                tv_title?.visibility = View.VISIBLE
                tv_sub_title?.visibility = View.GONE
            } else {
                tv_title?.visibility = View.GONE
                tv_sub_title?.visibility = View.VISIBLE
            }

        })
        // The units are copied into a new list, so the panel does not hold the cache's own list
        // object.
        commissionedUnits = ArrayList(CoinMarketCache.lookup.commissionedUnits)
        spw_layout.setCommissionedUnit(commissionedUnits)
        // This runs with the still-empty orders list, so the empty-state view shows until the
        // first response arrives.
        refreshOrderList()

        iv_back?.setOnClickListener(ScreeningToggleClickListener(0, this))
        right_icon?.setOnClickListener(ScreeningToggleClickListener(1, this))
        spw_layout?.setCommissIonedListener( HistoryEntrustFilterListener(this))
    }


    override fun onResume() {
        super.onResume()

        // 界面进入时， 执行一次查询
        requestHistoryOrders("1", "", "", "", "", CoinMarketCache.lookup.marketCache.currentCoinMap.symbol)
    }

    fun requestHistoryOrders(isShowCanceled: String, side: String,
                             type: String, fromDate: String, toDate: String, pairSymbol: String) {
        // Without a valid session nothing happens: no dialog is shown and no request is sent.
        if (!LoginManager.getInstance().isSessionValid()) return

        showProgressDialog()
        val apiManager = ApiManager.getInstance()
        val params: TreeMap<String, String> = apiManager.buildParams(false)
        params["coin_pair_symbol"] = pairSymbol
        // This asks for a single page of up to 1000 orders, and no further pages are ever
        // requested.
        params["page_size"] = "1000"
        params["page_number"] = "1"
        params["show_canceled"] = isShowCanceled
        params["trade_type"] = side
        params["order_type"] = type
        params["from_date"] = fromDate
        params["to_date"] = toDate

        // Signing must come after every put, because a value added later would not be covered; the
        // TreeMap keeps the keys in sorted order.
        SignatureUtil.sign(params)
        apiManager.appApi.listOrderHistory(
            apiManager.getJsonRequestBody(params)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(`object`: Any?) {
                    val result = `object` as EntrustBean?
                    dismissProgressDialog()
                    // A null bean and a null order list both become an empty list, and a fresh
                    // copy replaces the field.
                    orders = ArrayList(result?.orderList ?: ArrayList())
                    refreshOrderList()
                }

                override fun handleErrorCode(code: Int, error: String?) {
                    // After the base handling, the list is emptied so that stale results do not
                    // stay on screen under the failed query.
                    super.handleErrorCode(code, error)
                    dismissProgressDialog()
                    orders.clear()
                    refreshOrderList()
                }
            })
    }

    private fun refreshOrderList() {
        // Each call builds a new adapter instead of updating the old one, so every refresh rebinds
        // the RecyclerView from scratch.
        val adapter = HistoryEntrustAdapter(orders)
        rv_history_entrust.layoutManager = LinearLayoutManager(context)
        rv_history_entrust.adapter = adapter
        adapter.bindToRecyclerView(rv_history_entrust)
        // empty-state layout
        adapter.setEmptyView(R.layout.layout_entrust_empty)
    }

    companion object {
        /**
         * This lets Java code call the query as a static method.
         */
        @JvmStatic
        fun queryHistory(activity: HistoryEntrustActivity, isShowCanceled: String, side: String,
                                 type: String, fromDate: String, toDate: String, pairSymbol: String) {
            activity.requestHistoryOrders(isShowCanceled, side, type, fromDate, toDate, pairSymbol)
        }
    }
}
