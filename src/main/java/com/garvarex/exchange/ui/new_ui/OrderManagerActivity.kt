/*
 * Shows the current orders for one trading pair and picks a default pair when the intent gives
 * none. onCreate wires two OrderManagerClickListener instances, told apart by 0 for the title's
 * right icon and 1 for the coin selector. It then resolves the symbol, fills the header and
 * requests that pair's current orders, with OrderManagerCallback receiving this activity. The list
 * shows the orders field.
 */
package com.garvarex.exchange.ui.new_ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.bean.trade.Order
import com.garvarex.exchange.ui.adapter.CurAdapter
import app.api.ApiManager
import app.market.coin.CoinMarketCache
import app.ui.callbacks.OrderManagerCallback
import app.common.CommonUtils
import kotlinx.android.synthetic.main.activity_entrust.*
import unnamed.OrderManagerClickListener

class OrderManagerActivity : NewBaseActivity() {
    var TAG11: String = OrderManagerActivity::class.java.simpleName
    lateinit var selectedSymbol: String       //当前选中的symbol，联想出来辅助操作
    lateinit var selectedCoinMap: CoinMapBean // 当前选择的

    @JvmField var orders: ArrayList<Order> = ArrayList(10)
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_entrust)

        v_title.findViewById<ImageView>(R.id.iv_right)
            .setOnClickListener(OrderManagerClickListener(0, this))

        rl_select_coin.setOnClickListener(OrderManagerClickListener(1, this))

        //默认选中的第一条数据
        val defaultCoinMap: CoinMapBean = CoinMarketCache.let {
            if (it.getMarketSort().isEmpty()) CoinMapBean()
            else {
                val defaultMarketArray = it.getCoinMapsByBase(
                    it.getMarketSort()[0] as String
                )
                if (defaultMarketArray.isNotEmpty())
                    defaultMarketArray[0]
                else
                    CoinMapBean()
            }
        }
        val defaultPairSymbol = defaultCoinMap.symbol

        //选中的币种
        selectedSymbol = intent?.getStringExtra("symbol") ?: ""
        //使用默认的
        if (TextUtils.isEmpty(selectedSymbol)) {
            selectedSymbol = defaultPairSymbol
        }
        //初始化顶部币种选择信息
        selectedCoinMap = CoinMarketCache.getInstance().findCoinMapBySymbol(selectedSymbol)
        selectedCoinMap.name.let {
            // As on the history screen, "ETH/BTC" shows as "ETH" and "/BTC". A name with no slash
            // returns from onCreate, which skips the current-orders request and the list setup.
            if (it.contains("/")) {
                val currencyNames = it.split("/")            //BTC/USDT
                if (currencyNames.size < 2) return
                tv_coin_name_selected.text = currencyNames[0]   //BTC
                tv_coin_market_selected.text = "/${currencyNames[1]}"
                CommonUtils.loadCoinIcon(context, currencyNames[0], iv_coin)   //赋值币图标
            } else
                return
        }

        //获取当前委托信息
        ApiManager.getInstance().getCurrentOrders(selectedSymbol)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(OrderManagerCallback(this))

        initRecyclerView()
    }

    fun initRecyclerView() {
        // The adapter wraps the orders field itself, so the list it shows is the same instance the
        // activity exposes.
        val adapter = CurAdapter(orders)
        rv_cur_entrust.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(rv_cur_entrust)
        adapter.setEmptyView(R.layout.view_empty)
        rv_cur_entrust.adapter = adapter
    }
}
