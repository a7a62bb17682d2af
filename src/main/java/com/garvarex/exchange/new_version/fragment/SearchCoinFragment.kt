/*
 * Shows one market's coins as a searchable drawer list with live quotes. initData builds the tick
 * list from the market's coins. initView binds that list to the adapter and wires clicks and
 * search text. onLazyVisible subscribes each coin through a socket client, and handleData merges
 * incoming quote messages into the matching ticks on the UI thread. The ticks list is shared by
 * the adapter, the search observer and handleData, so initData must fill it before the list is
 * shown, and changes to it stay on the UI thread.
 */
package com.garvarex.exchange.new_version.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.core.data.CoinDataManager
import app.net.config.ServerAddresses
import app.trade.listener.SearchCoinSocketClient
import app.trade.listener.TickTypeComparator2
import app.util.MarketSubscriptionFactory
import com.google.gson.Gson
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.bean.QuotesData.Tick
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity
import com.garvarex.exchange.new_version.adapter.SearchCoinAdapter
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import kotlinx.android.synthetic.main.fragment_search_coin_list.*
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.net.URI

/**
 * 点击搜索币种
 * 二级菜单列表
 */

class SearchCoinFragment : LazyLoadBaseFragment() {
    lateinit var adapter: SearchCoinAdapter
    @JvmField var symbols = ArrayList<CoinMapBean>()
    /**
     * Lower-cased by handleData to find the market suffix in a subscribed symbol, and upper-cased
     * to build display names.
     */
    internal var curMarketName = "" //当前选中的市场名字 （如：BTC）

    /**
     * Backing list handed to the adapter; handleData changes its entries in place, and the search
     * observer re-sorts it when the text is cleared.
     */
    private var ticks = ArrayList<Tick>()

    override fun getLayoutId(): Int = R.layout.fragment_search_coin_list
    /**
     * Assigned on first visibility in onLazyVisible; the isInitialized checks elsewhere guard
     * against calls made before that.
     */
    lateinit var mSocketClient: u2.b.e.a
    /** The same client as mSocketClient, for the socket callbacks (null before the first connect). */
    @JvmField var socketClient: u2.b.e.a? = null

    override fun initView() {
        adapter = SearchCoinAdapter(ticks, true)
        rv_search_coin?.adapter = adapter
        rv_search_coin?.layoutManager = LinearLayoutManager(context)
        // If the RecyclerView is missing, initView returns here, so neither the listeners nor the
        // search observer get set up.
        adapter.bindToRecyclerView(rv_search_coin ?: return)

        adapter.setEmptyView(R.layout.layout_no_data)
        rv_search_coin?.setHasFixedSize(true)


        adapter.notifyDataSetChanged()

        adapter.setEmptyView(R.layout.layout_no_data)
        val size = adapter.data.size

        //listener
        adapter.setOnItemClickListener { adapter, _, position ->
            val tick = adapter.data[position] as Tick
            val clickTag = TAG
            val clickMessage = "========点击：========$tick"
            // A row without a name is dropped from the list instead of selecting anything.
            val invalid = TextUtils.isEmpty(tick.name)
            if (invalid) {
                adapter.remove(position)
                return@setOnItemClickListener
            }
            val newLocal = TAG
            val b = activity is MainActivity
            val b1 = activity is MarketDetail4Activity
            System.currentTimeMillis()
            //获取最新的数据

            if (activity is MainActivity) {
                // The host activity decides which LiveData receives the coin map entry looked up
                // by the clicked symbol; with any other host, only the drawer is closed.
                CVCTradeFragment.coinMapLive.postValue(CoinDataManager.getCoinMapStore().findCoinMapBySymbol(tick.symbol))
            } else if (activity is MarketDetail4Activity) {
                MarketDetail4Activity.selectedCoinLiveData.postValue(CoinDataManager.getCoinMapStore().findCoinMapBySymbol(tick.symbol))
            }
            val elapsedTag = TAG
            System.currentTimeMillis()
            //关闭抽屉
            activity?.findViewById<DrawerLayout>(R.id.ly_drawer)?.closeDrawer(GravityCompat.START)
        }
        //搜索重置数据后的回调
        adapter.resultListener = object : SearchCoinAdapter.SearchResultListener {
            override fun onResults(list: MutableList<Tick>) {
                // Filtered matches from the adapter's filter are displayed through this callback.
                adapter.setNewData(list)
            }
        }

        MainActivity.textLiveData.observe(this@SearchCoinFragment, Observer { text ->
            val newLocal = TAG
            val size = ticks.size
            // Empty text restores the full list sorted by TickTypeComparator2; any other text goes
            // through the adapter's filter, whose results come back through resultListener.
            if (TextUtils.isEmpty(text)) {
                if (ticks.size > 1) {
                    ticks.sortWith(TickTypeComparator2())
                }
                adapter.replaceData(ticks)
            } else {
                adapter.filter.filter(text)
            }
        })
    }


    override fun onLazyVisible() {
        // The existing client is reused only when its n() returns true; otherwise a new
        // SearchCoinSocketClient is built for the configured address, stored in both fields, and
        // h() is called on it.
        if (this::mSocketClient.isInitialized && mSocketClient.n()) {
            subscribeCoins(symbols)
        } else {
            mSocketClient = SearchCoinSocketClient(this, URI(ServerAddresses.socketAddress)).also { socketClient = it }
            mSocketClient.h()
        }
    }

    /**
     *@param Symbols 要订阅币种列表
     */
    fun subscribeCoins(Symbols: ArrayList<CoinMapBean>?) {
        //订阅币种
        if (Symbols == null || Symbols.isEmpty()) return

        // Each coin gets its own request, and a failure on one is printed and skipped so the
        // remaining coins are still sent.
        if (this::mSocketClient.isInitialized && mSocketClient.n()) {
            if (Symbols.isNotEmpty()) {
                for (coinMapBean in Symbols) {
                    try {
                        val json = MarketSubscriptionFactory.KLineRequests.buildSubscribeRequest(coinMapBean.symbol, true).json
                        try {
                            mSocketClient.u(json)
                        } catch (e: WebsocketNotConnectedException) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    override fun onLazyUnload() {
        if (this::mSocketClient.isInitialized && mSocketClient.n()) {
            // Same guard as onLazyVisible, so g() is only called on a client created there whose
            // n() returns true.
            mSocketClient.g()
        }
    }

    override fun initData() {
        arguments?.apply {
            // Reads the keys written by newInstance.
            curMarketName = getString(MARKET_NAME).toString()
            val curIndex = getInt(CUR_INDEX)
        }

        symbols = CoinDataManager.getMarketCoins(curMarketName)
        //todo 排序需要确认

        symbols.sortBy { it.newcoinFlag }

        // Coins are ordered by newcoinFlag ascending, then turned into ticks; a tick already
        // present by equals is not added twice.
        symbols.forEach {
            val tick = Tick(name = it.name, symbol = it.symbol, newcoinFlag = it.newcoinFlag)
            if (!ticks.contains(tick)) {
                ticks.add(tick)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun handleData(data: String) {
        doAsync {
            val quotesData = Gson().fromJson(data, QuotesData::class.java)
            // For a channel such as "market_ethbtc_ticker", the second segment "ethbtc" becomes
            // the symbol; with market BTC, indexOf("btc") is 3, so the name becomes ETH/BTC.
            val split = quotesData.channel.split("_")
            val subSymbol = split[1]
            quotesData.tick.symbol = subSymbol

            val curName = curMarketName.toLowerCase()
            val pos = subSymbol.indexOf(curName)
            // A symbol that lacks the market name, or starts with it (pos 0, leaving no base
            // coin), is ignored.
            if (pos <= 0) return@doAsync
            //币种名字：BTC/ETH
            quotesData.tick.name = subSymbol.substring(0, pos).toUpperCase() + "/" + curMarketName.toUpperCase()
            // The list is read and its ticks updated on the UI thread, where the list is rebuilt.
            uiThread {
                for (tick in ticks) {
                    // Only ticks with the same symbol that are not already equal to the incoming
                    // tick are updated, and the adapter is refreshed for each one.
                    if (tick.symbol == quotesData.tick.symbol && tick != quotesData.tick) {
                        tick.updateTick(quotesData.tick)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    companion object {
        private const val MARKET_NAME = "market_name"
        private const val CUR_INDEX = "cur_index"

        @JvmStatic
        fun newInstance(param1: String, curIndex: Int): SearchCoinFragment {
            val fragment = SearchCoinFragment()
            val bundle = Bundle()
            bundle.putString(MARKET_NAME, param1)
            bundle.putInt(CUR_INDEX, curIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}
