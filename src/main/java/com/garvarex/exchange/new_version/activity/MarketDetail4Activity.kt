/*
 * Shows a market detail screen for one coin: a K-line chart fed by a websocket, a header of ticker
 * values, a pager for depth and trades, and a side drawer of market lists for picking another
 * coin. onCreate builds the pagers, panels and listeners. onResume posts the coin flag, drops any
 * live client and connects a new one. The client's r override parses each message and updates the
 * chart and views through runOnUiThread. Coin changes arriving through selectedCoinLiveData, and
 * period changes through switchCurTime, send unsubscribe and subscribe requests on that client.
 * currentCoin, curTime and klineData are shared between the socket callbacks and the UI code.
 */
package com.garvarex.exchange.new_version.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lib.utils.BytesUtil
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.bean.coin.CoinMapBean
import app.market.coin.CoinMarketCache
import com.garvarex.exchange.cache.CollectCoinManager
import app.net.config.ServerAddresses
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.adapter.KLineScaleAdapter
import com.garvarex.exchange.new_version.bean.FlagBean
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment
import com.garvarex.exchange.new_version.fragment.CoinMapIntroFragment
import com.garvarex.exchange.new_version.fragment.DealtRecordFragment
import com.garvarex.exchange.new_version.fragment.DepthFragment
import com.garvarex.exchange.new_version.fragment.SearchCoinFragment
import com.garvarex.exchange.new_version.fragment.SearchLikesFragment
import com.garvarex.exchange.new_version.kline.data.KLineChartAdapter
import com.garvarex.exchange.new_version.kline.data.KLineDataHelper
import com.garvarex.exchange.new_version.kline.entity.KLineEntity
import com.garvarex.exchange.new_version.kline.view.MainKlineViewStatus
import com.garvarex.exchange.new_version.kline.view.vice.ViceViewStatus
import com.garvarex.exchange.new_version.utils.ColorUtil
import com.garvarex.exchange.new_version.utils.KLineUtil
import com.garvarex.exchange.new_version.utils.TipsUtil
import com.garvarex.exchange.socket.SocketRequestFactory
import com.garvarex.exchange.ui.adapter.MarketPageAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import com.garvarex.exchange.widget.depth.CUDepthChartView
import com.tencent.mmkv.MMKV

import kotlinx.android.synthetic.main.activity_market_detail4.*

import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import java.math.BigDecimal
import java.net.URI
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashMap

import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.json.JSONObject

import unnamed.KLineIndicatorClickListener

class MarketDetail4Activity : NewBaseActivity() {

    /**
     * Lazily created chart adapter. The same instance is attached to v_kline in onCreate and fed
     * by the socket handler through addData, changeItem and addLastItem.
     */
    private val adapter by lazy { KLineChartAdapter() }

    private val tag = MarketDetail4Activity::class.java.simpleName
    companion object {
        /**
         * Static, so the value outlives each activity instance. The observer in onCreate receives
         * the last value as soon as it becomes active. A coin with a different symbol from
         * currentCoin triggers resubscription; one with the same symbol only refreshes the title
         * and the collect icon.
         */
        val selectedCoinLiveData: MutableLiveData<CoinMapBean> = MutableLiveData()
        fun start(context: Context) {
            context.startActivity(Intent(context, MarketDetail4Activity::class.java))
        }

        /** Switches the chart of [activity] to another period (the interval list calls this). */
        fun switchCurTime(activity: MarketDetail4Activity, time: String) = activity.switchCurTime(time)
    }

    lateinit var context: Context
    /**
     * Stays null until connectSocket runs and is replaced by each later call. Every send first
     * checks n() on it.
     */
    private var socketClient: u2.b.e.a? = null
    private var depthTitles: ArrayList<String> = ArrayList()
    private val depthFragments = ArrayList<Fragment>()
    /**
     * Taken from the cache when the activity object is built and replaced by the
     * selectedCoinLiveData observer. The socket handler reads it for every message to build the
     * channel names it accepts.
     */
    @JvmField var currentCoin: CoinMapBean = CoinMarketCache.getInstance().getCurrentCoinMap()
    /**
     * Replaced as a whole when a history message arrives, then edited by live ticks.
     * KLineDataHelper.calculate runs on the full list after every change so indicator values stay
     * in step with prices.
     */
    var klineData: ArrayList<KLineEntity> = ArrayList()
    /**
     * Starts as the first value of the map from KLineUtil.getCurTime4KLine. It is the period in
     * every kline request and in the channel that live kline messages must match, so changing it
     * also changes which live messages are accepted.
     */
    var curTime = KLineUtil.getCurTime4KLine().values.first()
    private var marketTitles: List<String> = ArrayList()
    private val marketFragments = ArrayList<Fragment>()
    /**
     * Flipped by click actions 5 and 6 and set by dispatchTouchEvent. The touch handler runs on
     * ACTION_DOWN, before the click fires, and that order decides whether a click shows or hides a
     * panel.
     */
    private var panelOpen = false

    private fun sendMessage(msg: String) {
        sendSocketData(msg)
    }

    /**
     * Order matters: the unsubscribe request is built while curTime still holds the old period,
     * then curTime is replaced, then history and a live subscription are requested for the new
     * period. For example, going from "line" to "15min" sends an unsubscribe for line, then
     * history and a subscribe for 15min. An equal period sends nothing. Requests made while the
     * client is not connected are dropped by sendSocketData, not queued.
     */
    private fun switchCurTime(time: String) {
        if (curTime != time) {
            sendSocketData(SocketRequestFactory.klineRequest(currentCoin.symbol, curTime, false).json)
            curTime = time
            sendSocketData(SocketRequestFactory.klineHistoryRequest(currentCoin.symbol, curTime).json)
            sendSocketData(SocketRequestFactory.klineRequest(currentCoin.symbol, curTime, true).json)
        }

    }

    /**
     * The panel currently open, either rv_kline_scale or ly_kline_panel, for dispatchTouchEvent to
     * close on an outside touch. When it is null the Rect stays empty, so any touch counts as
     * outside.
     */
    var showedView: View? = null


    /**
     * Runs on every ACTION_DOWN. A touch outside a visible showedView fades it out over 100 ms,
     * hides it, sets panelOpen to false and restores the label colours. A touch outside when no
     * panel is visible sets panelOpen to true, so the toggle in ActionClickListener then flips it
     * to false and takes the show branch. Tapping a label while its panel is open leaves panelOpen
     * false, so the click flips it to true and takes the hide branch. The event always goes on to
     * super, so children still receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {

            val rect = Rect()
            showedView?.getGlobalVisibleRect(rect)
            if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                if (showedView != null && showedView?.visibility == View.VISIBLE) {
                    // 点击到面板外部时隐藏面板
                    val alpha = AlphaAnimation(1.0F, 0.0F)
                    alpha.duration = 100
                    panelOpen = false
                    showedView?.startAnimation(alpha)
                    showedView?.visibility = View.GONE
                    // 1 means the scale list was open. Any other value, including 0 after a scale
                    // item was picked, restores the indicator label.
                    if (activePanel == 1) {
                        tv_scale?.setLabelBackgroundColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.transparent
                            )
                        )
                        tv_scale?.setTextColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.white_80
                            )
                        )
                    } else {
                        tv_indicator?.setLabelBackgroundColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.transparent
                            )
                        )
                        tv_indicator?.setTextColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.white_80
                            )
                        )
                    }

                } else {
                    panelOpen = true
                }


            }
        }

        return super.dispatchTouchEvent(ev)
    }


    /**
     * Which label to restore when a panel is closed by an outside touch: 0 none, 1 the scale list,
     * 2 the indicator panel. Only dispatchTouchEvent reads it.
     */
    private var activePanel = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_detail4)

        context = this
        // The custom zone title is put first if missing, so market page 0 is always the favourites
        // page. The cast requires getMarketSort to return a mutable list, otherwise add throws.
        marketTitles = CoinMarketCache.getMarketSort()
        if (marketTitles.contains(getString(R.string.market_text_customZone)).not()) {
            (marketTitles as MutableList<String>).add(0, getString(R.string.market_text_customZone))
        }
        "==titles====${depthTitles}"
        // Page 0 gets SearchLikesFragment and every other page a SearchCoinFragment. Each receives
        // its title and index.
        for (i in 0 until marketTitles.size) {
            if (i == 0) {
                marketFragments.add(SearchLikesFragment.newInstance(marketTitles[i], i))
            } else
                marketFragments.add(SearchCoinFragment.newInstance(marketTitles[i], i))
        }
        vp_market?.adapter = MarketPageAdapter(supportFragmentManager, marketTitles, marketFragments)
        vp_market?.currentItem = 0
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still created.
        vp_market?.offscreenPageLimit = 0
        // A run block so that a null vp_market skips the tab wiring and the favourites check
        // through return@run.
        run {
            tl_market?.setViewPager(vp_market ?: return@run)
            vp_market?.addOnPageChangeListener(TabPageListener(this))
            // The favourites map is stored under "like" as a Base64 string of a serialized
            // LinkedHashMap. An empty or missing string yields an empty map. With no favourites,
            // page 1, the first real market, opens instead of the favourites page.
            val likeStr = MMKV.defaultMMKV().decodeString("like", "")
            val objectLike: LinkedHashMap<String, CoinMapBean> = if (TextUtils.isEmpty(likeStr)) {
                LinkedHashMap()
            } else {
                val byte = Base64.decode(likeStr, Base64.DEFAULT)
                val bis = ByteArrayInputStream(byte)
                ObjectInputStream(bis).readObject() as LinkedHashMap<String, CoinMapBean>

            }
            val list = ArrayList(objectLike.values)
            if (list.isEmpty()) {
                vp_market?.currentItem = 1
            }
        }

        depthTitles.add(context.getString(R.string.market_depth))
        depthTitles.add(context.getString(R.string.deal_time_price))
        // The depth and trade fragments get a reference to the pager they live in and empty
        // arguments.
        val depthFragment = DepthFragment().apply {
            viewPager = this@MarketDetail4Activity.vp_depth_dealt
            arguments = Bundle()
        }
        val dealtRecordFragment = DealtRecordFragment().apply {
            viewPager = this@MarketDetail4Activity.vp_depth_dealt
            arguments = Bundle()
        }
        // The part of the pair name before "/", so "BTC/USDT" gives "BTC". A name without "/" is
        // used whole.
        val coinName = currentCoin.name.split("/")[0]
        val coinMapFragment = CoinMapIntroFragment().apply {
            viewPager = this@MarketDetail4Activity.vp_depth_dealt
            val bundle = Bundle()
            bundle.putString("coin_name", coinName)
            arguments = bundle
        }
        // Depth is index 0 and trades index 1. onDestroy relies on these two indices.
        depthFragments.add(depthFragment)
        depthFragments.add(dealtRecordFragment)

        // The intro tab is added as index 2 only when the symbol_profile flag is "1" and the
        // stored JSON list of names contains coinName. An empty stored string leaves the list
        // empty, so no tab is added.
        if (CoinMarketCache.kv.decodeString("symbol_profile") == "1") {
            CoinMarketCache.getInstance()
            var list: java.util.ArrayList<String> = ArrayList()
            val json = CoinMarketCache.kv.decodeString("coinsymbol_introduce_names", "")

            if (!TextUtils.isEmpty(json)) {
                list = Gson().fromJson(json, ArrayList<String>()::class.java)
            }
            if (list.contains(coinName)) {
                depthTitles.add(context.getString(R.string.coin_map_intro))
                depthFragments.add(coinMapFragment)
            }
        }


        // Titles and fragments are built in the same order, so tab i shows fragment i.
        val depthAdapter = MarketPageAdapter(supportFragmentManager, depthTitles, depthFragments)
        vp_depth_dealt?.adapter = depthAdapter
        depthAdapter.notifyDataSetChanged()
        vp_depth_dealt?.setScrollable(false)
        stl_depth_dealt?.let { vp_depth_dealt?.let { it1 -> it.setViewPager(it1) } }
        vp_depth_dealt?.addOnPageChangeListener(DepthPageListener(this))
        // The drawer can't be opened by swiping. Only click action 4 opens it.
        ly_drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // The adapter is attached before the first refreshChart, so later history and tick updates
        // go to the adapter the chart draws from.
        v_kline?.setAdapter(this.adapter)

        v_kline?.refreshChart()
        v_kline?.initChartStyle()
        // ActionClickListener codes: 0 buy, 1 sell, 2 landscape, 3 back, 4 drawer, 5 scale list, 6
        // indicator panel.
        btn_buy?.setOnClickListener(ActionClickListener(0, this))
        btn_sell?.setOnClickListener(ActionClickListener(1, this))
        et_search?.addTextChangedListener(SearchTextWatcher())
        tv_landscape?.setOnClickListener(ActionClickListener(2, this))

        iv_back?.setOnClickListener(ActionClickListener(3, this))

        // For a new symbol: post the flag, reset the header to "--", then swap subscriptions. The
        // unsubscribe uses currentCoin before it is reassigned at the end of this block, and the
        // history request uses the current period. If n() is false, a new connection is made
        // instead. Its s override subscribes using currentCoin, which is updated by then. Live
        // kline messages are matched against currentCoin's channel, so those for the previous coin
        // stop passing that check.
        selectedCoinLiveData.observe(this, Observer<CoinMapBean> { it ->
            if (currentCoin.symbol != it!!.symbol) {
                postCoinFlag(it)
                tv_close_price?.text = "--"
                tv_converted_close_price?.text = "--"
                tv_rose?.text = "--"
                tv_high_price?.text = "--"
                tv_low_price?.text = "--"
                tv_24h_vol?.text = "--"
                if (socketClient != null && socketClient!!.n()) {
                    sendSocketData(SocketRequestFactory.tickerRequest(currentCoin.symbol, false).json)
                    sendSocketData(SocketRequestFactory.tickerRequest(it.symbol, true).json)
                    sendSocketData(SocketRequestFactory.klineHistoryRequest(it.symbol, curTime).json)
                } else {
                    connectSocket()
                }
            }
            currentCoin = it
            updateCollectState()
            tv_coin_map?.text = currentCoin.name
        })

        tv_coin_map?.setOnClickListener(ActionClickListener(4, this))


        // Shows "line" when the first key of the period map is 0, otherwise the period string
        // itself.
        tv_scale?.text =
            if (KLineUtil.getCurTime4KLine().keys.first() == 0) "line" else curTime
        tv_scale?.setOnClickListener(ActionClickListener(5, this))
        tv_indicator?.setOnClickListener(ActionClickListener(6, this))
        btn_buy?.setBackgroundColor(ColorUtil.getTrendColor(true))
        btn_sell?.setBackgroundColor(ColorUtil.getTrendColor(false))
        tv_close_price?.setTextColor(ColorUtil.getTrendColor(true))
        tv_rose?.setTextColor(ColorUtil.getTrendColor(true))
        rv_kline_scale?.isLayoutFrozen = true
        rv_kline_scale?.setHasFixedSize(true)

//      初始化RecyclerView列表：周期
//      0是TimeLine/分时线
        val data = CoinMarketCache.getDefaultKlineScales()
        // Four periods per row.
        val gridLayoutManager = GridLayoutManager(context, 4)
        gridLayoutManager.isAutoMeasureEnabled = false
        rv_kline_scale?.layoutManager = gridLayoutManager
        val scaleAdapter = KLineScaleAdapter(data)
        rv_kline_scale?.adapter = scaleAdapter
        rv_kline_scale?.let {
            scaleAdapter.bindToRecyclerView(it)
            // Draws the main chart as a plain line when the stored scale key is 0, the time-line
            // entry.
            v_kline?.setMainDrawLine(KLineUtil.getCurScaleKey() == 0)

            // The "TimeLine" entry maps to the period "line", and every other entry is passed as
            // its own period string. The list is then hidden, and showedView and activePanel are
            // cleared so dispatchTouchEvent no longer tracks it. The label shows the new curTime,
            // which is unchanged if the same period was picked.
            scaleAdapter.setOnItemClickListener { adapter, view, position ->
                if (data[position] == "TimeLine") {
                    showedView = null
                    activePanel = 0
                    switchCurTime("line")
                } else {
                    switchCurTime(data[position])
                }
                showedView = null
                activePanel = 0
                rv_kline_scale?.visibility = View.GONE
                tv_scale?.text = curTime
                tv_scale?.setLabelBackgroundColor(
                    ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.transparent)
                )
                tv_scale?.setTextColor(
                    ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.white_80)
                )
            }
        }

        "======curCoinMapName:${CoinMarketCache.getInstance().getCurrentCoinMap()}======"


        // Restores the main indicator choice. A status that matches none of the branches leaves
        // every button in its layout state.
        val status = KLineUtil.getMainStatus()
        if (status == MainKlineViewStatus.MA.status) {
            rb_ma?.setLabelEnable(true)
            rb_hide_main?.isChecked = false
        } else if (status == MainKlineViewStatus.BOLL.status) {
            rb_boll?.setLabelEnable(true)
            rb_hide_main?.isChecked = false
        } else if (status == MainKlineViewStatus.NONE.status) {
            rb_hide_main?.isChecked = true
        }
        // Same restore for the sub-chart indicator, covering MACD, KDJ, RSI, WR or none.
        val status2 = KLineUtil.getViceStatus()
        if (status2 == ViceViewStatus.MACD.status) {
            rb_macd?.setLabelEnable(true)
            rb_hide_vice?.isChecked = false
        } else if (status2 == ViceViewStatus.KDJ.status) {
            rb_kdj?.setLabelEnable(true)
            rb_hide_vice?.isChecked = false
        } else if (status2 == ViceViewStatus.RSI.status) {
            rb_rsi?.setLabelEnable(true)
            rb_hide_vice?.isChecked = false
        } else if (status2 == ViceViewStatus.WR.status) {
            rb_wr?.setLabelEnable(true)
            rb_hide_vice?.isChecked = false
        } else if (status2 == ViceViewStatus.NONE.status) {
            rb_hide_vice?.isChecked = true
        }

        // Each indicator button gets its own code, 0 to 7 in this order, plus this activity.
        rb_ma.setOnClickListener(KLineIndicatorClickListener(0, this))
        rb_boll.setOnClickListener(KLineIndicatorClickListener(1, this))
        rb_hide_main.setOnClickListener(KLineIndicatorClickListener(2, this))
        rb_macd?.setOnClickListener(KLineIndicatorClickListener(3, this))
        rb_kdj?.setOnClickListener(KLineIndicatorClickListener(4, this))
        rb_wr?.setOnClickListener(KLineIndicatorClickListener(5, this))
        rb_rsi.setOnClickListener(KLineIndicatorClickListener(6, this))
        rb_hide_vice?.setOnClickListener(KLineIndicatorClickListener(7, this))


    }

    /**
     * Calls g() only if a client exists and n() is true. Then it calls onStop directly on the
     * depth and trade fragments at indices 0 and 1, which onCreate always adds.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (socketClient != null) {
            if (socketClient!!.n()) {
                socketClient!!.g()
            }
        }
        depthFragments[0].onStop()
        depthFragments[1].onStop()
    }

    /**
     * The flag is posted first so DepthFragment has the current coin. Any live client gets g()
     * before connectSocket builds a new client object, so every resume starts from a fresh client.
     */
    override fun onResume() {
        super.onResume()
        postCoinFlag(currentCoin)
        socketClient?.let { if (it.n()) it.g() }
        connectSocket()
        updateCollectState()
    }

    /**
     * Sets the icon from the stored collect state, then installs a listener that toggles
     * membership through CollectCoinManager, shows a tip and swaps the icon. The listener reads
     * currentCoin when tapped, so it follows later coin changes.
     */
    private fun updateCollectState() {
        ib_collect?.setImageResource(if (CollectCoinManager.instance.isCollected(currentCoin.symbol))
            R.mipmap.ic_home_n else R.mipmap.ic_home_p)
        ib_collect?.setOnClickListener {
            if (CollectCoinManager.instance.isCollected(currentCoin.symbol)) {
                CollectCoinManager.instance.removeCollect(
                    currentCoin.symbol, true
                )
                TipsUtil.showTips(window?.decorView?.rootView, getString(R.string.remove_success), false)
                ib_collect?.setImageResource(R.mipmap.ic_home_p)
            } else {
                CollectCoinManager.instance.addCollect(
                    currentCoin.symbol, true
                )
                TipsUtil.showTips(window?.decorView?.rootView, getString(R.string.add_success), true)
                ib_collect?.setImageResource(R.mipmap.ic_home_n)
            }
        }
    }

    /**
     * Builds an anonymous subclass aimed at ServerAddresses.SOCKET_URL, stores it in socketClient,
     * then calls h() on it. An earlier client is not touched here.
     */
    private fun connectSocket() {
        socketClient = object : u2.b.e.a(
                URI(
                    ServerAddresses.SOCKET_URL
                )
            ) {

                // A null buffer is ignored. Text containing "ping" is echoed back with every
                // "ping" replaced by "pong", so {"ping":5} is answered with {"pong":5}. Any other
                // text is parsed as JSON, and a parse or handling exception is printed and the
                // message dropped.
                override fun r(buffer: ByteBuffer?) {
                    if (buffer == null) {
                        return
                    }
                    val message = BytesUtil.bytesToString(buffer.array())
                    if (!message.isNullOrBlank()) {
                        if (message.contains("ping")) {
                            val pong = message.replace("ping", "pong")
                            sendMessage(pong)
                        } else {
                            try {
                                val json = JSONObject(message)
                                // A "tick" field marks a live push. Its channel is compared with
                                // the one built for currentCoin and curTime, so only the shown
                                // coin and period get through.
                                val isRealTime = !json.isNull("tick")
                                if (isRealTime) {
                                    if (json.getString("channel") == SocketRequestFactory.tickerRequest(
                                            currentCoin.symbol,
                                            true
                                        ).channel
                                    ) {
                                        // Posts the latest close with the coin's cached price for
                                        // the depth chart. The text views are updated on the UI
                                        // thread by TickViewUpdater.
                                        val s = json.optJSONObject("tick").toString()
                                        val quotesLocal = Gson().fromJson(s, QuotesData.Tick::class.java)
                                        CUDepthChartView.priceLiveData.postValue(
                                            listOf(
                                                quotesLocal.close,
                                                currentCoin.price.toString()
                                            )
                                        )
                                        this@MarketDetail4Activity.runOnUiThread(TickViewUpdater(this@MarketDetail4Activity, quotesLocal))
                                    }
                                    if (json.getString("channel") == SocketRequestFactory.klineRequest(
                                            currentCoin.symbol,
                                            curTime,
                                            true
                                        ).channel
                                    ) {
                                        "=======最新K线：========$json"
                                        // Parsing runs on the main thread. Each price is read
                                        // from its string through BigDecimal before being narrowed
                                        // to Float.
                                        this@MarketDetail4Activity.runOnUiThread {
                                            val entity = KLineEntity()
                                            val tickJson = json.optJSONObject("tick")
                                            entity.id = tickJson.optLong("id")
                                            entity.open = BigDecimal(tickJson.optString("open")).toFloat()
                                            entity.close = BigDecimal(tickJson.optString("close")).toFloat()
                                            entity.high = BigDecimal(tickJson.optString("high")).toFloat()
                                            entity.low = BigDecimal(tickJson.optString("low")).toFloat()
                                            entity.volume = BigDecimal(tickJson.optString("vol")).toFloat()
                                            try {
                                                // 同一根K线则替换最后一条，否则追加
                                                if (klineData.last().id == tickJson.optLong("id")) {
                                                    klineData[klineData.lastIndex] = entity
                                                    KLineDataHelper.calculate(klineData)
                                                    adapter.changeItem(klineData.lastIndex, entity)
                                                } else {
                                                    klineData.add(entity)
                                                    KLineDataHelper.calculate(klineData)
                                                    // This code already runs on the UI thread, so
                                                    // runOnUiThread runs the Runnable at once.
                                                    this@MarketDetail4Activity.runOnUiThread(Runnable {
                                                        adapter.addLastItem(entity)
                                                        v_kline?.refreshChart()
                                                        v_kline?.finishRefresh()
                                                    })
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }
                                // Any message with a "data" field is treated as history, with no
                                // channel check. It replaces klineData, recomputes indicators and
                                // redraws. Only then is the live kline subscription sent, so later
                                // ticks find a last candle to compare ids with.
                                if (!json.isNull("data")) {
                                    "====历史K线：$json"
                                    this@MarketDetail4Activity.runOnUiThread {
                                        // The message is parsed again inside this block,
                                        // separately from the outer json.
                                        val json = JSONObject(message)
                                        val type = object : TypeToken<ArrayList<KLineEntity>>() {}.type
                                        val gson = GsonBuilder().setPrettyPrinting().create()
                                        klineData = gson.fromJson(json.getJSONArray("data").toString(), type)
                                        KLineDataHelper.calculate(klineData)
                                        adapter.addData(klineData)
                                        v_kline?.refreshChart()
                                        v_kline?.finishRefresh()
                                        sendSocketData(SocketRequestFactory.klineRequest(currentCoin.symbol, curTime, true).json)
                                    }
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // Sends the ticker subscription and a history request for the current coin and
                // period. The history reply then makes r send the live kline subscription.
                override fun s(handshakedata: u2.b.i.f?) {
                    try {
                        sendSocketData(SocketRequestFactory.tickerRequest(currentCoin.symbol, true).json)
                        sendSocketData(SocketRequestFactory.klineHistoryRequest(currentCoin.symbol, curTime).json)

                    } catch (e: WebsocketNotConnectedException) {
                        e.printStackTrace()
                    }

                }

                // These three overrides are empty, so those callbacks do nothing in this activity.
                override fun o(code: Int, reason: String?, remote: Boolean) {}
                override fun p(ex: Exception?) {}
                override fun q(message: String?) {}
            }
        socketClient!!.h()

    }

    /**
     * With no client, it connects and this message is lost. With a client whose n() is false, it
     * calls l() and the message is also lost. Only when n() is true is the text passed to u(), and
     * a not-connected exception there is printed.
     */
    private fun sendSocketData(data: String) {
        if (socketClient != null) {
            if (socketClient!!.n()) {
                try {
                    socketClient!!.u(data)
                } catch (e: WebsocketNotConnectedException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    socketClient!!.l()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            connectSocket()
        }
    }

    /**
     * Splits the pair name into base and quote, so "BTC/USDT" gives "BTC" and "USDT". A name
     * without "/" makes index 1 throw. setValue must run on the main thread, and both callers,
     * onResume and the coin observer, do.
     */
    private fun postCoinFlag(coinMapBean: CoinMapBean) {
        FlagBean(
            false,
            coinMapBean.symbol,
            coinMapBean.name.split("/")[0],
            coinMapBean.name.split("/")[1],
            coinMapBean.price,
            coinMapBean.volume
        ).apply {
            DepthFragment.flagLiveData.setValue(this)
        }

    }

    /**
     * Records the selected page index in that market fragment's arguments under "cur_index", if it
     * has arguments.
     */
    private class TabPageListener(private val activity: MarketDetail4Activity) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            activity.vp_market?.currentItem = position
            activity.marketFragments[position].arguments?.putInt("cur_index", position)


        }

    }

    /**
     * Passes the selected depth or trade page position to vp_depth_dealt.
     */
    private class DepthPageListener(private val activity: MarketDetail4Activity) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            activity.vp_depth_dealt?.setMeasurePosition(position)
        }

    }

    override fun getStatusBarColorRes() = R.color.home_title
    /**
     * The host is typed Any and cast in each branch, so it must be a MarketDetail4Activity. Every
     * listener built in onCreate passes this activity.
     */
    private class ActionClickListener(private val action: Int, private val host: Any) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                // Buy (0) and sell (1) post tab index 2, a trade type and the current coin for
                // MainActivity and CVCTradeFragment, then close this screen.
                0 -> {
                    MainActivity.tabIndexLiveData.postValue(2)
                    CVCTradeFragment.tradeTypeLiveData.postValue(0)
                    CVCTradeFragment.coinMapLiveData.postValue((host as MarketDetail4Activity).currentCoin)
                    host.finish()
                }
                1 -> {
                    MainActivity.tabIndexLiveData.postValue(2)
                    CVCTradeFragment.tradeTypeLiveData.postValue(1)
                    CVCTradeFragment.coinMapLiveData.postValue((host as MarketDetail4Activity).currentCoin)
                    host.finish()
                }
                // Opens the landscape chart with the period fixed at "15min", whatever curTime is.
                2 -> (host as MarketDetail4Activity).apply {
                    val intent = Intent(context, HorizonMarketDetailActivity::class.java)
                    intent.putExtra("curTime", "15min")
                    context.startActivity(intent)
                }
                3 -> (host as MarketDetail4Activity).finish()
                4 -> (host as MarketDetail4Activity).apply {
                    ly_drawer?.openDrawer(GravityCompat.START)
                }
                // Toggles panelOpen first. A true result hides the scale list and dims the label;
                // a false result shows the list, registers it as showedView with activePanel 1 and
                // highlights the label. dispatchTouchEvent has already adjusted panelOpen for this
                // tap.
                5 -> (host as MarketDetail4Activity).let {
                    it.panelOpen = !it.panelOpen
                    if (it.panelOpen) {
                        it.rv_kline_scale?.visibility = View.GONE
                        it.tv_scale?.setLabelBackgroundColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.transparent
                            )
                        )
                        it.tv_scale?.setTextColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.white_80
                            )
                        )
                    } else {

                        it.rv_kline_scale?.visibility = View.VISIBLE
                        it.showedView = it.rv_kline_scale
                        it.activePanel = 1
                        it.tv_scale?.setLabelBackgroundColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.white_20
                            )
                        )
                        it.tv_scale?.setTextColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.white_100
                            )
                        )

                    }
                }
                // Same toggle as action 5, but for the indicator panel with activePanel 2.
                6 -> (host as MarketDetail4Activity).let {
                    it.panelOpen = !it.panelOpen
                    if (it.panelOpen) {
                        it.ly_kline_panel?.visibility = View.GONE
                        it.tv_indicator?.setLabelBackgroundColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.transparent
                            )
                        )
                        it.tv_indicator?.setTextColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.white_80
                            )
                        )
                    } else {
                        it.ly_kline_panel?.visibility = View.VISIBLE
                        it.showedView = it.ly_kline_panel
                        it.activePanel = 2
                        it.tv_indicator?.setLabelBackgroundColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.white_20
                            )
                        )
                        it.tv_indicator?.setTextColor(
                            ContextCompat.getColor(
                                MalFinanceApp.getAppContext(),
                                R.color.white_100
                            )
                        )
                    }
                }

            }
        }
    }

    /**
     * Every text change posts the whole query to MainActivity.searchKeyLiveData. postValue can
     * merge quick successive edits, so observers may only see the latest text.
     */
    private class SearchTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val coinName = s.toString()
            MainActivity.searchKeyLiveData.postValue(coinName)
        }
    }


}
