/*
 * Shows the user's open orders for the selected coin pair and lets the user cancel one by tapping
 * a child view in its row. The list is set up once in onCreate. After that, each onResume with a
 * valid session shows a progress dialog and asks the API for current orders, passing this activity
 * to the query callback. A cancel tap goes through the companion's cancelEntrust, whose delete
 * callback receives the activity and the row position. The orders field and refreshList are
 * public, so those callbacks can reach them.
 */
package com.garvarex.exchange.new_version.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.bean.trade.Order
import app.market.coin.LoginManager
import com.garvarex.exchange.new_version.adapter.CurrentEntrustAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

import app.market.coin.CoinMarketCache
import app.api.ApiManager
import app.click.CurrentEntrustDeleteCallback
import app.click.CurrentEntrustQueryCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_current_entrust.*

import java.util.Locale
import kotlin.math.abs

import com.garvarex.exchange.R
class CurrentEntrustActivity : NewBaseActivity() {
    @JvmField val tag = CurrentEntrustActivity::class.java.simpleName
    lateinit var context: Context
    lateinit var curEntrustAdapter: CurrentEntrustAdapter
    /**
     * This is read once when the activity is constructed, so every query here uses the pair that
     * was selected at that moment, even if the cache changes later.
     */
    private val coinMap: CoinMapBean = CoinMarketCache.lookup.marketCache.currentCoinMap
    @JvmField var orders = ArrayList<Order>(10)

    override fun getStatusBarColor(): Int {
        return R.color.status_bar_white
    }

    fun initEntrustList() {
        curEntrustAdapter = CurrentEntrustAdapter(orders)

        // This needs context, so it must run after onCreate assigns it; an earlier call would
        // throw for the uninitialized lateinit.
        rv_all_entrust?.layoutManager = LinearLayoutManager(context)
        if (rv_all_entrust != null) {
            // The layout-id form of setEmptyView inflates against the bound RecyclerView, so
            // binding has to come first.
            curEntrustAdapter.bindToRecyclerView(rv_all_entrust)
            // empty-state layout
            curEntrustAdapter.setEmptyView(R.layout.layout_entrust_empty)
        }
        rv_all_entrust?.adapter = curEntrustAdapter
        curEntrustAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // A click does nothing when the adapter is missing or its data is null or empty.
                if (adapter?.data == null || adapter.data.isEmpty()) return
                try {
                    // A null entry ends the handler, and a bad index or failed cast is caught
                    // below and only printed.
                    val order = adapter.data[position] as Order? ?: return
                    when (order.status) {
                        // orders in these states can still be cancelled
                        0, 1, 3 -> {
                            // The pair symbol joins the base and count coins and lowercases the
                            // result, so BTC and USDT give btcusdt.
                            cancelEntrust(this@CurrentEntrustActivity, order.id.toString(), (order.baseCoin + order.countCoin).lowercase(Locale.getDefault()), position)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_entrust)

        context = this

        initEntrustList()
        this.ly_appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            if (abs(offset) >= 150) {
                tv_title?.visibility = View.VISIBLE
                tv_sub_title?.visibility = View.GONE
            } else {
                tv_title?.visibility = View.GONE
                tv_sub_title?.visibility = View.VISIBLE
            }

        })
        ic_close?.setOnClickListener(NavClickListener(0, this))

        tv_history_order?.setOnClickListener(NavClickListener(1, this))
    }

    fun dismissLoading() = dismissProgressDialog()

    /** Shows the current orders (after the query callback has stored them). */
    fun refreshList() {
        // This passes whatever list the field holds at call time, so it picks up a callback that
        // replaced orders.
        curEntrustAdapter.setNewData(orders)
    }

    override fun onResume() {
        super.onResume()
        if (LoginManager.getInstance().isSessionValid()) {
            showProgressDialog()
            ApiManager.getInstance().getCurrentOrders(this.coinMap.symbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CurrentEntrustQueryCallback(this))
        }
    }

    companion object {
        fun cancelEntrust(activity: CurrentEntrustActivity, orderId: String, coinPairSymbol: String, position: Int) {
            ApiManager.getInstance()
                .cancelSpotOrder(orderId, coinPairSymbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CurrentEntrustDeleteCallback(activity, position))
        }
    }
}
