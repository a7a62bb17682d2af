/*
 * Shows the user's favourite coins. Each run of refreshData, which happens on every resume, reads
 * the favourites from MMKV as a Base64-encoded serialized map. With no favourites, it fetches top
 * symbols from the API and shows up to six in a three-column grid with a clear-all button.
 * Otherwise it builds one placeholder Tick per favourite and sorts them into the detail list. It
 * then opens the socket client if needed and sends one subscription per coin from a thread pool.
 * HandleDataCallback later updates the ticks in detailTicks in place. Views come from
 * getCachedView, whose cache is emptied when the view is destroyed.
 */
package com.garvarex.exchange.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.bean.newhomepage.HomepageTradeBean
import com.garvarex.exchange.new_version.adapter.NewLikesAdapter
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.ui.adapter.MarketDetailAdapter
import com.tencent.mmkv.MMKV
import app.verify.dialog.ExchangeDialogs
import app.coin.select.AddCoinMapClickListener
import app.coin.select.ClearAllListener
import app.coin.select.ConfirmRemoveLongClickListener
import app.coin.select.FavoriteToggleListener
import app.coin.select.LikesItemClickListener
import app.coin.select.LikesSocketListener
import app.coin.select.QuotesTickComparator
import app.coin.select.RefreshSubscriber
import app.api.ApiManager
import app.api.SignatureUtil
import app.leverage.SnackbarHelper
import app.net.config.ServerAddresses
import app.network.gson.BaseObserver
import app.util.CoinNameMatcher
import app.util2.AppUtils
import app.common.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.java_websocket.client.WebSocketClient
import java.io.ByteArrayInputStream
import java.net.URI
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class LikesFragment : Fragment(), ExchangeDialogs.OnListSelectListener {

    @JvmField val tag: String? = LikesFragment::class.java.simpleName

    /**
     * topTradeBeans backs the top grid adapter, and topTradeBackup holds a copy of the same
     * matched beans after each load.
     */
    @JvmField var topTradeBeans: ArrayList<HomepageTradeBean> = ArrayList()
    @JvmField var topTradeBackup: ArrayList<HomepageTradeBean> = ArrayList()
    /**
     * Holds at most six raw beans from the response before they are matched by CoinNameMatcher.
     */
    var topTrades: ArrayList<HomepageTradeBean> = ArrayList()

    @JvmField var ticks: ArrayList<QuotesData.Tick> = ArrayList()
    /**
     * detailTicks is the list given to MarketDetailAdapter and the one HandleDataCallback searches
     * when a quote arrives.
     */
    @JvmField var detailTicks: ArrayList<QuotesData.Tick> = ArrayList()
    @JvmField var cachedTicks: ArrayList<QuotesData.Tick> = ArrayList()

    /**
     * The first successful non-null response builds the top grid and its adapter. Later responses
     * refill the existing lists instead.
     */
    var firstLoad = true

    /**
     * One sort state per header column. Clicking a column zeroes the other two through
     * resetSortArrows.
     */
    @JvmField var nameSortState = 0
    @JvmField var priceSortState = 0
    @JvmField var limitSortState = 0

    lateinit var likesAdapter: NewLikesAdapter

    lateinit var adapter: MarketDetailAdapter

    @JvmField var subscription: Disposable? = null
    /**
     * Checked with isInitialized before every use, since it is assigned only in refreshData when
     * favourites exist.
     */
    lateinit var mSocketClient: u2.b.e.a

    /**
     * Creates the ApiManager singleton lazily with a double-checked lock. It then requests the
     * header symbols on a background scheduler and handles the result on the main thread.
     */
    fun loadTopData() {
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val api = ApiManager.instance!!
        val map = api.buildParams(false)
        val service = api.appApi
        SignatureUtil.sign(map)
        service.getHeaderSymbols(map)
            .subscribeOn(Schedulers.b).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>() {
                // Error codes show the server message in a snackbar on the activity's decor view.
                // With no activity, that view is null.
                override fun handleErrorCode(code: Int, msg: String?) {
                    super.handleErrorCode(code, msg)
                    SnackbarHelper.showSnackbar(activity?.window?.decorView, msg, false)
                }

                override fun onSuccess(o: Any?) {
                    // A null result leaves the UI unchanged.
                    val homepageTradeBeans = o as ArrayList<HomepageTradeBean>?
                    if (homepageTradeBeans != null) {
                        if (firstLoad) {
                            (getCachedView(R.id.cubtn_view) as CommonlyUsedButton?)?.setSelectedState(true)
                            val button = getCachedView(R.id.cubtn_view) as CommonlyUsedButton?
                            if (homepageTradeBeans.isEmpty()) {
                                button?.setVisibility(View.GONE)
                            } else {
                                button?.setVisibility(View.VISIBLE)
                            }
                            topTrades.clear()
                            // Caps the grid at six items: ten beans give indices 0..5, while four
                            // beans are all kept.
                            if (homepageTradeBeans.size > 6) {
                                for (i in 0..5) {
                                    topTrades.add(homepageTradeBeans[i])
                                }
                            } else {
                                topTrades.addAll(homepageTradeBeans)
                            }

                            topTradeBeans = CoinNameMatcher.matchTopSymbols(topTrades)
                            topTradeBackup.clear()
                            topTradeBackup.addAll(topTradeBeans)

                            // Two layout managers are set in turn; only the later three-column
                            // GridLayoutManager stays in effect.
                            likesAdapter = NewLikesAdapter(topTradeBeans)
                            (getCachedView(R.id.rv_market_top) as RecyclerView?)?.setLayoutManager(
                                LinearLayoutManager(
                                    context, RecyclerView.HORIZONTAL, false
                                )
                            )

                            (getCachedView(R.id.rv_market_top) as RecyclerView?)?.setLayoutManager(
                                GridLayoutManager(
                                    context,
                                    3
                                )
                            )
                            (getCachedView(R.id.rv_market_top) as RecyclerView?)?.addItemDecoration(
                                ItemDecoration()
                            )
                            ((getCachedView(R.id.rv_market_top) as RecyclerView?)
                                ?.getItemAnimator() as DefaultItemAnimator?)?.setSupportsChangeAnimations(false)
                            (getCachedView(R.id.rv_market_top) as RecyclerView?)?.setAdapter(likesAdapter)
                            val topView = getCachedView(R.id.rv_market_top) as RecyclerView?
                            if (topView != null) {
                                // Binding, the empty view and the listeners are set only when the
                                // RecyclerView exists, because every lookup here can return null.
                                likesAdapter.bindToRecyclerView(topView)
                                (getCachedView(R.id.rv_market_top) as RecyclerView?)?.setHasFixedSize(
                                    true
                                )
                                likesAdapter.setEmptyView(R.layout.view_no_new_data)
                                likesAdapter.getData().size
                                // FavoriteToggleListener handles clicks on child views of grid
                                // items, and ClearAllListener handles the button.
                                likesAdapter.onItemChildClickListener = FavoriteToggleListener(this@LikesFragment)
                                (getCachedView(R.id.cubtn_view) as CommonlyUsedButton?)?.setListener(
                                    ClearAllListener(this@LikesFragment)
                                )
                            }
                            // Reached only after a non-null response, so a failed or null first
                            // load is retried as a first load.
                            firstLoad = false
                        } else {
                            topTrades.clear()
                            if (homepageTradeBeans.size > 6) {
                                for (i in 0..5) {
                                    topTrades.add(homepageTradeBeans[i])
                                }
                            } else {
                                topTrades.addAll(homepageTradeBeans)
                            }
                            // The existing topTradeBeans object is cleared and refilled, not
                            // replaced. This keeps the same list instance that was passed to
                            // NewLikesAdapter on first load. The adapter is then told to redraw
                            // everything.
                            val matchedBeans = ArrayList(CoinNameMatcher.matchTopSymbols(topTrades))
                            topTradeBeans.clear()
                            topTradeBeans.addAll(matchedBeans)
                            topTradeBackup.clear()
                            topTradeBackup.addAll(matchedBeans)
                            likesAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }



    /**
     * With spacing s, each cell gets s/2 on both sides, so neighbouring cells end up s apart.
     * Integer division drops a pixel when s is odd: 15 gives 7 + 7.
     */
    class ItemDecoration : RecyclerView.ItemDecoration() {
        var spacing = CommonUtils.dp(7f)
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            outRect.bottom = spacing
        }
    }

    /**
     * The index is the clicked column: 0 name, 1 price, 2 limit, as wired in onActivityCreated.
     * The other two arrows and sort states are reset, while the clicked column's state is left as
     * it was. Any other index does nothing.
     */
    fun resetSortArrows(index: Int) {
        when (index) {
            0 -> {
                (getCachedView(R.id.iv_new_price) as ImageView?)?.setImageResource(R.drawable.market_down_arrow)
                (getCachedView(R.id.iv_new_limit) as ImageView?)?.setImageResource(R.drawable.market_down_arrow)

                priceSortState = 0
                limitSortState = 0
            }
            1 -> {
                (getCachedView(R.id.iv_name_up) as ImageView?)?.setImageResource(R.drawable.market_down_arrow)
                (getCachedView(R.id.iv_new_limit) as ImageView?)?.setImageResource(R.drawable.market_down_arrow)

                nameSortState = 0
                limitSortState = 0
            }

            2 -> {

                (getCachedView(R.id.iv_name_up) as ImageView?)?.setImageResource(R.drawable.market_down_arrow)
                (getCachedView(R.id.iv_new_price) as ImageView?)?.setImageResource(R.drawable.market_down_arrow)

                nameSortState = 0
                priceSortState = 0
            }
            else -> {

            }
        }
    }


    /**
     * Favourites in stored map order. HandleDataCallback reads it to look up coin names by symbol.
     */
    @JvmField var coinBeans: ArrayList<CoinMapBean> = ArrayList()
    fun refreshData() {
        coinBeans.clear()
        // Favourites are stored as a Base64-encoded serialized map of symbol to coin
        val likesString = MMKV.f().e("like", "")
        // An empty stored string gives an empty map. Otherwise the string is Base64-decoded and
        // deserialized through AppUtils.readObject with an unchecked cast.
        val likesMap: LinkedHashMap<String, CoinMapBean> = if (TextUtils.isEmpty(likesString)) {
            LinkedHashMap()
        } else {
            AppUtils.readObject(ByteArrayInputStream(Base64.decode(likesString, Base64.DEFAULT))) as LinkedHashMap<String, CoinMapBean>
        }
        coinBeans.addAll(ArrayList(likesMap.values))
        // With no favourites, the top-symbol grid and clear button are shown and the detail list
        // with its titles is hidden.
        if (coinBeans.isEmpty()) {
            loadTopData()
            (getCachedView(R.id.cubtn_view) as CommonlyUsedButton?)?.setVisibility(View.VISIBLE)
            (getCachedView(R.id.rv_market_top) as RecyclerView?)?.setVisibility(View.VISIBLE)
            (getCachedView(R.id.rv_market_detail) as RecyclerView?)?.setVisibility(View.GONE)
            (getCachedView(R.id.ll_item_titles) as RelativeLayout?)?.setVisibility(View.GONE)
        } else {

            // A new client is made only when none exists or the current one is not open. An
            // existing closed one is closed first before being replaced.
            if (!this::mSocketClient.isInitialized || !mSocketClient.isOpen) {
                if (this::mSocketClient.isInitialized) {
                    mSocketClient.close()
                }
                mSocketClient = LikesSocketListener(
                    this@LikesFragment, URI(
                        ServerAddresses.socketAddress
                    )
                )
                mSocketClient.connect()
            }

            // All three tick lists are rebuilt from scratch, and coinBeans is replaced below by a
            // fresh read of storage.
            ticks.clear()
            cachedTicks.clear()
            detailTicks.clear()
            val savedLikes = MMKV.f().e("like", "")
            val savedLikesMap: LinkedHashMap<String, CoinMapBean> = if (TextUtils.isEmpty(savedLikes)) {
                LinkedHashMap()
            } else {
                AppUtils.readObject(ByteArrayInputStream(Base64.decode(savedLikes, Base64.DEFAULT))) as LinkedHashMap<String, CoinMapBean>
            }
            coinBeans = ArrayList(savedLikesMap.values)

            for (coin in coinBeans) {
                // Each tick starts with only name, symbol and newcoinFlag. Quote fields are filled
                // in later by updateTick when socket data arrives.
                val tick = QuotesData.Tick(name = coin.name, symbol = coin.symbol, newcoinFlag = coin.newcoinFlag)
                // contains uses Tick equality, so a favourite equal to one already added is
                // skipped.
                if (!ticks.contains(tick)) {
                    ticks.add(tick)
                }
            }
            // Sorting is done only when there are at least two ticks.
            if (ticks.size > 1) {
                CommonUtils.sortTicks(ticks, QuotesTickComparator())
            }
            // addAll copies references, so the three lists share the same Tick objects. An update
            // made through detailTicks is therefore seen in ticks and cachedTicks as well.
            cachedTicks.addAll(ticks)
            detailTicks.addAll(ticks)

            // A new adapter over detailTicks is created on every refresh.
            adapter = MarketDetailAdapter(detailTicks)
            (getCachedView(R.id.rv_market_detail) as RecyclerView?)?.setLayoutManager(
                LinearLayoutManager(
                    context
                )
            )
            ((getCachedView(R.id.rv_market_detail) as RecyclerView).getItemAnimator() as DefaultItemAnimator)
                .setSupportsChangeAnimations(false)
            (getCachedView(R.id.rv_market_detail) as RecyclerView?)?.setAdapter(adapter)
            adapter.bindToRecyclerView(getCachedView(R.id.rv_market_detail) as RecyclerView?)
            (getCachedView(R.id.rv_market_detail) as RecyclerView?)?.setHasFixedSize(true)
            adapter.setEmptyView(R.layout.view_no_data)
            // The empty view's text is clickable, and AddCoinMapClickListener handles the tap.
            adapter.getEmptyView().findViewById<TextView>(R.id.view_no_data_view).setOnClickListener(
                AddCoinMapClickListener(this)
            )
            adapter.dataList.size
            // Item clicks go to LikesItemClickListener, and long clicks go to
            // ConfirmRemoveLongClickListener.
            adapter.onItemClickListener = LikesItemClickListener(this)

            adapter.onItemLongClickListener = ConfirmRemoveLongClickListener(this)

            (getCachedView(R.id.rv_market_top) as RecyclerView?)?.setVisibility(View.GONE)
            (getCachedView(R.id.rv_market_detail) as RecyclerView?)?.setVisibility(View.VISIBLE)
            (getCachedView(R.id.cubtn_view) as CommonlyUsedButton?)?.setVisibility(View.GONE)
            (getCachedView(R.id.ll_item_titles) as RelativeLayout?)?.setVisibility(View.VISIBLE)
            // Favourites are read from storage again and sent as subscriptions. sendSubscriptions
            // itself skips sending unless the client is open.
            if (this::mSocketClient.isInitialized) {
                val likesToSubscribe = MMKV.f().e("like", "")
                val likesToSubscribeMap: LinkedHashMap<String, CoinMapBean> = if (TextUtils.isEmpty(likesToSubscribe)) {
                    LinkedHashMap()
                } else {
                    AppUtils.readObject(ByteArrayInputStream(Base64.decode(likesToSubscribe, Base64.DEFAULT))) as LinkedHashMap<String, CoinMapBean>
                }
                sendSubscriptions(ArrayList(likesToSubscribeMap.values))
            }
        }
    }

    /**
     * Clears the frist flag on every tick, then sets it on index 0 only, so three ticks end as
     * true, false, false. An empty list is left untouched.
     */
    fun markFirstItem(beans: ArrayList<QuotesData.Tick>) {
        if (beans.isNotEmpty()) {
            beans.forEach {
                it.frist = false
            }
            beans.get(0).frist = true
        }
    }

    /**
     * Registers with EventBus at most once. If there are no favourites at this point, it starts a
     * timer that delivers to RefreshSubscriber on the main thread once a minute. The first tick
     * comes after one minute.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        val localStorage = MMKV.f()
        val likesString = localStorage.e("like", "")
        val likesMap: LinkedHashMap<String, CoinMapBean> = if (TextUtils.isEmpty(likesString)) {
            LinkedHashMap()
        } else {
            AppUtils.readObject(ByteArrayInputStream(Base64.decode(likesString, Base64.DEFAULT))) as LinkedHashMap<String, CoinMapBean>
        }
        if (ArrayList(likesMap.values).isEmpty()) {
            Observable.interval(1, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefreshSubscriber(this))
        }

        (getCachedView(R.id.tv_name) as TextView?)?.setOnClickListener { resetSortArrows(0) }
        (getCachedView(R.id.tv_new_price) as TextView?)?.setOnClickListener { resetSortArrows(1) }
        (getCachedView(R.id.tv_limit) as TextView?)?.setOnClickListener { resetSortArrows(2) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        if (arg != null) {
            "${arg.getString("market_name")}"
            arg.getInt("cur_index")
        }
    }

    /**
     * The layout is inflated without attaching it. getCachedView finds views through the
     * fragment's view, which exists only after this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_market_new, container, false)
    }



    /**
     * Disposes the stored subscription, closes the socket client if one was created, and
     * unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (subscription != null && !subscription!!.isDisposed) {
            subscription!!.dispose()
        }
        if (this::mSocketClient.isInitialized) {
            mSocketClient.close()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied so views from a destroyed hierarchy are not returned after the view is
        // recreated.
        viewCache?.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
    }

    override fun onResume() {
        super.onResume()
        // Favourites may have changed while the fragment was paused, so the whole list and socket
        // state are rebuilt on every resume.
        refreshData()
    }

    /**
     * Returns without sending when the list is null or empty, or when no open client exists.
     * Otherwise it creates a fixed pool with one thread per available processor and submits one
     * SubscribeTask per coin. Sends can therefore run in any order.
     */
    fun sendSubscriptions(coinbeans: ArrayList<CoinMapBean>?) {

        if (coinbeans == null || coinbeans.isEmpty()) {
            return
        }
        if (!this::mSocketClient.isInitialized || !mSocketClient.isOpen) {
            return
        }

        val processors = Runtime.getRuntime().availableProcessors()
        val scheduler = Executors.newFixedThreadPool(processors)

        if (coinbeans.isEmpty()) {
            return
        } else {

            for (cb in coinbeans) {
                scheduler.submit(SubscribeTask(cb, this, scheduler))
            }
        }
    }

    override fun onItemSelected(data: java.util.ArrayList<String>, i: Int) {

    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Looks the id up under the fragment's view and caches the result. A null result is stored but
     * still counts as a miss, so the lookup is repeated on the next call. Before a view exists,
     * this returns null.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result = viewCache!!.get(id)
        if (result == null) {
            val parent = view ?: return null
            result = parent.findViewById(id)
            viewCache!!.put(id, result)
        }
        return result
    }
}
