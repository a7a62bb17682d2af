/*
 * A full-screen screen that draws one contract's K-line chart and quote header from a WebSocket
 * feed. When the socket opens it requests history and subscribes to quote ticks. The history reply
 * ("data") replaces klineData, recomputes indicators, loads the chart and then subscribes to live
 * bars. Messages carrying "tick" either update the header or merge a live bar into the last one.
 * klineData is shared by the background workers under klineLock. The contract LiveData observer
 * switches subscriptions and sets contractCode, which every request and channel match reads.
 * onStop closes the socket and onRestart reconnects it.
 */
package com.garvarex.exchange.new_version.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.QuotesData
import app.market.coin.AmountFormatter
import com.garvarex.exchange.common.config.KLineScaleConfig
import app.contract.bean.ContractBean
import app.net.config.ServerAddresses
import com.garvarex.exchange.new_version.adapter.HKLineScaleAdapter
import app.click.ContractPriceResetTask
import app.click.ContractTickUpdateTask
import app.click.HorizonContractScaleClick
import com.garvarex.exchange.new_version.kline.data.KLineCalculator
import com.garvarex.exchange.new_version.kline.data.KLineChartAdapter
import com.garvarex.exchange.new_version.kline.entity.KLineEntity
import com.garvarex.exchange.new_version.kline.view.MainKlineViewStatus
import com.garvarex.exchange.new_version.kline.view.vice.ViceViewStatus
import com.garvarex.exchange.new_version.utils.KLineUtil
import app.util.KLineRequests
import app.common.CommonUtils
import kotlinx.android.synthetic.main.activity_horizon_contract_market_detail.*
import org.java_websocket.client.WebSocketClient
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.java_websocket.handshake.ServerHandshake
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import unnamed.KLineIndicatorListener
import java.math.BigDecimal
import java.net.URI
import java.nio.ByteBuffer

class HorizonContractMarketDetailActivity : AppCompatActivity() {
    private val tag = HorizonContractMarketDetailActivity::class.java.simpleName

    lateinit var context: Context
    private lateinit var socketClient: WebSocketClient
    /**
     * The first value of the map from KLineUtil.getCurTime4KLine(); it is used for the history
     * request, the live bar subscription and the channel match on incoming bars.
     */
    var defaultPeriod = KLineUtil.getCurTime4KLine().values.first()
    /**
     * Replaced as a whole by each history reply and extended or overwritten by live bars; both
     * background paths change it only while holding klineLock.
     */
    var klineData = ArrayList<KLineEntity>()
    private val klineLock = Any()
    private val adapter by lazy {
        KLineChartAdapter()
    }

    /**
     * Holds the previously shown contract, so the observer can unsubscribe its tick channel before
     * switching to the new one.
     */
    @JvmField var contract: ContractBean? = AmountFormatter.ContractFactory.create("")
    /**
     * The lower-case symbol used in every request and channel comparison; it stays empty until the
     * contract observer first fires.
     */
    var contractCode: String = ""

    /**
     * Each call builds a new client and replaces the stored reference. connectBlocking waits for
     * the handshake, so it runs on its own thread instead of the main thread.
     */
    private fun connectSocket() {
        val socketAddress = ServerAddresses.contractSocketAddress
        val uri = URI(socketAddress)
        socketClient = object : WebSocketClient(uri) {
            // Only history and quote ticks are requested here; the live bar subscription waits
            // until the history reply has filled klineData.
            override fun onOpen(handshakedata: ServerHandshake?) {
                sendMessage(
                    KLineRequests.historyRequest(
                        contractCode,
                        defaultPeriod
                    ).json
                )
                sendMessage(KLineRequests.tickRequest(contractCode, true).json)
            }

            // Only binary frames are handled; the String overload below is empty.
            override fun onMessage(bytes: ByteBuffer?) {
                val content = CommonUtils.bytesToString(bytes?.array())
                if (content.isNullOrBlank())
                    return
                // heartbeat: the ping is echoed back as pong
                if (content.contains("ping")) {
                    val pong = content.replace("ping", "pong")
                    sendPong(this@HorizonContractMarketDetailActivity, pong)
                }
                // A ping frame still goes on to JSON parsing, and without "tick" or "data" keys
                // nothing further happens.
                val context = this@HorizonContractMarketDetailActivity
                try {
                    val jsonObject = JSONObject(content)
                    if (!jsonObject.isNull("tick")) {
                        // Quote ticks and live bars both arrive under "tick" and are told apart by
                        // channel. The channel names are rebuilt from the current contractCode, so
                        // frames for a previous contract match neither branch.
                        if (jsonObject.getString("channel") ==
                            KLineRequests.tickRequest(contractCode, true).channel
                        ) {
                            val tick = jsonObject.optJSONObject("tick").toString()
                            val data = Gson().fromJson(tick, QuotesData.Tick::class.java)
                            runOnUiThread(ContractTickUpdateTask(context, data))
                        }
                        if (jsonObject.getString("channel") ==
                            KLineRequests.klineRequest(contractCode, defaultPeriod, true).channel
                        ) {
                            context.doAsync {
                                val kline = KLineEntity()
                                val tick = jsonObject.optJSONObject("tick")
                                val id = tick.optLong("id")

                                kline.id = id
                                kline.open = BigDecimal(tick.optString("open")).toFloat()
                                kline.close = BigDecimal(tick.optString("close")).toFloat()
                                kline.high = BigDecimal(tick.optString("high")).toFloat()
                                kline.low = BigDecimal(tick.optString("low")).toFloat()
                                kline.vol = BigDecimal(tick.optString("vol")).toFloat()
                                synchronized(klineLock) {
                                try {
                                    // Long.compareTo yields -1, 0 or 1. Example: with a last bar
                                    // id of 1000, a tick with id 1000 replaces that bar and one
                                    // with id 1060 appends a new bar. When klineData is still
                                    // empty, last() throws, the catch below takes it, and the tick
                                    // is dropped.
                                    when (id.compareTo(klineData.last().id)) {
                                        -1 -> {
                                            // older than the last bar: ignored
                                        }
                                        0 -> {
                                            // Same-bar update: indicators are recomputed over the
                                            // whole list and only that adapter entry is changed,
                                            // with no chart reload.
                                            klineData[klineData.lastIndex] = kline
                                            KLineCalculator.calculate(klineData)
                                            adapter.setEntity(klineData.lastIndex, kline)
                                        }
                                        1 -> {
                                            // A new bar is added and the indicators recomputed.
                                            // The adapter append and the chart refresh are posted
                                            // to the main thread.
                                            klineData.add(kline)
                                            KLineCalculator.calculate(klineData)
                                            runOnUiThread {
                                                adapter.addEntity(kline)
                                                v_kline?.refresh()
                                                v_kline?.reload()
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                }
                            }
                        }
                    }
                    // The history reply is recognised by its "data" key; the raw content is parsed
                    // again inside the worker.
                    if (!jsonObject.isNull("data")) {
                        context.doAsync {
                            val data = JSONObject(content)
                            val type = object : TypeToken<ArrayList<KLineEntity>>() {}.type
                            synchronized(klineLock) {
                            // A new list is assigned instead of filling the old one in place, and
                            // setData then hands that list to the adapter.
                            klineData = GsonBuilder().setPrettyPrinting().create()
                                .fromJson(data.getJSONArray("data").toString(), type)
                            KLineCalculator.calculate(klineData)
                            }
                            uiThread {
                                adapter.setData(klineData)
                                v_kline?.refresh()
                                v_kline?.reload()
                            }
                            // Subscribing to live bars only after the history is loaded means the
                            // first live tick finds a last bar to compare ids with.
                            sendMessage(
                                KLineRequests.klineRequest(
                                    contractCode,
                                    defaultPeriod,
                                    true
                                ).json
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onMessage(message: String?) {
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
            }

            override fun onError(ex: Exception?) {
            }
        }
        Thread {
            socketClient.connectBlocking()
        }.start()
    }

    /**
     * There are three cases. With no client yet, it connects, and onOpen sends its own requests.
     * With a closed client, it reconnects. With an open client, it sends. In the first two cases
     * the given message itself is not sent.
     */
    fun sendMessage(message: String) {
        if (::socketClient.isInitialized) {
            if (socketClient.isOpen) {
                try {
                    socketClient.send(message)
                } catch (n: WebsocketNotConnectedException) {
                    n.printStackTrace()
                }
            } else {
                try {
                    socketClient.reconnect()
                } catch (re: Exception) {
                    re.printStackTrace()
                }
            }
        } else {
            connectSocket()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE); //去掉Activity上面的标题栏
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        this.context = this

        setContentView(R.layout.activity_horizon_contract_market_detail)

        // The adapter is attached while still empty; the history reply later fills it through
        // setData.
        v_kline?.setAdapter(adapter)
        v_kline?.refresh()
        v_kline?.initialize()

        rv_kline_scale?.run {
            setLayoutFrozen(true)
            setHasFixedSize(true)
        }
        // The span count equals the number of scales, so every scale entry sits in a single row;
        // with 6 scales there are 6 columns.
        val scales = KLineScaleConfig.scaleList()
        val spanCount = scales.size
        val manager = GridLayoutManager(context, spanCount).apply {
            isAutoMeasureEnabled = false
        }
        rv_kline_scale?.layoutManager = manager
        val scaleAdapter = HKLineScaleAdapter(scales).also {
            rv_kline_scale?.adapter = it
        }
        rv_kline_scale?.let {
            scaleAdapter.bindToRecyclerView(it)
            // The main chart draws as a line only when KLineUtil.drawLineType() returns 0.
            v_kline?.setMainDrawLine(KLineUtil.drawLineType() == 0)
            scaleAdapter.onItemClickListener =
                HorizonContractScaleClick(this, scales)
        }

        val mainStatus = KLineUtil.mainViewStatus()
        when (mainStatus) {
            MainKlineViewStatus.MA.status -> {
            }
            MainKlineViewStatus.BOLL.status -> {
            }
            MainKlineViewStatus.NONE.status -> {
            }
        }

        val viceStatus = KLineUtil.viceViewStatus()
        when (viceStatus) {
            ViceViewStatus.MACD.status -> {
            }
            ViceViewStatus.KDJ.status -> {
            }
            ViceViewStatus.RSI.status -> {
            }
            ViceViewStatus.WR.status -> {
            }
            ViceViewStatus.NONE.status -> {
            }
        }

        // The listeners get 0 for the main indicator group and 1 for the sub-chart group.
        rg_main?.setOnCheckedChangeListener(KLineIndicatorListener(0, this))
        rg_vice?.setOnCheckedChangeListener(KLineIndicatorListener(1, this))

        // With an open socket, a contract change unsubscribes the old tick channel, subscribes the
        // new one and requests the new history. That history reply then subscribes the new live
        // bars. Otherwise it starts a new connection, whose onOpen uses contractCode as set by
        // then.
        ContractMarketDetailActivity.contractLiveData.observe(this, object : ResetOwner(this), Observer<ContractBean?> {
            override fun onChanged(t: ContractBean?) {
                if (this@HorizonContractMarketDetailActivity::socketClient.isInitialized && socketClient.isOpen) {
                    sendMessage(
                        KLineRequests.tickRequest(
                            contract?.symbol.toString().toLowerCase(), false
                        ).json
                    )
                    sendMessage(
                        KLineRequests.tickRequest(
                            t?.symbol.toString().toLowerCase(), true
                        ).json
                    )
                    sendMessage(
                        KLineRequests.historyRequest(
                            t?.symbol.toString().toLowerCase(), defaultPeriod
                        ).json
                    )
                } else {
                    connectSocket()
                }
                // t!! throws if the LiveData delivers null.
                contract = t!!
                contractCode = t.symbol?.toLowerCase() ?: ""
                // The header reset is posted to the UI thread after contract and contractCode are
                // updated, so it reads the new contract.
                runOnUiThread(ContractPriceResetTask(this))
            }
        })

        iv_close?.setOnClickListener {
            finish()
        }
    }

    /**
     * The socket is closed when the screen leaves the foreground, so no ticks are processed while
     * it is hidden.
     */
    override fun onStop() {
        super.onStop()
        if (::socketClient.isInitialized) {
            if (socketClient.isOpen)
                socketClient.close()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reconnecting runs off the main thread. A successful reopen fires onOpen again, which
        // re-requests history and ticks for the current contractCode.
        if (::socketClient.isInitialized && !socketClient.isOpen) {
            Thread {
                try {
                    socketClient.reconnect()
                } catch (re: Exception) {
                    re.printStackTrace()
                }
            }.start()
        }
    }

    /** The header's view with [id] (the Java header tasks look views up through it). */
    fun findViewCached(id: Int): View? = findViewById(id)

    /** Holds the screen for the header reset task; the contract observer is one. */
    open class ResetOwner(@JvmField val activity: HorizonContractMarketDetailActivity)

    companion object {
        // The pong goes through sendMessage, so if the socket is closed a reconnect is started and
        // the pong is not sent.
        private fun sendPong(
            context: HorizonContractMarketDetailActivity,
            pong: String
        ) {
            context.sendMessage(pong)
        }
    }
}
