/*
 * Shows a full-screen candlestick chart for one trading pair, fed by a WebSocket. onCreate reads
 * the period and the current pair, then wires the chart, the interval row and the indicator radio
 * groups, and observes the shared pair LiveData. onResume opens the socket and onStop closes it
 * and drops the reference. When the socket opens, it subscribes to the ticker and asks for
 * history; the history reply fills klineData on the UI thread and then subscribes to live bars,
 * which a background task merges into klineData under klineLock. Every callback reads coinSymbol
 * and period when it runs, so changing them redirects later requests and channel matching.
 */
package com.garvarex.exchange.new_version.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.click.HorizonMarketScaleClick
import app.click.MarketDetailResetTask
import app.click.MarketTickUpdateTask
import app.common.CommonUtils
import app.market.coin.CoinMarketCache
import app.net.config.ServerAddresses
import app.util.MarketSubscriptionFactory
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.common.config.KLineScaleConfig
import com.garvarex.exchange.new_version.adapter.HKLineScaleAdapter
import com.garvarex.exchange.new_version.kline.data.KLineChartAdapter
import com.garvarex.exchange.new_version.kline.data.KLineDataHelper
import com.garvarex.exchange.new_version.kline.entity.KLineEntity
import com.garvarex.exchange.new_version.kline.view.MainKlineViewStatus
import com.garvarex.exchange.new_version.kline.view.vice.ViceViewStatus
import com.garvarex.exchange.new_version.utils.KLineUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_horizon_contract_market_detail.*
import org.java_websocket.client.WebSocketClient
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.java_websocket.handshake.ServerHandshake
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import unnamed.KLineIndicatorCheckListener
import java.math.BigDecimal
import java.net.URI
import java.nio.ByteBuffer

/**
 * Full-screen landscape K-line of a spot pair (opened from the pair detail): header with the 24 h
 * ticker, interval row and main/vice indicator choices. The pair is the one last picked on the
 * detail page (MarketDetail4Activity.selectedCoinLiveData); the period comes from the "curTime" extra.
 * Shares its layout with the contract landscape screen.
 */
class HorizonMarketDetailActivity : AppCompatActivity() {
    /**
     * Created on first use in onCreate; setData, changeItem and addLastItem keep it in step with
     * klineData and are always called on the UI thread.
     */
    private val adapter by lazy { KLineChartAdapter() }
    /**
     * The current socket. A client whose onOpen finds it is no longer stored here closes itself,
     * so only this one subscribes; null after onStop.
     */
    private var socketClient: WebSocketClient? = null
    /**
     * The merge treats the last element as the newest bar. Each history reply replaces the whole
     * list, and live bars extend it; it is read and written only inside klineLock.
     */
    private var klineData = ArrayList<KLineEntity>()
    /**
     * Guards klineData between the background merge of live bars and the UI-thread swap made by a
     * history reply.
     */
    private val klineLock = Any()

    /** The shown pair's symbol ("btcusdt") and name ("BTC/USDT"). */
    @JvmField var coinSymbol: String = ""
    @JvmField var coinName: String = ""

    /** The K-line period shown ("15min"; "line" for the time line). */
    @JvmField var period: String = KLineUtil.getCurTime4KLine().values.first()

    /** The header's view with [id] (the Java indicator listener and header tasks look views up here). */
    fun findCachedView(id: Int): View? = findViewById(id)
    /**
     * Same lookup as findCachedView under a second name.
     */
    fun findViewCached(id: Int): View? = findViewById(id)

    /** Holds the screen for the header reset task; the pair observer is one. */
    open class ResetOwner(@JvmField val activity: HorizonMarketDetailActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView, so the title removal and
        // full-screen flags come first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_horizon_contract_market_detail)

        // A missing or empty extra keeps the default period, the first value of
        // KLineUtil.getCurTime4KLine().
        intent?.getStringExtra("curTime")?.let { if (it.isNotEmpty()) period = it }
        // Falls back to the cached current pair when the detail page's LiveData holds nothing yet.
        showCoin(MarketDetail4Activity.selectedCoinLiveData.value ?: CoinMarketCache.getInstance().getCurrentCoinMap())

        v_kline?.setAdapter(adapter)
        v_kline?.refreshChart()
        v_kline?.initChartStyle()
        // Only the period "line" passes true, which switches the main chart to line drawing.
        v_kline?.setMainDrawLine(period == "line")

        val scales = KLineScaleConfig.scaleList()
        rv_kline_scale?.setHasFixedSize(true)
        // One grid column per scale keeps every interval in a single row; for example, 8 scales
        // give 8 columns.
        rv_kline_scale?.layoutManager = GridLayoutManager(this, scales.size)
        val scaleAdapter = HKLineScaleAdapter(scales)
        rv_kline_scale?.adapter = scaleAdapter
        rv_kline_scale?.let {
            scaleAdapter.bindToRecyclerView(it)
            @Suppress("UNCHECKED_CAST")
            scaleAdapter.onItemClickListener = HorizonMarketScaleClick(this, scales as ArrayList<Any>)
        }

        // The saved indicator choices are checked before the listeners are set.
        when (KLineUtil.getMainStatus()) {
            MainKlineViewStatus.MA.status -> rb_ma?.isChecked = true
            MainKlineViewStatus.BOLL.status -> rb_boll?.isChecked = true
            MainKlineViewStatus.NONE.status -> rb_hide_main?.isChecked = true
        }
        when (KLineUtil.getViceStatus()) {
            ViceViewStatus.MACD.status -> rb_macd?.isChecked = true
            ViceViewStatus.KDJ.status -> rb_kdj?.isChecked = true
            ViceViewStatus.RSI.status -> rb_rsi?.isChecked = true
            ViceViewStatus.WR.status -> rb_wr?.isChecked = true
            ViceViewStatus.NONE.status -> rb_hide_vice?.isChecked = true
        }
        // The shared listener gets 0 for the main group and 1 for the vice group.
        rg_main?.setOnCheckedChangeListener(KLineIndicatorCheckListener(0, this))
        rg_vice?.setOnCheckedChangeListener(KLineIndicatorCheckListener(1, this))

        // Another pair picked while this screen lives: move the subscriptions, then reset the header.
        MarketDetail4Activity.selectedCoinLiveData.observe(this, object : ResetOwner(this), Observer<CoinMapBean> {
            override fun onChanged(t: CoinMapBean?) {
                // Null values and the pair already shown are ignored, so re-posting the same pair
                // neither resubscribes nor resets the header.
                if (t == null || t.symbol == coinSymbol) return
                val client = socketClient
                if (client != null && client.isOpen) {
                    // While coinSymbol still holds the old pair, its ticker and live-bar
                    // subscriptions are cancelled (false). showCoin then switches coinSymbol, and
                    // the new pair's ticker and history are requested; the history reply
                    // subscribes its live bars.
                    sendSocketMessage(MarketSubscriptionFactory.KLineRequests.createTickRequest(coinSymbol, false).json)
                    sendSocketMessage(MarketSubscriptionFactory.KLineRequests.subscribe(coinSymbol, period, false).json)
                    showCoin(t)
                    sendSocketMessage(MarketSubscriptionFactory.KLineRequests.createTickRequest(coinSymbol, true).json)
                    sendSocketMessage(MarketSubscriptionFactory.KLineRequests.request(coinSymbol, period).json)
                } else {
                    // The new pair is stored before connecting, so the new client's onOpen
                    // subscribes to it.
                    showCoin(t)
                    connectSocket()
                }
                // The header is reset in both branches.
                runOnUiThread(MarketDetailResetTask(this))
            }
        })

        iv_close?.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // isOpen != true also covers the null client left by onStop, so returning to the screen
        // reconnects and resubscribes from scratch.
        if (socketClient?.isOpen != true) connectSocket()
    }

    override fun onStop() {
        super.onStop()
        // With the field cleared, a late onOpen from this client sees it is no longer current and
        // closes.
        socketClient?.let { it.close() }
        socketClient = null
    }

    private fun showCoin(coin: CoinMapBean) {
        coinSymbol = coin.symbol
        coinName = coin.name
    }

    /** Sends when the socket is open; otherwise connects, or reconnects a closed socket, and the open handler subscribes afresh. */
    fun sendSocketMessage(message: String) {
        val client = socketClient
        // The message itself is dropped here; the new client's onOpen sends the ticker and history
        // requests for the current coinSymbol and period instead.
        if (client == null) {
            connectSocket()
        } else if (client.isOpen) {
            try {
                client.send(message)
            } catch (e: WebsocketNotConnectedException) {
                e.printStackTrace()
            }
        } else if (client.isClosed) { // a connecting socket subscribes when it opens; reconnecting it would wait on its close forever
            try {
                client.reconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun connectSocket() {
        // Each call builds a new client and does not close older ones; an older client closes
        // itself in onOpen once socketClient points elsewhere.
        val client = object : WebSocketClient(URI(ServerAddresses.socketAddress)) {
            override fun onOpen(handshakedata: ServerHandshake?) {
                // Stops a superseded client (replaced by a later connectSocket or cleared by
                // onStop) from subscribing alongside the current one.
                if (socketClient !== this) {
                    close()
                    return
                }
                // Uses the pair and period current at open time; live bars are subscribed only
                // after the history reply.
                sendSocketMessage(MarketSubscriptionFactory.KLineRequests.createTickRequest(coinSymbol, true).json)
                sendSocketMessage(MarketSubscriptionFactory.KLineRequests.request(coinSymbol, period).json)
            }

            override fun onMessage(bytes: ByteBuffer?) {
                // Frames arrive as binary and are turned into text here; the text-frame callback
                // below ignores everything.
                val content = CommonUtils.bytesToString(bytes)
                if (content.isNullOrBlank()) return
                // Any frame containing "ping" is a heartbeat and is not parsed further. It is
                // echoed back with "ping" replaced by "pong", so {"ping":123} goes back as
                // {"pong":123}.
                if (content.contains("ping")) {
                    sendSocketMessage(content.replace("ping", "pong"))
                    return
                }
                try {
                    // Malformed JSON or a bad number in a bar only logs, and the socket stays
                    // open.
                    handleMessage(JSONObject(content))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onMessage(message: String?) {}
            override fun onClose(code: Int, reason: String?, remote: Boolean) {}
            override fun onError(ex: Exception?) {}
        }
        // Stored before connecting, so onOpen, which runs on the socket's thread, can recognise
        // itself as current.
        socketClient = client
        // connectBlocking blocks until the handshake ends, so it runs on its own thread.
        Thread { client.connectBlocking() }.start()
    }

    /** A ticker or live bar push ("tick"), or a history reply ("data") after which the live bars are subscribed. */
    private fun handleMessage(json: JSONObject) {
        // A frame may carry both "tick" and "data"; each is handled on its own.
        if (!json.isNull("tick")) {
            val channel = json.optString("channel")
            val tickJson = json.optJSONObject("tick") ?: return
            // Channels are compared with those built for the current coinSymbol and period, so
            // pushes for a pair or period just left match neither branch and are dropped.
            if (channel == MarketSubscriptionFactory.KLineRequests.createTickRequest(coinSymbol, true).channel) {
                val tick = Gson().fromJson(tickJson.toString(), QuotesData.Tick::class.java)
                runOnUiThread(MarketTickUpdateTask(this, tick))
            } else if (channel == MarketSubscriptionFactory.KLineRequests.subscribe(coinSymbol, period, true).channel) {
                val entity = KLineEntity()
                entity.id = tickJson.optLong("id")
                // Prices go from their string form through BigDecimal to float. A missing field
                // gives an empty string, which throws NumberFormatException, and onMessage logs
                // it.
                entity.open = BigDecimal(tickJson.optString("open")).toFloat()
                entity.close = BigDecimal(tickJson.optString("close")).toFloat()
                entity.high = BigDecimal(tickJson.optString("high")).toFloat()
                entity.low = BigDecimal(tickJson.optString("low")).toFloat()
                entity.volume = BigDecimal(tickJson.optString("vol")).toFloat()
                doAsync {
                    // The same bar replaces the last one, a newer bar is appended; bars before history are dropped.
                    synchronized(klineLock) {
                    if (klineData.isEmpty()) return@doAsync
                    val last = klineData.last().id
                    // Example: if the last id is 1700, a push with id 1700 overwrites that bar, id
                    // 1760 is appended, and an id below 1700 is ignored. KLineDataHelper.calculate
                    // runs over the whole list before the adapter sees the bar.
                    if (entity.id == last) {
                        val index = klineData.lastIndex
                        klineData[index] = entity
                        KLineDataHelper.calculate(klineData)
                        // The index is taken inside the lock, so the UI update targets the bar
                        // that was replaced.
                        uiThread { adapter.changeItem(index, entity) }
                    } else if (entity.id > last) {
                        klineData.add(entity)
                        KLineDataHelper.calculate(klineData)
                        uiThread {
                            adapter.addLastItem(entity)
                            v_kline?.refreshChart()
                            v_kline?.finishRefresh()
                        }
                    }
                    }
                }
            }
        }
        if (!json.isNull("data")) {
            // The array is copied out as text on the socket thread, and Gson parses it in the
            // background.
            val array = json.getJSONArray("data").toString()
            doAsync {
                val type = object : TypeToken<ArrayList<KLineEntity>>() {}.type
                // A null parse becomes an empty list, and with an empty list every later live bar
                // is dropped.
                val data: ArrayList<KLineEntity> = Gson().fromJson(array, type) ?: ArrayList()
                KLineDataHelper.calculate(data)
                uiThread {
                    // The swap takes klineLock, so a live-bar merge runs either wholly before it
                    // or wholly after it.
                    synchronized(klineLock) { klineData = data }
                    adapter.setData(data)
                    v_kline?.refreshChart()
                    v_kline?.finishRefresh()
                }
                // Sent from the background thread as soon as the UI update is posted, not after
                // that update has run.
                sendSocketMessage(MarketSubscriptionFactory.KLineRequests.subscribe(coinSymbol, period, true).json)
            }
        }
    }
}
