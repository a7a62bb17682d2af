/*
 * Order detail screen. start() puts a serializable Order into the Intent, and onCreate reads it
 * back and fills the labels from it. It then asks for the order's trades by id and pair symbol,
 * subscribing OrderDetailsCallback, which is given this activity. setupDealList binds a
 * DealDetailsAdapter over the trades list, which starts empty and shows the no_data layout while
 * it has no entries.
 */
package com.garvarex.exchange.ui.new_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiManager
import app.api.SignatureUtil
import app.ui.callbacks.OrderDetailsCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.trade.Order
import com.garvarex.exchange.bean.trade.OrderDetailBean
import com.garvarex.exchange.ui.adapter.DealDetailsAdapter
import kotlinx.android.synthetic.main.activity_entrustment_details.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class OrderDetailsActivity : NewBaseActivity() {
    val TAG9 = OrderDetailsActivity::class.java.simpleName
    /**
     * The adapter holds this same list object. New trades have to be added to it rather than
     * assigned as a new list, or the adapter keeps showing the old one.
     */
    @JvmField var trades: ArrayList<OrderDetailBean.Trade> = arrayListOf()
    lateinit var context: Context
    var orderId: Int = 0
    /**
     * The base coin then the count coin, both lowercased. For example, base BTC and count USDT
     * give "btcusdt", which is sent as coin_pair_symbol.
     */
    lateinit var symbol: String
    lateinit var order: Order

    companion object {
        @JvmStatic
        fun start(context: Context, order: Order) {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            intent.putExtra("order", order)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_entrustment_details)
        // The cast throws when the activity is opened without an "order" extra, and the next
        // line's !! throws on a null id. Open it through start().
        order = intent.getSerializableExtra("order") as Order
        symbol = order.getBaseCoin()?.lowercase(Locale.getDefault()) + order.getCountCoin()?.lowercase(Locale.getDefault())
        orderId = order.getId()!!
        // The side is compared ignoring case. "BUY" in any case shows red, and any other value
        // shows the sell label in green.
        if (order.getSide().equals("BUY", true)) {
            tv_side.text = getString(R.string.option_market_buy)
            tv_side.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            tv_side.text = getString(R.string.option_market_sell)
            tv_side.setTextColor(ContextCompat.getColor(context, R.color.green))
        }
        tv_coin_map.text =  buildString {
            append(order.getBaseCoin())
            append("/")
            append(order.getCountCoin())
        }
        // Date(long) treats getTimeLong as milliseconds. The format uses the device's default time
        // zone, while Locale.US keeps the digits Western.
        tv_date.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(order.getTimeLong()))
        tv_total_price.text = order.getTotalPrice()

        // Each title ends with its unit in parentheses. Total price and average price use the
        // count coin, while volume, remaining and dealt amounts use the base coin, for example
        // "(USDT)" against "(BTC)".
        tv_total_price_title.text = buildString {
            append(getString(R.string.order2))
            append("(")
            append(order.getCountCoin())
            append(")")
        }

        tv_volume.text = order.getVolume()
        tv_volume_title.text = buildString {
            append(getString(R.string.Jet_Details_Volume1))
            append("(")
            append(order.getBaseCoin())
            append(")")
        }

        // Type 2 orders are shown with the market price label instead of a price
        when (order.getType()) {
            2 -> {
                tv_price.text = getString(R.string.market_price)
            }
            else -> {
                tv_price.text = order.getPrice()
            }
        }


        tv_fee.text = order.getRemainVolume()
        tv_fee_title.text = buildString {
            append(getString(R.string.Jet_Details_Remain_Volume))
            append("(")
            append(order.getBaseCoin())
            append(")")
        }
        tv_deal_volume.text = order.getDealVolume()
        tv_deal_volume_title.text = buildString {
            append(getString(R.string.Jet_Details_Deal_Volume))
            append("(")
            append(order.getBaseCoin())
            append(")")
        }

        tv_avg_price.text = order.getAvgPrice()
        tv_avg_price_title.text = buildString {
            append(getString(R.string.Jet_Details_Avg_Price))
            append("(")
            append(order.getCountCoin())
            append(")")
        }

        tv_status.text = order.getStatusText()
        // Same lazy ApiManager creation as the other screens, with the second null check inside
        // the lock.
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val apiManager = ApiManager.instance!!
        val params = apiManager.buildParams(false)
        // Both keys go in before signing, so they are covered by SignatureUtil.sign.
        params["order_id"] = orderId.toString()
        params["coin_pair_symbol"] = symbol
        SignatureUtil.sign(params)

        apiManager.appApi
            .getOrderTrades(apiManager.toRequestBody(params))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(OrderDetailsCallback(this))

        // The adapter is bound straight after the request is sent. Until trades are added to the
        // list, it shows the no_data view.
        setupDealList()
    }

    /**
     * Each call builds a new adapter over trades. bindToRecyclerView attaches it to rv_deal, and
     * the later adapter assignment sets that same adapter again.
     */
    fun setupDealList() {
        val dealAdapter = DealDetailsAdapter(trades)
        rv_deal.layoutManager = LinearLayoutManager(context)
        dealAdapter.bindToRecyclerView(rv_deal)
        dealAdapter.setEmptyView(R.layout.no_data)
        rv_deal.adapter = dealAdapter

    }

}
