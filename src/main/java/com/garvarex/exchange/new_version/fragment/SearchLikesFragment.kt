/*
 * Shows the user's favourite coins in a list and keeps their quotes live over a WebSocket. Each
 * time the fragment becomes visible, it reads the favourites from MMKV, builds one tick per coin
 * and binds the ticks to a SearchCoinAdapter. It also listens to MainActivity's search text:
 * non-empty text filters the list, and empty text reloads the favourites. It then opens a socket
 * client, or, if one is already open, subscribes each favourite's symbol. The socket client and
 * both list listeners are given this fragment, so symbols, tickList and adapter are state they can
 * reach.
 */
package com.garvarex.exchange.new_version.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.new_version.adapter.SearchCoinAdapter
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import com.tencent.mmkv.MMKV
import app.trade.listener.SearchLikesItemClickListener
import app.trade.listener.SearchLikesSocketClient
import app.trade.listener.SearchResultListener
import app.trade.listener.TickTypeComparator
import app.util.MarketSubscriptionFactory
import app.util2.AppUtils
import app.net.config.ServerAddresses
import java.io.ByteArrayInputStream
import java.net.URI
import kotlinx.android.synthetic.main.fragment_search_coin.*
import org.java_websocket.client.WebSocketClient
import org.java_websocket.exceptions.WebsocketNotConnectedException

class SearchLikesFragment : LazyLoadBaseFragment() {
    /**
     * Set on a visible call and replaced whenever it is not open then; every use checks
     * isInitialized first.
     */
    lateinit var mSocketClient: WebSocketClient
    /** The same client as mSocketClient, for the socket callbacks (null before the first connect). */
    @JvmField var socketClient: u2.b.e.a? = null
    lateinit var adapter: SearchCoinAdapter
    /** The favourites shown (the socket subscribes these); coinMapList is the same list. */
    @JvmField var symbols: ArrayList<CoinMapBean> = ArrayList<CoinMapBean>()
    var coinMapList: ArrayList<CoinMapBean>
        get() = symbols
        set(value) {
            symbols = value
        }
    /** The list's adapter (search results go into it). */
    val searchAdapter: SearchCoinAdapter get() = adapter
    /**
     * Holds one tick per favourite, in the order the stored map yields them; the adapter is built
     * on this list.
     */
    var tickList = ArrayList<QuotesData.Tick>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_coin
    }

    override fun initData() {
        val arguments = arguments
        if (arguments != null) {
            arguments.getString("market_name").toString()
            arguments.getInt("cur_index")
        }
    }

    /**
     * Sends one subscription message per coin, so three favourites give three messages. Nothing is
     * sent for a null or empty list, or when the socket is missing or not open.
     */
    fun subscribeKLines(coinList: ArrayList<CoinMapBean>?) {
        if (coinList == null || coinList.isEmpty()) return
        if (!this::mSocketClient.isInitialized) return
        if (!mSocketClient.isOpen) return

        if (!coinList.isEmpty()) {
            for (data in coinList) {
                // The catch sits inside the loop, so if the socket drops midway, that coin's
                // failure is logged and the rest are still tried.
                try {
                    mSocketClient.send(MarketSubscriptionFactory.KLineRequests.buildSubscription(data.symbol, true).json)
                } catch (e: WebsocketNotConnectedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** Subscribes the favourites' tickers (the socket's name for subscribeKLines). */
    fun subscribeCoins(coinList: ArrayList<CoinMapBean>?) = subscribeKLines(coinList)

    override fun initView() {

    }

    /**
     * Runs on every lazy visibility, so tickList is cleared first and no ticks from an earlier
     * visit remain.
     */
    override fun onLazyVisible() {
        tickList.clear()
        // favourites are kept as a Base64-encoded serialized map
        val localStoreString = MMKV.defaultMMKV().decodeString("like", "")

        // An empty or missing "like" entry gives an empty map, so the list shows the empty view.
        val localStore = if (TextUtils.isEmpty(localStoreString)) {
            LinkedHashMap<String, CoinMapBean>()
        } else {
            val localStoreBytes = Base64.decode(localStoreString, Base64.DEFAULT)

            @Suppress("UNCHECKED_CAST")
            AppUtils.deserialize(ByteArrayInputStream(localStoreBytes)) as LinkedHashMap<String, CoinMapBean>
        }

        // Copies the map's values in their insertion order.
        coinMapList = ArrayList(localStore.values)

        coinMapList.forEach {
            val item = QuotesData.Tick(name = it.name, symbol = it.symbol)
            // A tick equal to one already listed is skipped.
            if (!tickList.contains(item)) tickList.add(item)
        }

        adapter = SearchCoinAdapter(tickList, false)
        rv_search_coin?.layoutManager = LinearLayoutManager(context)
        (rv_search_coin?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        rv_search_coin?.adapter = adapter
        // Binding, the empty view and the listeners need the view; the listeners get this fragment
        // so they can reach its lists.
        if (rv_search_coin != null) {
            adapter.bindToRecyclerView(rv_search_coin)
            rv_search_coin?.setHasFixedSize(true)
            adapter.setEmptyView(R.layout.empty_text_view)

            adapter.setOnItemClickListener(SearchLikesItemClickListener(this))
            adapter.resultListener = SearchResultListener(this)
        }
        MainActivity.textLiveData.observe(this, Observer { it ->
            val s = it as String
            if (TextUtils.isEmpty(s)) {
                tickList.size
                tickList.clear()
                val localStoreString = MMKV.defaultMMKV().decodeString("like", "")

                val localStore = if (TextUtils.isEmpty(localStoreString)) {
                    LinkedHashMap<String, CoinMapBean>()
                } else {
                    val localStoreBytes = Base64.decode(localStoreString, Base64.DEFAULT)

                    @Suppress("UNCHECKED_CAST")
                    AppUtils.deserialize(ByteArrayInputStream(localStoreBytes)) as LinkedHashMap<String, CoinMapBean>
                }

                coinMapList = ArrayList(localStore.values)

                coinMapList.forEach {
                    val item = QuotesData.Tick(name = it.name, symbol = it.symbol)
                    if (!tickList.contains(item)) tickList.add(item)
                }
                // The list is sorted only when it has two or more ticks; the first load above is
                // not sorted.
                if (tickList.size > 1) {
                    tickList.sortWith(TickTypeComparator())
                }
                adapter.replaceData(tickList)
                adapter.notifyDataSetChanged()
                rv_search_coin?.invalidate()
            } else {
                // Any non-empty text filters the adapter's current data instead of reloading.
                adapter.filter.filter(s)
            }
        })

        // A missing or closed socket is replaced by a new client, which is also stored in
        // socketClient; subscribeKLines returns early until that client is open.
        if (!this::mSocketClient.isInitialized || !mSocketClient.isOpen) {
            val uri = URI(ServerAddresses.socketAddress)
            mSocketClient = SearchLikesSocketClient(this, uri).also { socketClient = it }
            mSocketClient.connect()
        } else {
            // An open socket from an earlier visit only needs the reloaded favourites subscribed
            // again.
            subscribeKLines(this.coinMapList)
        }
    }

    override fun onLazyUnload() {
        // Only an open socket is closed; the next visit then finds it not open and connects a new
        // client.
        if (this::mSocketClient.isInitialized && mSocketClient.isOpen) {
            mSocketClient.close()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * 获取实例
         */
        @JvmStatic
        fun newInstance(param1: String, curIndex: Int): SearchLikesFragment {
            val fragment = SearchLikesFragment()
            // Stores the market name and index under the keys that initData reads.
            val args = Bundle()
            args.apply {
                putString("market_name", param1)
                putInt("cur_index", curIndex)
            }
            fragment.arguments = args

            return fragment
        }
    }
}
