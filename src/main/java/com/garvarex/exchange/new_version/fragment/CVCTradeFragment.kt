/*
 * Runs a spot trading screen with a buy/sell segment tab, one of two order-book layouts
 * (horizontal or vertical, picked by a stored preference) and a list of open orders. Each time the
 * fragment becomes visible it opens a new websocket client, loads open orders through ApiManager
 * and starts a 5-second interval for LoginDepthSubscriber; on unload it stops the interval and
 * closes the socket. Other screens steer it through companion live data: tabLive picks the side,
 * depthChangeLive the depth step and coinMapLive the pair. Their observers, registered in
 * onActivityCreated, update the tab and price field and swap socket channels with unsub/sub
 * messages. The companion depthStep holds the step of the depth channel now subscribed, so every
 * unsub message must be built from it before it is overwritten.
 */
package com.garvarex.exchange.new_version.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.TransactionData
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.bean.kline.WsLinkBean
import com.garvarex.exchange.bean.trade.EntrustBean
import com.garvarex.exchange.bean.trade.Order
import com.garvarex.exchange.new_version.activity.CurrentEntrustActivity
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity
import com.garvarex.exchange.new_version.adapter.CurrentEntrustAdapter
import com.garvarex.exchange.new_version.view.depth.HorizontalDepthLayout
import com.garvarex.exchange.new_version.view.depth.TradeView
import com.garvarex.exchange.new_version.view.depth.VerticalDepthLayout
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import app.api.ApiManager
import app.leverage.ColorResolver
import app.leverage.SnackbarHelper
import app.market.coin.CoinMarketCache
import app.market.coin.LoginManager
import app.net.config.ServerAddresses
import app.network.gson.BaseObserver
import app.trade.listener.AvailableBalanceObserver
import app.trade.listener.CVCTradeSocketClient
import app.trade.listener.CancelOrderCallback
import app.trade.listener.CoinMapRefresher
import app.trade.listener.LoginDepthSubscriber
import app.trade.listener.OrderChildClickListener
import app.util.MarketSubscriptionFactory
import app.common.util.StatusBarHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.java_websocket.client.WebSocketClient
import org.java_websocket.exceptions.WebsocketNotConnectedException
import java.net.URI
import java.util.concurrent.TimeUnit

class CVCTradeFragment : LazyLoadBaseFragment() {

    /**
     * Built anew on every onLazyVisible; code that reads it first checks isInitialized, because
     * lateinit access before the first show would throw.
     */
    lateinit var socketClient: WebSocketClient
    /**
     * Starts as the cache's current pair and is replaced only by the coinMapLive observer; channel
     * names, the order request and the tick channel filter all read its symbol.
     */
    @JvmField var coinMap: CoinMapBean = CoinMarketCache.lookup.getInstance().getCurrentCoinMap()
    /**
     * Backing list of the adapter; a successful load clears and refills this same instance rather
     * than swapping it.
     */
    val orderList: MutableList<Order> = ArrayList()
    /** The open-order rows the list shows (the same list as orderList). */
    val entrustList: MutableList<Order> get() = orderList
    @JvmField val entrustAdapter = CurrentEntrustAdapter(orderList)
    /**
     * 0 is buy and 1 is sell; only TabDepthObserver kind 0 sets it, and updateDepthColors reads it
     * to pick the colour.
     */
    var tradeSide = 0

    /** The price field of the order form that shows: each depth layout holds one, and the hidden one comes first. */
    val shownPriceField: EditText?
        get() = listOf(R.id.v_horizontal_depth, R.id.v_vertical_depth).mapNotNull { view?.findViewById<View>(it) }
            .firstOrNull { it.visibility == View.VISIBLE }?.findViewById(R.id.et_price)

    /**
     * Holds the polling interval; onLazyUnload calls clear rather than dispose so the same
     * container can take a new interval, and the login observer uses its size to tell whether
     * polling is running.
     */
    @JvmField var disposables: CompositeDisposable= CompositeDisposable()

    override fun initData() {

    }
    /**
     * Returns at once when logged out, leaving the shown rows as they were; otherwise fetches
     * orders for coinMap.symbol on the io scheduler and handles the result on the main thread.
     */
    private fun loadEntrustOrders() {
        if(!LoginManager.getInstance().isLoggedIn()) return

        ApiManager.getInstance().getEntrustOrders(
            coinMap.symbol
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : TradeDataCallback() {
                    // The server's message goes to a snackbar on the activity's decor view; a null
                    // message shows empty text.
                    override fun handleErrorCode(code: Int, message: String?) {
                        SnackbarHelper.showSnackbar(activity?.window?.decorView, message ?: "", false)
                    }

                    // The result is cast to EntrustBean; a null bean or a null order list leaves
                    // the current rows unchanged.
                    override fun onSuccess(data: Any?) {
                        val bean = data as EntrustBean?
                        bean.toString()
                        tabLive.observeForever(AvailableBalanceObserver(this, bean))

                        bean?.orderList?.let {
                            // Clearing and refilling in place keeps orderList the same instance
                            // the adapter was built with.
                            orderList.clear()
                            orderList.addAll(it)
                            entrustAdapter.setNewData(orderList)
                        }
                    }
                })
    }

    /**
     * Puts placeholders in both price labels and empties both depth layouts, so a new pair never
     * shows the old pair's numbers; runs on first setup and before each pair switch.
     */
    private fun resetDepthViews() {
        view?.findViewById<TextView>(R.id.tv_close_price)?.text = "--"
        view?.findViewById<TextView>(R.id.tv_converted_close_price)?.text = "--"
        view?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.clearDepthViews()
        view?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.setDepthLevel(0,false)
    }

    /**
     * A true depth-type preference shows the horizontal layout, false the vertical one, and the
     * shown layout's TradeView gets input focus; then come the socket, the order load and polling.
     */
    override fun onLazyVisible() {
        if (CoinMarketCache.lookup.getInstance().isDepthType()) {
            view?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.visibility = View.VISIBLE
            view?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.findViewById<TradeView>(
                R.id.trade_amount_view
            )?.updateInputFocus()
            view?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.visibility = View.GONE
        } else {
            view?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.visibility = View.GONE
            view?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.visibility = View.VISIBLE
            view?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.findViewById<TradeView>(
                R.id.trade_amount_view
            )?.updateInputFocus()
        }
        // A fresh client each time; the previous one was closed by onLazyUnload if it was open.
        socketClient = CVCTradeSocketClient(this, URI(ServerAddresses.socketAddress))
        socketClient.connect()
        loadEntrustOrders()
        CoinMarketCache.lookup.getInstance()
            .findCoinMapBySymbol("btcusdt").toString()

        startPolling()
    }

    /**
     * Interval starts at 0, so the subscriber fires at once and then every 5 seconds, on the main
     * thread.
     */
    private fun startPolling() {
        disposables.isDisposed
        disposables.size()
        disposables.add(
            Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LoginDepthSubscriber(this))

        )
    }

    /**
     * clear stops polling but keeps the container usable for startPolling on the next show; the
     * socket is closed only if it was ever created and is open.
     */
    override fun onLazyUnload() {
        disposables.clear()
        if (::socketClient.isInitialized) {
            if (socketClient.isOpen) {
                socketClient.close()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_cvctrade

    override fun isDataLoaded(): Boolean  = true

    /**
     * Companion values are shared by every instance and by other screens that post to them.
     */
    companion object {
        @JvmField val transactionLive = MutableLiveData<TransactionData>()
        @JvmStatic
        val depthChangeLive = MutableLiveData<Int>()
        @JvmStatic
        val tabLive = MutableLiveData<Int>()
        val directionLive = MutableLiveData<Int>()
        /**
         * New pair asked for; its observer ignores a pair whose symbol equals the current one.
         */
        val coinMapLive = MutableLiveData<CoinMapBean>()
        /** Trade side asked for from elsewhere (K-line Buy/Sell): the same live data as tabLive. */
        val tradeTypeLiveData: MutableLiveData<Int> get() = tabLive
        /** Pair asked for from elsewhere: the same live data as coinMapLive. */
        val coinMapLiveData: MutableLiveData<CoinMapBean> get() = coinMapLive
        /**
         * A true value restarts polling only when no interval is held.
         */
        val loginStatusLive = MutableLiveData<Boolean>()
        /**
         * Step n of the subscribed channel "market_<symbol>_depth_step<n>"; a pair switch resets
         * it to 0.
         */
        @JvmField var depthStep: Int = 0
        /** Index of the chosen depth step in the pair's list (the step sent to the socket). */
        val curDepthIndex: Int get() = depthStep

        /**
         * Static route for outside callbacks to reach the private loader.
         */
        @JvmStatic
        fun reloadEntrustOrders(fragment: CVCTradeFragment) {
            fragment.loadEntrustOrders()
        }

         /**
          * Drops the message when the socket was never created or is not open; if it closes
          * between the check and send, the exception is caught and printed.
          */
         @JvmStatic
         fun sendSocketMessage(fragment: CVCTradeFragment, msg: String) {
            if (fragment::socketClient.isInitialized && fragment.socketClient.isOpen) {
                try {
                    fragment.socketClient.send(msg)
                } catch (e: WebsocketNotConnectedException) {
                    e.printStackTrace()
                }
            }
        }

         /**
          * Sends a spot-order cancel request with the two given strings; CancelOrderCallback gets
          * the row position so it can act on that row.
          */
         fun fetchCoinData(fragment: CVCTradeFragment, currency: String, price: String, position: Int) {
            ApiManager.getInstance().cancelSpotOrder(currency, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CancelOrderCallback(fragment, position))
        }

        /**
         * Static route to the private colour update, used by the theme colour observer.
         */
        fun refreshTabColor(fragment: CVCTradeFragment) {
                fragment.updateDepthColors()
        }
    }
    /**
     * Colours the tab's indicator, divider and unselected text with the buy colour when tradeSide
     * is 0, else the sell colour. The bar stroke has no setter here, so the private field
     * mBarStrokeColor is written by reflection; if that field cannot be found, the exception is
     * printed and the setter calls already made stay applied.
     */
    private fun updateDepthColors() {
        try {
            val isBuy = tradeSide == 0
            val color = ColorResolver.DepthColorProvider.colorFor(isBuy)
            val tab = rootView?.findViewById<SegmentTabLayout>(R.id.stl_buy_sell)
            tab?.run {
                setIndicatorColor(color)
                setDividerColor(color)
                setTextUnselectColor(color)
                javaClass.getDeclaredField("mBarStrokeColor").apply {
                    isAccessible = true
                    set(tab, color)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Status bar colour follows whether the default theme is in use.
     */
    override fun setupLayout() {
        super.setupLayout()
        StatusBarHelper.with(this).run {
            setStatusBarColor(CoinMarketCache.lookup.getInstance().isDefaultTheme(), 0.2f)
            applyStatusBar()
        }
    }

    /**
     * The numbers 0 to 3 passed to ClickHandler select its branches: all orders, K-line, layout
     * switch, pair picker.
     */
    override fun initView() {
        view?.findViewById<LinearLayout>(R.id.ll_all_entrust_order)?.setOnClickListener(ClickHandler(0,this))
        view?.findViewById<ImageButton>(R.id.ib_kline)?.setOnClickListener(ClickHandler(1,this))
        view?.findViewById<ImageButton>(R.id.ib_change_direction)?.setOnClickListener(ClickHandler(2,this))
        view?.findViewById<TextView>(R.id.tv_coin_map)?.setOnClickListener(ClickHandler(3,this))

        val titles = arrayOf(getString(R.string.text_dir_buy), getString(R.string.text_dir_sell))
        requireView().findViewById<SegmentTabLayout>(R.id.stl_buy_sell).setTabData(titles)
        val tab = requireView().findViewById<SegmentTabLayout>(R.id.stl_buy_sell)
        tab.currentTab = 0
        tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Any position other than 0 maps to 1, so the side is only ever 0 or 1.
                tabLive.postValue(if (position == 0) 0 else 1)
                updateDepthColors()
            }

            override fun onTabReselect(position: Int) {}
        })

        view?.findViewById<RecyclerView>(R.id.rv_current_entrust)?.layoutManager = LinearLayoutManager(context)
        entrustAdapter.bindToRecyclerView(view?.findViewById<RecyclerView>(R.id.rv_current_entrust))
        view?.findViewById<RecyclerView?>(R.id.rv_current_entrust)?.adapter = entrustAdapter
        // Shown by the adapter while orderList has no rows.
        entrustAdapter.setEmptyView(R.layout.view_entrust_empty)
        entrustAdapter.notifyDataSetChanged()
        // Clicks on controls inside a row, such as cancel, go to OrderChildClickListener.
        entrustAdapter.setOnItemChildClickListener(OrderChildClickListener(this))
    }


    /**
     * Resets the side to buy and registers observers tied to the view lifecycle, so they stop when
     * the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // postValue delivers later on the main thread, so the tabLive observer registered below
        // still receives the 0 and clears the price field.
        tabLive.postValue(0)

        requireView().findViewById<SegmentTabLayout>(R.id.stl_buy_sell).setCurrentTab(0)
        updateDepthColors()
        tabLive.observe(viewLifecycleOwner, TabDepthObserver(0,this))
        depthChangeLive.observe(viewLifecycleOwner, TabDepthObserver(1,this))

        view?.findViewById<TextView>(R.id.tv_coin_map)?.text = coinMap.name
        resetDepthViews()
        coinMapLive.observe(
            viewLifecycleOwner,
            object : Observer<CoinMapBean?> {
                // Order: unsubscribe the old K-line, unsubscribe the old depth channel at the
                // current depthStep, subscribe the new K-line, subscribe the new depth channel at
                // step 0, then set depthStep to 0. Example: from btcusdt at step 2 to ethusdt
                // sends unsub market_btcusdt_depth_step2 and sub market_ethusdt_depth_step0.
                private fun refreshSocketSubscriptions(oldMap: CoinMapBean,
                                                       newMap: CoinMapBean?) {

                    sendSocketMessage(
                            this@CVCTradeFragment,
                            MarketSubscriptionFactory.KLineRequests.request(
                                    oldMap.symbol,
                                    false
                            ).json
                    )

                    val oldChannel = "market_${oldMap.symbol}_depth_step$depthStep"
                    val unsubscribeMessage = """
            {"event":"unsub","params":{"channel":"$oldChannel","cb_id":"自定义","asks":150,"bids":150}}""".trimIndent()
                    sendSocketMessage(this@CVCTradeFragment, WsLinkBean(oldChannel, unsubscribeMessage).json)

                    sendSocketMessage(
                            this@CVCTradeFragment,
                            MarketSubscriptionFactory.KLineRequests.request(
                                    newMap?.symbol ?: "",
                                    true
                            ).json
                    )

                    // A null new pair gives an empty symbol, so the channel becomes
                    // "market__depth_step0".
                    val symbol = newMap?.symbol ?: ""
                    val channel = "market_${symbol}_depth_step0"
                    val subscribeMessage = """
            {"event":"sub","params":{"channel":"$channel","cb_id":"自定义","asks":150,"bids":150}}""".trimIndent()
                    sendSocketMessage(this@CVCTradeFragment, WsLinkBean(channel, subscribeMessage).json)
                    depthStep = 0
                }
                // Reposting the current pair does nothing; otherwise views are reset and channels
                // swapped before coinMap is replaced, the orders reloaded, the pair name stored
                // under "current_coin_map" and passed to the horizontal layout.
                override fun onChanged(t: CoinMapBean?) {
                    if (coinMap.symbol == t?.symbol) return
                    resetDepthViews()
                    // Must run before coinMap is reassigned, since the old symbol is taken from
                    // coinMap here.
                    refreshSocketSubscriptions(
                        coinMap,
                        t
                    )
                    coinMap = t!!
                    reloadEntrustOrders(this@CVCTradeFragment)
                    CoinMarketCache.lookup.getInstance()
                    CoinMarketCache.preferences.putString("current_coin_map", t.name)
                    view?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.setCoinMapBean(
                        coinMap
                    )
                    // CoinMapRefresher updates the screen for the new pair on the UI thread.
                    requireActivity().runOnUiThread(CoinMapRefresher(this@CVCTradeFragment))
                }
            })
        loginStatusLive.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(it: Boolean?) {

                // The size check keeps a second interval from being added when polling already
                // runs.
                if (it == true && disposables.size() == 0)
                    startPolling()
            }
        })
        CoinMarketCache.colorSelectedLiveData.observeForever(object : Observer<Int?> {
            override fun onChanged(it: Int?) {

                // A change of the chosen colour scheme recolours the buy/sell tab.
                refreshTabColor(this@CVCTradeFragment)}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps coinMap, orderList and the socket across configuration
        // changes.
        retainInstance = true
        arguments?.apply {
            getString("param1")
            getString("param2")
        }
    }

    /**
     * kind 0 serves tabLive and kind 1 serves depthChangeLive; the value type differs per kind,
     * hence Any.
     */
    private class TabDepthObserver(private val kind: Int,private  val fragment: CVCTradeFragment) : Observer<Any?> {

        override fun onChanged(o: Any?) {

            when (kind) {
                0 -> {

                    // Position 0 selects the buy tab, anything else sell; the shown price field is
                    // cleared so the next tick with an unfocused field refills it with the latest
                    // close.
                    val position = o as Int
                    if (position == 0) {
                        fragment.requireView().findViewById<SegmentTabLayout>(R.id.stl_buy_sell).currentTab = 0
                        fragment.shownPriceField?.also {
                            it.text?.clear()
                        }
                        fragment.tradeSide = 0
                    } else {
                        fragment.requireView().findViewById<SegmentTabLayout>(R.id.stl_buy_sell).currentTab = 1
                        fragment.shownPriceField?.also {
                            it.text?.clear()
                        }
                        fragment.tradeSide = 1

                    }
                }

                // A step equal to depthStep returns without sending. Example on btcusdt with
                // depthStep 0 and step 2: unsub market_btcusdt_depth_step0, sub
                // market_btcusdt_depth_step2, then depthStep becomes 2.
                1 -> {
                    val step = o as Int?
                    if (step != null && depthStep == step) return

                    val prevDepthTopic = "market_${fragment.coinMap.symbol}_depth_step$depthStep"
                    val unsubscribeMessage = """
                {"event":"unsub","params":{"channel":"$prevDepthTopic","cb_id":"自定义","asks":150,"bids":150}}""".trimIndent()
                    sendSocketMessage(fragment, WsLinkBean(prevDepthTopic, unsubscribeMessage).json)

                    val newDepthTopic = "market_${fragment.coinMap.symbol}_depth_step${step!!}"
                    val subscribeMessage = """
                {"event":"sub","params":{"channel":"$newDepthTopic","cb_id":"自定义","asks":150,"bids":150}}""".trimIndent()
                    sendSocketMessage(fragment, WsLinkBean(newDepthTopic, subscribeMessage).json)
                    depthStep = step
                }
            }
        }
    }

    /** The open-orders request's observer; the balance observer reaches the screen through it. */
    abstract inner class TradeDataCallback : BaseObserver<Any>() {
        /**
         * Gives the balance observer the fragment that owns this callback.
         */
        val fragment: CVCTradeFragment get() = this@CVCTradeFragment
    }

    /** The pair-change observer's handle on the screen, for CoinMapRefresher. */
    class CoinMapCallback(@JvmField val `this$0`: CVCTradeFragment)

    /**
     * kind picks the action; the values are fixed by initView.
     */
    private class ClickHandler(private val kind: Int,private  val fragment: CVCTradeFragment) : View.OnClickListener {

        override fun onClick(clickView: View?) {

            when (kind) {
                0  // 查看所有委托
                -> {
                    // Opens the all-orders screen only when checkLogin returns true.
                    if (LoginManager.checkLogin(fragment.context, true))
                        fragment.requireContext()
                            .startActivity(
                                Intent(
                                    fragment.requireContext(),
                                    CurrentEntrustActivity::class.java
                                )
                            )
                }

                1 // K线
                -> {
                    MarketDetail4Activity.start(fragment.requireContext())
                    // The K-line screen receives the current pair through its live data after it
                    // is started.
                    MarketDetail4Activity.selectedCoinLiveData.postValue(fragment.coinMap)
                }

                2  // 切换盘口（横向/纵向）
                -> {
                    // Flips the stored depth_type and reads it back to choose the layout; the
                    // button then shows the icon of the other orientation, and both branches empty
                    // both layouts.
                    CoinMarketCache.lookup.getInstance()
                    CoinMarketCache.preferences
                        .putBoolean("depth_type", !CoinMarketCache.lookup.getInstance().isDepthType())
                    if (CoinMarketCache.lookup.getInstance().isDepthType()) {
                        fragment.view?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.visibility =
                            View.VISIBLE
                        fragment.view?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.visibility =
                            View.GONE
                        val ib =
                            fragment.view?.findViewById<ImageButton>(R.id.ib_change_direction)
                        ib?.setImageResource(R.drawable.ic_vertical_depth)
                        fragment.view
                                ?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.clearDepthViews()
                        fragment.view
                                ?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.setDepthLevel(
                                        0,
                                        false
                                )
                    } else {
                        fragment.view?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.visibility =
                            View.GONE
                        fragment.view?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.visibility =
                            View.VISIBLE
                        val ib =
                            fragment.view?.findViewById<ImageButton>(R.id.ib_change_direction)
                        ib?.setImageResource(R.drawable.ic_horizontal_depth)


                        fragment.view
                                ?.findViewById<VerticalDepthLayout>(R.id.v_vertical_depth)?.clearDepthViews()
                        fragment.view
                                ?.findViewById<HorizontalDepthLayout>(R.id.v_horizontal_depth)?.setDepthLevel(
                                        0,
                                        false
                                )
                    }
                }

                3 // 切换币对
                -> {
                    // Turns on search mode and opens the start drawer so a pair can be picked.
                    MainActivity.searchModeLiveData.value = true
                    fragment.activity?.findViewById<DrawerLayout>(R.id.ly_drawer)
                        ?.openDrawer(GravityCompat.START)
                }
            }
        }
    }
}
