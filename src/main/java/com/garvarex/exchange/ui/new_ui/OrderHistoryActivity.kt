/*
 * Requests the order history for one trading pair and shows it under a header that names the pair.
 * onCreate reads the pair symbol from the launching intent and fills the header from the cached
 * coin map. It then sends a signed request whose result goes to OrderHistoryCallback, which
 * receives this activity, and binds the list to the orders field.
 */
package com.garvarex.exchange.ui.new_ui

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.trade.Order
import com.garvarex.exchange.ui.adapter.HistoryAdapter
import app.api.ApiManager
import app.api.SignatureUtil
import app.market.coin.CoinMarketCache
import app.ui.callbacks.CoinSelectClickListener
import app.ui.callbacks.OrderHistoryCallback
import app.common.CommonUtils
import kotlinx.android.synthetic.main.activity_history.*

class OrderHistoryActivity : NewBaseActivity() {
    val TAG10: String = OrderHistoryActivity::class.java.simpleName
    lateinit var selectedSymbol: String       //当前选中的symbol，联想出来辅助操作
    @JvmField var orders: ArrayList<Order> = ArrayList()
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        context = this

        // A missing extra becomes an empty symbol, which is still looked up and sent as the
        // request's pair.
        selectedSymbol = intent.getStringExtra("symbol") ?: ""

        //初始化顶部币种选择信息
        val cmap = CoinMarketCache.getInstance().findCoinMapBySymbol(selectedSymbol)
        cmap?.let {
            val names = cmap.name
            // A name such as "BTC/USDT" splits into ["BTC", "USDT"] and shows as "BTC" and
            // "/USDT". A name without a slash returns from onCreate, so the click listener, the
            // request and the list are never set up, while a missing coin map skips this block and
            // carries on.
            if (names.contains("/")) {
                val currencyNames = names.split("/")            //BTC/USDT
                tv_coin_name_selected.text = currencyNames[0]   //BTC
                tv_coin_market_selected.text = "/${currencyNames[1]}"
                CommonUtils.loadCoinIcon(context, currencyNames[0], iv_coin)   //赋值币图标
            } else
                return
        }
        //选择币种
        rl_select_coin.setOnClickListener(CoinSelectClickListener(this))

        //获取历史委托，参数签名后提交
        val api = ApiManager.getInstance()
        val params = api.createParams(false)
        params["coin_pair_symbol"] = selectedSymbol
        val service = api.apiService
        // Signing comes after coin_pair_symbol is added, so the signature covers every parameter.
        SignatureUtil.sign(params)
        service.getHistoryOrders(api.toRequestBody(params))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(OrderHistoryCallback(this))

        initRecyclerView()
    }

    fun initRecyclerView() {
        // The adapter wraps the orders field itself, so the list it shows is the same instance the
        // activity exposes.
        var adapter = HistoryAdapter(orders)
        rv_history.layoutManager = LinearLayoutManager(context)
        rv_history.adapter = adapter
        adapter.bindToRecyclerView(rv_history)
        adapter.setEmptyView(R.layout.view_empty)
    }
}
