/*
 * Shows the coins of one quote market as a list whose rows are kept current by ticker messages
 * from a websocket. initData turns the coin maps of the market named in the arguments into Ticks,
 * skips equal duplicates, sorts them and puts the same Tick objects into ticks, allTicks and
 * displayTicks. initView binds displayTicks to the adapter and wires row clicks and the three sort
 * headers. onLazyLoad sends tick subscriptions through mSocketClient when n() is true, and
 * otherwise creates a DetailMarketSocketClient bound to this fragment. HandleDataAction parses
 * each message off the UI thread and updates matching ticks in place on the UI thread.
 */
package com.garvarex.exchange.new_version.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadFragment
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity
import com.garvarex.exchange.ui.adapter.MarketDetailAdapter
import com.tencent.mmkv.MMKV
import app.market.coin.CoinMarketCache
import app.net.config.ServerAddresses
import app.trade.listener.DetailMarketSocketClient
import app.util.MarketSubscriptionFactory
import app.util2.AppUtils
import app.common.CommonUtils
import u2.b.e.a
import unnamed.MarketSortClickListener
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import org.java_websocket.exceptions.WebsocketNotConnectedException
import java.io.ByteArrayInputStream
import java.net.URI
import java.util.Locale
import java.util.concurrent.Executors

class NewVersionDetailMarketFragment : LazyLoadFragment() {
    lateinit var adapter: MarketDetailAdapter
    /**
     * resetSortArrows sets the two columns other than the picked one back to 0.
     */
    @JvmField var nameSortState: Int = 0
    @JvmField var priceSortState: Int = 0
    @JvmField var limitSortState: Int = 0
    @JvmField var coinMapBeans = ArrayList<CoinMapBean>()
    /**
     * Master list built in initData and updated by HandleDataAction; allTicks and displayTicks
     * receive the same Tick references, so an in-place update here also changes the object a
     * displayTicks row holds.
     */
    @JvmField var ticks = ArrayList<QuotesData.Tick>()
    @JvmField var displayTicks = ArrayList<QuotesData.Tick>()
    @JvmField var allTicks: ArrayList<QuotesData.Tick> = ArrayList()
    /**
     * Null until onLazyLoad creates a client; every use goes through a safe call, so while it is
     * null onStop and subscribeCoins do nothing.
     */
    @JvmField var mSocketClient: a? = null
    /**
     * Set from the "market_name" argument in initData; a missing argument becomes the text "null"
     * because toString is called on the nullable result.
     */
    var marketName = ""
    override fun initView() {
        adapter = MarketDetailAdapter(this.displayTicks)
        this.view?.findViewById<RecyclerView?>(R.id.rv_market_detail)?.layoutManager = LinearLayoutManager(this.context)
        this.view?.findViewById<RecyclerView?>(R.id.rv_market_detail)?.adapter = this.adapter
        this.view?.findViewById<RecyclerView?>(R.id.rv_market_detail)?.isNestedScrollingEnabled = false
        // If the view or the list is absent the method returns here, so the empty view, the click
        // handler and the sort headers are never set up.
        val recyclerView = this.view?.findViewById<RecyclerView?>(R.id.rv_market_detail) ?: return
        this@NewVersionDetailMarketFragment.adapter.bindToRecyclerView(recyclerView)
        this.view?.findViewById<RecyclerView?>(R.id.rv_market_detail)?.setHasFixedSize(true)
        this.view?.findViewById<RelativeLayout?>(R.id.ll_item_titles)?.visibility = View.VISIBLE
        // layout shown while the list is empty
        this@NewVersionDetailMarketFragment.adapter.setEmptyView(R.layout.layout_list_empty)
        this@NewVersionDetailMarketFragment.adapter.ticks.size
        // A row whose tick has an empty name is removed instead of opened; otherwise the coin map
        // found by the tick's symbol is posted before the activity starts, and context!! throws if
        // the fragment is not attached.
        this@NewVersionDetailMarketFragment.adapter.setOnItemClickListener { adapter, _, position ->
            val t = logTag
            val tick: QuotesData.Tick = adapter.data[position] as QuotesData.Tick
            val msg = "========点击：========$tick"
            if (TextUtils.isEmpty(tick.name)) {
                adapter.remove(position)
                return@setOnItemClickListener
            }
            MarketDetail4Activity.selectedCoinLiveData.postValue(
                CoinMarketCache.lookup.getInstance().findCoinMapBySymbol(tick.symbol)
            )
            MarketDetail4Activity.Companion.start(context!!)
        }

        // sort columns: 0 = name, 1 = latest price, 2 = limit
        this@NewVersionDetailMarketFragment.view?.findViewById<TextView>(R.id.tv_name)
            ?.setOnClickListener(MarketSortClickListener(0, this))
        this@NewVersionDetailMarketFragment.view?.findViewById<TextView>(R.id.tv_new_price)?.setOnClickListener(
            MarketSortClickListener(
                1, this
            )
        )
        this@NewVersionDetailMarketFragment.view?.findViewById<TextView>(R.id.tv_limit)
            ?.setOnClickListener(MarketSortClickListener(2, this))
        CoinMarketCache.CoinMarketLookup.filterByNewcoinFlag(CoinMarketCache.lookup, 0, 1)
    }

    override fun getLayoutId(): Int = R.layout.fragment_market_trend

    override fun initData() {
        val bundle: Bundle? = this.arguments
        bundle?.let {
            marketName = bundle.getString("market_name").toString()
            bundle.getInt("cur_index")
        }
        // Each coin map whose base is marketName becomes a Tick with only name, symbol and
        // newcoinFlag set.
        this@NewVersionDetailMarketFragment.coinMapBeans =
            CoinMarketCache.lookup.getCoinMapsByBase(this@NewVersionDetailMarketFragment.marketName)
        for (coinMapBean: CoinMapBean in this@NewVersionDetailMarketFragment.coinMapBeans) {
            val tick: QuotesData.Tick = QuotesData.Tick(
                name = coinMapBean.name,
                symbol = coinMapBean.symbol,
                newcoinFlag = coinMapBean.newcoinFlag
            )
            // Ticks already present, by equality, are skipped, so two coin maps that produce equal
            // ticks add only one row.
            if (!(tick in this@NewVersionDetailMarketFragment.ticks)) {
                this@NewVersionDetailMarketFragment.ticks.add(tick)
            }
        }
        if (this@NewVersionDetailMarketFragment.ticks.size > 1) {
            CommonUtils.sortWith(this@NewVersionDetailMarketFragment.ticks, TickComparator())
        }
        this@NewVersionDetailMarketFragment.allTicks.addAll(this@NewVersionDetailMarketFragment.ticks)
        this@NewVersionDetailMarketFragment.displayTicks.addAll(this@NewVersionDetailMarketFragment.ticks)
    }

    override fun onResume() {
        super.onResume()
        // An empty result for the "like" key gives an empty map; any other value is Base64-decoded
        // and deserialized, and a value that is not a LinkedHashMap makes the cast throw
        // ClassCastException.
        val s: String = MMKV.f().e("like", "")
        @Suppress("UNCHECKED_CAST")
        val likesMap: LinkedHashMap<String, CoinMapBean> = if (TextUtils.isEmpty(s)) {
            LinkedHashMap()
        } else {
            val stringDecode: ByteArray = Base64.decode(s, Base64.DEFAULT)
            AppUtils.deserialize(ByteArrayInputStream(stringDecode)) as LinkedHashMap<String, CoinMapBean>
        }
        likesMap.size
    }

    override fun onStop() {
        super.onStop()
        if (this@NewVersionDetailMarketFragment.mSocketClient?.n() == true) {
            this@NewVersionDetailMarketFragment.mSocketClient?.g()
        }
    }

    override fun onLazyLoad() {
        isParentVisible()
        // When a client exists and n() returns true, the market's coins are subscribed through it
        // and no new client is made; otherwise a fresh DetailMarketSocketClient replaces any
        // existing one.
        if (this@NewVersionDetailMarketFragment.mSocketClient?.n() == true) {
            this@NewVersionDetailMarketFragment.subscribeCoins(this@NewVersionDetailMarketFragment.coinMapBeans)
            return
        }
        val client = DetailMarketSocketClient(this, URI(ServerAddresses.socketAddress))
        this@NewVersionDetailMarketFragment.mSocketClient = client
        client.h()
    }

    // sortTag: 0 = name, 1 = latest price, 2 = limit
    fun resetSortArrows(sortTag: Int) {
        // Clears the sort states of the two columns not picked: 0 clears price and limit, 1 clears
        // name and limit, 2 clears name and price; any other value changes nothing.
        when (sortTag) {
            0 -> {
                this@NewVersionDetailMarketFragment.view
                    ?.findViewById<ImageView>(R.id.iv_new_price)?.setImageResource(R.mipmap.ic_sort_default)
                this@NewVersionDetailMarketFragment.view
                    ?.findViewById<ImageView>(R.id.iv_new_limit)?.setImageResource(R.mipmap.ic_sort_default)
                this@NewVersionDetailMarketFragment.priceSortState = 0
                this@NewVersionDetailMarketFragment.limitSortState = 0
            }

            1 -> {
                this@NewVersionDetailMarketFragment.view
                    ?.findViewById<ImageView>(R.id.iv_name_up)?.setImageResource(R.mipmap.ic_sort_default)
                this@NewVersionDetailMarketFragment.view
                    ?.findViewById<ImageView>(R.id.iv_new_limit)?.setImageResource(R.mipmap.ic_sort_default)
                this@NewVersionDetailMarketFragment.nameSortState = 0
                this@NewVersionDetailMarketFragment.limitSortState = 0
            }

            2 -> {
                this@NewVersionDetailMarketFragment.view
                    ?.findViewById<ImageView>(R.id.iv_name_up)?.setImageResource(R.mipmap.ic_sort_default)
                this@NewVersionDetailMarketFragment.view
                    ?.findViewById<ImageView>(R.id.iv_new_limit)?.setImageResource(R.mipmap.ic_sort_default)
                this@NewVersionDetailMarketFragment.nameSortState = 0
                this@NewVersionDetailMarketFragment.priceSortState = 0
            }
        }
    }

    /**
     * Every tick's frist flag is cleared, then index 0 is set, so for [A, B, C] only A ends with
     * frist true; an empty list is left untouched.
     */
    fun setFirstTick(ticks: ArrayList<QuotesData.Tick>) {
        if (ticks.isEmpty()) {
            return
        } else {
            for (tick: QuotesData.Tick in ticks) {
                tick.frist = false
            }
        }
        ticks[0].frist = true
    }

    fun subscribeCoins(coinMapBeans: ArrayList<CoinMapBean>?) {
        if (coinMapBeans.isNullOrEmpty() || this@NewVersionDetailMarketFragment.mSocketClient?.n() != true) {
            return
        }
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
        if (coinMapBeans.isNotEmpty()) {
            try {
                for (coinMapBean: CoinMapBean in coinMapBeans) {
                    // Each coin has its own try, so a WebsocketNotConnectedException for one coin
                    // is printed and the loop goes on; any other exception leaves the loop through
                    // the outer catch.
                    try {
                        val notSubscribedTickRequest: String =
                            MarketSubscriptionFactory.KLineRequests.createTickRequest(
                                coinMapBean.symbol, true
                            ).json
                        this@NewVersionDetailMarketFragment.mSocketClient?.u(
                            notSubscribedTickRequest
                        )
                    } catch (e1: WebsocketNotConnectedException) {
                        e1.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs inside an Anko async block, so parsing happens off the UI thread. Merging into the
     * ticks and the adapter notification run on the UI thread.
     */
    class HandleDataAction(
        private val fragment: NewVersionDetailMarketFragment,
        private val json: String,
    ) : (AnkoAsyncContext<NewVersionDetailMarketFragment>) -> Unit {

        override fun invoke(ref: AnkoAsyncContext<NewVersionDetailMarketFragment>) {
            val quotesData = Gson().fromJson(json, QuotesData::class.java)
            val channels = quotesData.channel.split("_")
            // The symbol is the second "_"-separated part of channel, so "x_btcusdt_y" gives
            // "btcusdt"; a channel with no "_" makes channels[1] throw.
            val symbol = channels[1]
            quotesData.tick.symbol = symbol

            val indexOf = symbol.indexOf(fragment.marketName.lowercase(Locale.getDefault()))
            // indexOf is -1 when the lowercased market name is absent and 0 when the symbol starts
            // with it, and both drop the message; with "btcusdt" and marketName "USDT", indexOf is
            // 3 and the name becomes "BTC/USDT".
            if (indexOf > 0) {
                val tick = quotesData.tick
                val sb = StringBuilder()
                val baseCoin = symbol.substring(startIndex = 0, endIndex = indexOf)
                val quoteCoin = sb.append(baseCoin.uppercase(Locale.getDefault())).append("/")
                val name = quoteCoin.append(fragment.marketName.uppercase(Locale.getDefault())).toString()
                tick.name = name

                // The list is read and its ticks updated on the UI thread, where the list is rebuilt.
                ref.uiThread {
                    // Every tick with the same symbol that is not already equal to the incoming
                    // one is updated in place via updateTick and a row refresh is posted; equal
                    // ticks get neither.
                    for (item in fragment.ticks) {
                        if (item.symbol == quotesData.tick.symbol) {
                            if (item != quotesData.tick) {
                                item.updateTick(quotesData.tick)
                                class NotifyTickChanged(
                                    private val holder: AnkoAsyncContext<NewVersionDetailMarketFragment>,
                                    private val quotesData: QuotesData
                                ) : (NewVersionDetailMarketFragment) -> Unit {
                                    override fun invoke(it: NewVersionDetailMarketFragment) {
                                        val adapter = fragment.adapter
                                        // The row is found by equality of the incoming tick within
                                        // displayTicks; when no equal entry exists, indexOf
                                        // returns -1 and no row is notified.
                                        val position = fragment.displayTicks.indexOf(quotesData.tick)
                                        if (position >= 0) {
                                            adapter.notifyItemChanged(position)
                                        }
                                    }
                                }
                                ref.uiThread(NotifyTickChanged(ref, quotesData))
                            }
                        }
                    }
                }
            }
        }
    }

    class TickComparator : Comparator<QuotesData.Tick> {
        /**
         * The order comes from AppUtils.compareTickType, given tick2 and the type of tick1, so its
         * sign convention decides which tick sorts first.
         */
        override fun compare(tick1: QuotesData.Tick, tick2: QuotesData.Tick): Int {
            val typeComparison = tick1.type
            return AppUtils.compareTickType(tick2, typeComparison)
        }
    }
}
