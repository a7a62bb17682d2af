/*
 * Lists one row per coin of the market named in the fragment's arguments, and updates those rows
 * from socket pushes. initData builds a placeholder tick for each coin from CoinMarketCache and
 * adds the same Tick objects to ticks, backupTicks and adapterTicks. Because the objects are
 * shared, HandleDataAction can call updateTick on an entry in ticks and the matching row in the
 * adapter changes too. initView binds the adapter to the list, wires the three header columns to
 * MarketSortClickListener2 with indices 0 to 2, and opens coin details when a row is clicked.
 * onLazyVisible and subscribeCoins hand one KLine request per coin to the socket client.
 */
package com.garvarex.exchange.new_version.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity
import com.garvarex.exchange.ui.adapter.MarketDetailAdapter
import app.trade.listener.MarketTrendSocketClient
import app.market.coin.CoinMarketCache
import app.net.config.ServerAddresses
import app.util.MarketSubscriptionFactory
import u2.b.e.a
import unnamed.MarketSortClickListener2
import java.net.URI
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.java_websocket.exceptions.WebsocketNotConnectedException

class MarketTrendFragment : LazyLoadBaseFragment() {

    /**
     * Filled from the "market_name" argument. HandleDataAction looks for its lowercase form inside
     * the channel's coin name. For example, "ethusdt" with "usdt" gives index 3 and the name
     * "ETH/USDT". An empty name gives index 0, which fails the > 0 test, so no row is updated.
     */
    var marketName = ""
    /**
     * Holds the ticks in their initial type/sort order. It is filled once in initData and is not
     * reordered by this class.
     */
    @JvmField var backupTicks = arrayListOf<QuotesData.Tick>()
    lateinit var adapter: MarketDetailAdapter
    /**
     * Backs the adapter. It holds the same Tick objects as ticks, but the sort columns can change
     * its order, so positions must be looked up here.
     */
    @JvmField var adapterTicks = arrayListOf<QuotesData.Tick>()
    @JvmField var coinList = arrayListOf<CoinMapBean>()
    /**
     * Has one entry per distinct Tick. HandleDataAction matches incoming pushes against this list
     * by symbol.
     */
    @JvmField var ticks = arrayListOf<QuotesData.Tick>()

    override fun getLayoutId() = R.layout.fragment_market_trend


    /**
     * Clears frist on every tick and then sets it on index 0, so exactly one tick is flagged. An
     * empty list is left untouched.
     */
    fun markFirstTick(beans: ArrayList<QuotesData.Tick>) {
        if (beans.isEmpty()) return
        //重置状态为false
        for (i in beans) {
            i.frist = false
        }
        beans[0].frist = true
    }


    /**
     * In all three sort states, 0 means the default order. resetSortIcons sets the two columns
     * that were not clicked back to 0.
     */
    @JvmField var nameSortState = 0 // 0 正常排序
    @JvmField var priceSortState = 0 // 0 正常排序
    @JvmField var limitSortState = 0 //0 正常排序


    override fun initData() {
        arguments?.also {
            marketName = it.getString("market_name").toString()
            val curIndex = it.getInt("cur_index")
        }
        // This same list is what onLazyVisible later subscribes.
        coinList = CoinMarketCache.lookup.getMarketCoins(marketName)
        coinList.size
        // One placeholder tick per coin of the market, filled later by socket pushes
        for (item in coinList) {
            val tick = QuotesData.Tick(
                name = item.name,
                symbol = item.symbol,
                newcoinFlag = item.newcoinFlag,
                sort = item.sort
            )
            // contains compares with equals, so a coin that yields an equal Tick is added only
            // once.
            if (ticks.contains(tick).not()) {
                ticks.add(tick)
            }
        }

        // sortBy is stable, so the second sort groups the ticks by type while keeping them ordered
        // by sort inside each group.
        ticks.sortBy { it.sort }
        ticks.sortBy { it.type }
        backupTicks.addAll(ticks)
        adapterTicks.addAll(ticks)

    }

    /**
     * pos is the clicked column (0 name, 1 price, 2 limit), matching the listener indices set in
     * initView. Only the other two columns get their icon and state reset. Any other pos changes
     * nothing.
     */
    fun resetSortIcons(pos: Int) {
        when (pos) {
            0 -> {
                view?.findViewById<ImageView>(R.id.iv_new_price)?.setImageResource(R.mipmap.ic_sort_default)
                view?.findViewById<ImageView>(R.id.iv_new_limit)?.setImageResource(R.mipmap.ic_sort_default)
                priceSortState = 0
                limitSortState = 0
            }
            1 -> {
                view?.findViewById<ImageView>(R.id.iv_name_up)?.setImageResource(R.mipmap.ic_sort_default)
                view?.findViewById<ImageView>(R.id.iv_new_limit)?.setImageResource(R.mipmap.ic_sort_default)
                nameSortState = 0
                limitSortState = 0
            }
            2 -> {
                view?.findViewById<ImageView>(R.id.iv_name_up)?.setImageResource(R.mipmap.ic_sort_default)
                view?.findViewById<ImageView>(R.id.iv_new_price)?.setImageResource(R.mipmap.ic_sort_default)
                nameSortState = 0
                priceSortState = 0
            }
        }
    }

    override fun initView() {
        adapter = MarketDetailAdapter(adapterTicks)
        view?.findViewById<RecyclerView>(R.id.rv_market_detail)?.run {
            layoutManager = LinearLayoutManager(this@MarketTrendFragment.context)
        }
        view?.findViewById<RecyclerView>(R.id.rv_market_detail)?.run {
            this.adapter = this@MarketTrendFragment.adapter
        }
        view?.findViewById<RecyclerView>(R.id.rv_market_detail)?.run {
            setNestedScrollingEnabled(false)
        }
        // If the view is null, initView returns here and skips the click listeners and
        // refreshCoins.
        adapter.bindToRecyclerView(view?.findViewById<RecyclerView>(R.id.rv_market_detail) ?: return)
        view?.findViewById<RecyclerView>(R.id.rv_market_detail)?.setHasFixedSize(true)
        view?.findViewById<RelativeLayout>(R.id.ll_item_titles)?.also {
            it.visibility = View.VISIBLE
        }
        adapter.setEmptyView(R.layout.layout_list_empty)
        adapter.run {
            tickList.size
        }

        adapter.setOnItemClickListener { quickAdapter, _, position ->
            val item = quickAdapter.data[position]
            val tick = item as QuotesData.Tick
            "========点击：========${tick}".apply {
                // A row whose tick has an empty name is removed on click instead of opening
                // details.
                if (TextUtils.isEmpty(tick.name)) {
                    quickAdapter.remove(position)
                } else {
                    // Looks up the coin by the tick's symbol and posts it to the shared LiveData
                    // before MarketDetail4Activity is started.
                    val bean =
                        CoinMarketCache.lookup.coinMapStore().findCoinMapBySymbol(tick.symbol)
                    MarketDetail4Activity.selectedCoinLiveData.postValue(
                        bean
                    )

                    MarketDetail4Activity.start(context!!)
                }
            }
        }

        // The indices 0, 1 and 2 given here match the branches of resetSortIcons.
        requireView().findViewById<TextView>(R.id.tv_name).setOnClickListener(
            MarketSortClickListener2(0, this)
        )
        requireView().findViewById<TextView>(R.id.tv_new_price).setOnClickListener(
            MarketSortClickListener2(1, this)
        )
        requireView().findViewById<TextView>(R.id.tv_limit).setOnClickListener(
            MarketSortClickListener2(2, this)
        )

        CoinMarketCache.lookup.refreshCoins()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        arguments?.also {
            val curIndex = it.getInt("cur_index")
        }
    }

    lateinit var mSocketClient: a

    override fun onLazyVisible() {
        // If a client already exists and n() is true, only the coins are subscribed. Otherwise a
        // new MarketTrendSocketClient is built with this fragment and the socket address, and h()
        // is called on it.
        if (::mSocketClient.isInitialized && mSocketClient.n()) {
            subscribeCoins(coinList)
        } else {
            mSocketClient = MarketTrendSocketClient(
                this,
                URI(ServerAddresses.socketAddress)
            )
            mSocketClient.h()
        }
    }


    //添加订阅
    fun subscribeCoins(mLists: ArrayList<CoinMapBean>?) {
        // A null or empty list passes nothing to the client.
        if (mLists.isNullOrEmpty()) {
            return
        }
        if (::mSocketClient.isInitialized && mSocketClient.n()) {
            //线程池
            val tPool: ExecutorService = Executors.newFixedThreadPool(
                Runtime.getRuntime().availableProcessors()
            )

            if (mLists!!.isNotEmpty()) {
                try {
                    for (sml in mLists) {
                        // A WebsocketNotConnectedException for one coin is printed and the loop
                        // moves on to the next coin. Any other exception ends the loop at the
                        // outer catch.
                        try {
                            // Passes the json of a KLine request built from the coin's symbol with
                            // the flag true.
                            mSocketClient.u(
                                MarketSubscriptionFactory.KLineRequests.createRequest(
                                    sml.symbol,
                                    true
                                ).json
                            )
                        } catch (e: WebsocketNotConnectedException) {
                            e.printStackTrace()
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    override fun onLazyUnload() {
        // Calls g() under the same condition that onLazyVisible uses to reuse the client.
        if (::mSocketClient.isInitialized && mSocketClient.n()) {
            mSocketClient.g()
        }
    }

}
