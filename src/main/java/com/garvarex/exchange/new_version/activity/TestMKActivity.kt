/*
 * Shows a live chart and market feed for one trading pair, with the pair's name and symbol read
 * from the launching intent. onCreate attaches a KLineChartAdapter to the KLineChartView and calls
 * connectSocket. connectSocket builds a client on the configured socket address, and its callbacks
 * run the data flow: on s() it asks for K-line history and the ticker, and r() answers ping text
 * and routes each JSON message by its channel. The message kinds are trades, history, live bars,
 * ticker and depth. Parsing runs off the UI thread through doAsync or plain threads, and results
 * are applied with runOnUiThread. The period tabs and the scale popup call setPeriod, which swaps
 * the subscriptions on the same client.
 */
package com.garvarex.exchange.new_version.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.CommonUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.NewTransactionData
import com.garvarex.exchange.bean.TransactionData
import com.garvarex.exchange.bean.kline.WsLinkBean
import app.market.coin.CoinListStore
import app.click.TestMkTabClick
import app.click.TickerQuotesUpdateRunnable
import app.market.coin.CoinMarketCache
import app.net.config.ServerAddresses
import com.garvarex.exchange.new_version.kline.data.KLineCalculator
import com.garvarex.exchange.new_version.kline.data.KLineChartAdapter
import com.garvarex.exchange.new_version.kline.entity.KLineEntity
import com.garvarex.exchange.new_version.kline.view.KLineChartView
import com.garvarex.exchange.observer.quotes.QuotesDetailObserver
import app.util.MarketSubscriptionFactory
import com.garvarex.exchange.ui.adapter.KlineScaleAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

import java.net.URI
import java.nio.ByteBuffer

import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.jetbrains.anko.doAsync
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import kotlin.jvm.internal.Ref

import unnamed.TestMKClickHandler

import u2.b.e.a
import u2.b.i.f

@Deprecated("已废弃")
class TestMKActivity : NewBaseActivity() {

    private val quotesDetailObserver: QuotesDetailObserver = QuotesDetailObserver.getQuotesDetailObserver()

    private val TAG2 = TestMKActivity::class.java.simpleName

    lateinit var context: Context
    lateinit var name: String
    /**
     * Replaced from the intent in onCreate. Every request and every channel comparison in r() is
     * built from this value.
     */
    @JvmField var symbol: String = "btcusdt"
    /**
     * Each live bar is matched against kLine(symbol, period, true).channel. After setPeriod
     * changes this, bars still arriving for the old period no longer match and are ignored.
     */
    @JvmField var period: String = "30min" //切换周期
    /**
     * Appended to the depth channel name that r() compares against. For example, symbol "btcusdt"
     * and step "0" give "market_btcusdt_depth_step0".
     */
    @JvmField var step: String = "0" // 深度图级别，默认0不聚合

    /** Whether the K-line panel is shown; the click handler flips it. */
    @JvmField var connecting = false
    /**
     * Assigned only in connectSocket. onDestroy and sendMessage check isInitialized first, but
     * setPeriod does not, so it relies on onCreate having called connectSocket.
     */
    private lateinit var mSocketClient: a

    /**
     * Stays null until showScalePopup runs. Until then the ?. call in highlightPeriod does
     * nothing.
     */
    @JvmField var scalePopup: PopupWindow? = null

    /**
     * Replaced as a whole when history arrives, then edited in place by live bars. The adapter is
     * given this same list through setData.
     */
    var klineData: ArrayList<KLineEntity> = ArrayList()
    /**
     * Created on first access, which is the assignment to the chart view in onCreate.
     */
    private val adapter: KLineChartAdapter by lazy {
        KLineChartAdapter()
    }
    /** The chart adapter as the tab click listener reads it. */
    val adapter4: KLineChartAdapter get() = adapter
    /**
     * Holds seven views. Index 0 is share-time, 1 to 5 are the minute and hour tabs, and 6 is
     * tv_more. highlightPeriod resets every one of them, tv_more included.
     */
    val klineTexts: ArrayList<TextView> by lazy {
        arrayListOf<TextView>(
            findViewById(R.id.tv_share_time),
            findViewById(R.id.tv_minute1),
            findViewById(R.id.tv_minute5),
            findViewById(R.id.tv_minute15),
            findViewById(R.id.tv_minute30),
            findViewById(R.id.tv_minute60),
            findViewById(R.id.tv_more)
        )
    }

    /**
     * The unsubscribe is sent while this.period still holds the old value. Only then is the field
     * updated, and history plus the live subscription are requested for the new value. Calling it
     * with the current period sends nothing.
     */
    fun setPeriod(period: String) {
        if (this.period != period) {
            sendMessage(
                MarketSubscriptionFactory.KLineRequests.kLine(
                    symbol,
                    this.period,
                    false
                ).json
            )
            this.period = period
            sendMessage(
                MarketSubscriptionFactory.KLineRequests.kLineHistory(
                    symbol,
                    this.period
                ).json
            )
            sendMessage(
                MarketSubscriptionFactory.KLineRequests.kLine(
                    symbol,
                    this.period,
                    true
                ).json
            )
        }
        // Runs whether or not the period changed. A fresh client requests history in s() using
        // whatever period is current at that moment.
        if (!mSocketClient.n()) connectSocket()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_m_k)
        context = this
        //货币对
        name = intent.getStringExtra("name") ?: "BTC/USDT"
        findViewById<TextView>(R.id.tv_title)?.text = name
        symbol = intent.getStringExtra("symbol") ?: "btcusdt"

        /* ------------初始化K线------------ */
        findViewById<KLineChartView>(R.id.v_kline)?.adapter = adapter
        findViewById<KLineChartView>(R.id.v_kline)?.gridRows = 5 //横竖格
        findViewById<KLineChartView>(R.id.v_kline)?.gridColumns = 5
        findViewById<KLineChartView>(R.id.v_kline)?.showLoading()

        // This must run before any tab click can reach setPeriod, which reads mSocketClient
        // without an isInitialized check.
        connectSocket() //链接socket

        findViewById<ImageButton>(R.id.ib_back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title)?.setOnClickListener {
        }

        // tv_share_time and tv_more are not labelled here. tv_more gets its text later in
        // highlightPeriod.
        findViewById<TextView>(R.id.tv_minute1).text = "1" + getString(R.string.minute2)
        findViewById<TextView>(R.id.tv_minute5).text = "5" + getString(R.string.minute2)
        findViewById<TextView>(R.id.tv_minute15).text = "15" + getString(R.string.minute2)
        findViewById<TextView>(R.id.tv_minute30).text = "30" + getString(R.string.minute2)
        findViewById<TextView>(R.id.tv_minute60).text = "1" + getString(R.string.hour2)
        updateCollectIcon()

        findViewById<TextView>(R.id.tv_target)?.setOnClickListener {

        }

        //盘口、成交
        findViewById<TextView>(R.id.btn_depth)?.setOnClickListener { selectTab(true) }
        findViewById<TextView>(R.id.btn_new_deal)?.setOnClickListener { selectTab(false) }

        // K线点击选周期
        val time = CoinMarketCache.getKlineScale()
            .subList(0, 5)
        time.add(0, "1min")
        // A single shared holder is passed to every TestMkTabClick, so all tabs read the same
        // list.
        val frames = Ref.ObjectRef<List<String>>()
        frames.element = time
        // This loop also gives tv_more (index 6) a TestMkTabClick, but the setOnClickListener call
        // just below replaces it.
        klineTexts.indices.forEach { index ->
            klineTexts[index].setOnClickListener(TestMkTabClick(this, index, frames))
        }

        // 更多展开
        findViewById<TextView>(R.id.tv_more)?.setOnClickListener(TestMKClickHandler(5, this))
    }



    override fun onResume() {
        super.onResume()
        // Reads CoinListStore again on each resume, so the icon matches the stored liked state.
        updateCollectIcon()
    }

    override fun onDestroy() {
        super.onDestroy()
        // g() runs only if connectSocket has ever assigned the client.
        if (::mSocketClient.isInitialized) mSocketClient.g()
    }

    /**
     * Chooses the icon from isLiked(symbol) and sets the click listener again on every call. The
     * listener always opens HorizonMarketDetailActivity with curTime "30min", whatever the current
     * period.
     */
    private fun updateCollectIcon() {
        findViewById<ImageView>(R.id.iv_collect)?.setImageResource(
            if (CoinListStore.instance.isLiked(symbol)) R.mipmap.icon_like
            else R.mipmap.icon_unlike
        )
        findViewById<ImageView>(R.id.iv_collect)?.setOnClickListener {
            val intent = Intent(context, HorizonMarketDetailActivity::class.java)
            intent.putExtra("curTime", "30min")
            context.startActivity(intent)
        }
    }

    /**
     * Each call closes the client before, builds a new one and replaces mSocketClient. h() is
     * started on its own thread rather than the UI thread.
     */
    private fun connectSocket() {
        // URI throws URISyntaxException if the configured address does not parse.
        val socketAddress =
            ServerAddresses.instance.socketAddress
        val uri = URI(socketAddress)
        // The old client gets g() before the field is overwritten, so no older instance is kept.
        if (::mSocketClient.isInitialized) mSocketClient.g()

        mSocketClient = object : a(uri) {
            // Sends on a separate thread, and only while n() is true: K-line history first, then
            // the ticker. The live K-line subscription is not sent here. It is sent after the
            // history has been applied (see the data branch), so the last() call on klineData in
            // the tick branch finds a non-empty list.
            override fun s(handshake: f?) {
                Thread {
                    if (n()) {
                        //发送请求数据
                        try {
                            //订阅K线数据
                            mSocketClient.u(
                                MarketSubscriptionFactory.KLineRequests.kLineHistory(
                                    symbol,
                                    period
                                ).json
                            )

                            //订阅行情
                            mSocketClient.u(
                                MarketSubscriptionFactory.KLineRequests.ticker(
                                    symbol,
                                    true
                                ).json
                            )
                        } catch (notYetConnectedException: WebsocketNotConnectedException) {
                            notYetConnectedException.printStackTrace()
                        }
                    }
                }.start()
            }

            // The buffer's backing array is passed to CommonUtils.ungzip. Everything after this
            // works on the resulting text.
            override fun r(message: ByteBuffer?) {
                //ping心跳包
                val ping = CommonUtils.ungzip(message?.array())

                if (!ping.isNullOrBlank()) {
                    // Any text containing "ping" is sent back with every occurrence replaced, so
                    // {"ping":12345} goes out as {"pong":12345}. The same text then continues into
                    // the JSON handling below.
                    if (ping.contains("ping")) {
                        val sPing = ping.replace("ping", "pong")
                        mSocketClient.u(sPing)
                    }

                    var resultData: JSONObject? = null
                    try {
                        resultData = JSONObject(ping)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The "data" and "tick" checks are independent, so one message can pass
                    // through both. Under "data", a channel containing "trade" is read as a trade
                    // list, and any other channel is read as K-line history.
                    if (!resultData!!.isNull("data")) {
                        val channel = resultData!!.getString("channel")
                        if (channel.contains("trade")) {
                            this@TestMKActivity.doAsync {
                                // Each array element is converted to a NewTransactionDetail with
                                // Gson. A JSONException stops the loop, and the elements already
                                // parsed are still shown.
                                val list = resultData!!.optJSONArray("data").toString()
                                val data: MutableList<NewTransactionData.NewTransactionDetail> = ArrayList()
                                if (!TextUtils.isEmpty(list)) {
                                    try {
                                        val resultData = JSONArray(list)
                                        for (i in 0 until resultData.length()) {
                                            val json = resultData.get(i).toString()
                                            data.add(
                                                Gson().fromJson<NewTransactionData.NewTransactionDetail>(
                                                    json,
                                                    NewTransactionData.NewTransactionDetail::class.java
                                                )
                                            )
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }

                                }
                                runOnUiThread {
                                    showTrades(data)
                                }
                            }

                            //成交信息
                            sendMessage(MarketSubscriptionFactory.KLineRequests.trade(symbol, true).json)
                        } else {
                            // Parses the original text again on the worker thread, independently
                            // of the resultData used above.
                            this@TestMKActivity.doAsync {
                                val resultData = JSONObject(ping)
                                val listType = object : TypeToken<ArrayList<KLineEntity>>() {

                                }.type
                                val gson = GsonBuilder().setPrettyPrinting().create()
                                // History replaces the whole klineData list rather than merging
                                // into it, on the UI thread, where the live bars change it.
                                val history: ArrayList<KLineEntity> = gson.fromJson(
                                    resultData.getJSONArray("data").toString(),
                                    listType
                                )
                                // The indicator calculation runs on the worker thread, before the
                                // list is handed to the UI thread.
                                KLineCalculator.calculate(history)

                                // Subscribing to live bars only after the history is in place
                                // means a live bar either replaces or extends a populated list.
                                // Each history reply sends a new subscription.
                                runOnUiThread {
                                    klineData = history
                                    adapter.setData(klineData)
                                    findViewById<KLineChartView>(R.id.v_kline).refreshChart()
                                    findViewById<KLineChartView>(R.id.v_kline).notifyDataChanged()
                                    //订阅实时K线
                                    sendMessage(
                                        MarketSubscriptionFactory.KLineRequests.kLine(
                                            symbol,
                                            period,
                                            true
                                        ).json
                                    )
                                }
                            }

                        }
                    }

                    if (!resultData!!.isNull("tick")) {
                        //实时K线
                        if (resultData!!.getString("channel") == MarketSubscriptionFactory.KLineRequests.kLine(
                                symbol,
                                period,
                                true
                            ).channel
                        ) {
                            // The tick fields must be numeric strings, because toBigDecimal throws
                            // NumberFormatException on "" or other text. If the tick id equals the
                            // last bar's id, that bar is replaced in place: with a last id of
                            // 1000, a tick with id 1000 overwrites index lastIndex, while id 1030
                            // is appended as a new bar.
                            runOnUiThread {
                                //是否有一个新的K线生成并更新整个k线
                                val lastData = resultData!!.optJSONObject("tick")

                                val newMarketPoint = KLineEntity()
                                newMarketPoint.id = lastData.optLong("id")
                                newMarketPoint.open = lastData.optString("open").toBigDecimal().toFloat()
                                newMarketPoint.close = lastData.optString("close").toBigDecimal().toFloat()
                                newMarketPoint.high = lastData.optString("high").toBigDecimal().toFloat()
                                newMarketPoint.low = lastData.optString("low").toBigDecimal().toFloat()
                                newMarketPoint.volume = lastData.optString("vol").toBigDecimal().toFloat()

                                java.lang.Long.parseLong(lastData.optLong("id").toString())
                                if (klineData.last().id == lastData.optLong("id")) {
                                    klineData[klineData.lastIndex] = newMarketPoint
                                    // Indicators are recalculated over the whole list after every
                                    // single bar change.
                                    KLineCalculator.calculate(klineData)
                                    adapter.updateItem(klineData.lastIndex, newMarketPoint)
                                } else {
                                    klineData.add(newMarketPoint)
                                    KLineCalculator.calculate(klineData)
                                    // This code is already on the UI thread, and
                                    // Activity.runOnUiThread runs its block immediately in that
                                    // case.
                                    runOnUiThread {
                                        adapter.addData(newMarketPoint)
                                        findViewById<KLineChartView>(R.id.v_kline).refreshChart()
                                        findViewById<KLineChartView>(R.id.v_kline).notifyDataChanged()
                                    }
                                }
                            }
                        }


                        //获取当前币种24H行情
                        if (resultData!!.getString("channel") == MarketSubscriptionFactory.KLineRequests.ticker(
                                symbol,
                                true
                            ).channel
                        ) {
                            // The parsed JSONObject is handed to the runnable as is.
                            runOnUiThread(TickerQuotesUpdateRunnable(this@TestMKActivity, resultData))
                        }


                        //成交信息
                        if (resultData!!.getString("channel") == MarketSubscriptionFactory.KLineRequests.trade(
                                symbol,
                                true
                            ).channel
                        ) {
                            // The whole message is converted back to text and read by Gson as a
                            // NewTransactionData. Only tick.data reaches showTrades.
                            this@TestMKActivity.doAsync {
                                val data = resultData.toString()
                                val newTransactionData = Gson().fromJson(data, NewTransactionData::class.java)
                                if (newTransactionData != null) {
                                    runOnUiThread {
                                        showTrades(newTransactionData.tick.data)
                                    }
                                }
                            }
                        }


                        //买卖盘Socket接口
                        if (resultData!!.getString("channel") == WsLinkBean(
                                "market_$symbol" + "_depth_step" + step,
                                "{\"event\":\"sub\",\"params\":{\"channel\":\"market_" + symbol + "_depth_step" + step + "\",\"cb_id\":\"自定义\",\"asks\":150,\"bids\":150}}"
                            ).channel
                        ) {
                            // Asks and buys are each sorted in descending order by the first
                            // element of each entry, read as a float. For example, entries
                            // starting 1.2, 1.5 and 1.1 become 1.5, 1.2, 1.1. Lists of size 0 or 1
                            // are left as they are.
                            this@TestMKActivity.doAsync {
                                val data = resultData.toString()
                                val transactionData = Gson().fromJson(data, TransactionData::class.java)

                                //对卖盘进行降序排序
                                if (transactionData.tick != null && transactionData.tick.asks != null && transactionData.tick.asks.size > 1) {
                                    transactionData.tick.asks.sortByDescending { it.get(0).asFloat }
                                }

                                //对买盘进行降序排序
                                if (transactionData.tick != null && transactionData.tick.buys != null && transactionData.tick.buys.size > 1) {
                                    transactionData.tick.buys.sortByDescending { it.get(0).asFloat }
                                }

                                runOnUiThread {
                                    showDepth(transactionData)
                                }
                            }
                        }
                    }
                }
            }

            // q, o and p do nothing. No reconnect starts from these callbacks; a new client comes
            // only from setPeriod when n() is false.
            override fun q(reason: String?) {
            }

            override fun o(code: Int, reason: String?, remote: Boolean) {
            }

            override fun p(ex: Exception?) {
            }
        }

        // h() runs on its own thread rather than the UI thread.
        Thread(Runnable {
            mSocketClient.h()
        }).start()

    }

    /**
     * The message is dropped silently if there is no client or n() is false. Each send gets its
     * own thread, so two consecutive calls, such as the three in setPeriod, reach u() in no fixed
     * order.
     */
    fun sendMessage(msg: String) {
        if (::mSocketClient.isInitialized && mSocketClient.n()) {
            Thread { mSocketClient.u(msg) }.start()
        }
    }

    /**
     * The selected button gets the underline drawable and maincolor. The other button loses its
     * drawable and gets market_tab_normal.
     */
    private fun selectTab(type: Boolean) {
        findViewById<TextView>(if (type) R.id.btn_depth else R.id.btn_new_deal)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.svg_market_tab_selected)
        findViewById<TextView>(if (!type) R.id.btn_depth else R.id.btn_new_deal)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        findViewById<TextView>(if (type) R.id.btn_depth else R.id.btn_new_deal)
            .setTextColor(ContextCompat.getColor(this@TestMKActivity, R.color.maincolor))
        findViewById<TextView>(if (!type) R.id.btn_depth else R.id.btn_new_deal)
            .setTextColor(ContextCompat.getColor(this@TestMKActivity, R.color.market_tab_normal))
    }

    private fun showDepth(data: TransactionData) {

    }

    private fun showTrades(list: List<*>) {

    }

    /**
     * A new PopupWindow and adapter are built on every call. The adapter receives the current
     * period, and the list holds the scale entries from index 5 to the end, which are the ones not
     * used by the tabs.
     */
    private fun showScalePopup() {
        scalePopup = PopupWindow(this)
        scalePopup?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true

            val inflate = layoutInflater.inflate(R.layout.market_kline_scale_list, null)
            inflate.findViewById<RecyclerView>(R.id.rv_kline_scale)?.isLayoutFrozen = true
            inflate.findViewById<RecyclerView>(R.id.rv_kline_scale)?.layoutManager =
                LinearLayoutManager(context)
            // Like the tab setup, this needs at least five entries. With nine entries it yields
            // indices 5 to 8, four items.
            val list = CoinMarketCache.getKlineScale().run {
                subList(5, size)
            }
            val adapter = KlineScaleAdapter(list, period)
            inflate.findViewById<RecyclerView>(R.id.rv_kline_scale)?.adapter = adapter

            setContentView(inflate)

            // A tapped row passes its scale string to highlightPeriod, which also closes this
            // popup.
            adapter.setOnItemClickListener { adapter, view, position ->
                highlightPeriod(list[position])
            }
        }
    }

    // 选中K线周期
    private fun highlightPeriod(text: String) {
        // All seven tab texts are reset first, and then tv_more is recoloured, so tv_more ends up
        // highlighted. An unrecognised text still highlights tv_more and closes the popup, but
        // leaves the label, period and date format unchanged. For example, "1day" sets the day
        // label, calls setPeriod("1day") and uses the "yyyy-MM-dd" format.
        klineTexts.forEach {
            it.setTextColor(ContextCompat.getColor(context, R.color.dddddd))
        }
        findViewById<TextView>(R.id.tv_more).setTextColor(ContextCompat.getColor(this, R.color.maincolor))
        findViewById<TextView>(R.id.tv_more)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.svg_market_more_selected, 0)
        scalePopup?.dismiss()
        when (text) {
            "4h" -> {
                findViewById<TextView>(R.id.tv_more).text = "4" + getString(R.string.hour2)
                setPeriod("4h")
                adapter.setDateFormat("MM-dd HH:mm")
            }
            "1day" -> {
                findViewById<TextView>(R.id.tv_more).text = getString(R.string.k_day)
                setPeriod("1day")
                adapter.setDateFormat("yyyy-MM-dd")
            }
            "1week" -> {
                findViewById<TextView>(R.id.tv_more).text = getString(R.string.k_week)
                setPeriod("1week")
                adapter.setDateFormat("yyyy-MM-dd")
            }
            "1month" -> {
                findViewById<TextView>(R.id.tv_more).text = getString(R.string.k_month)
                setPeriod("1month")
                adapter.setDateFormat("yyyy-MM")
            }
            else -> {
            }
        }
    }

    /**
     * These static wrappers let classes outside this one call the private methods on a given
     * instance.
     */
    companion object {
        /** highlightPeriod for the period-list click listener. */
        @JvmStatic
        fun highlightPeriod(activity: TestMKActivity, text: String) = activity.highlightPeriod(text)

        /** selectTab and showScalePopup for the click handler. */
        @JvmStatic
        fun selectTab(activity: TestMKActivity, type: Boolean) = activity.selectTab(type)

        @JvmStatic
        fun showScalePopup(activity: TestMKActivity) = activity.showScalePopup()
    }
}
