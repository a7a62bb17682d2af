/*
 * One lazily loaded page of the homepage market pager, showing trading pairs of the type given in
 * its arguments. initData reads the type and page index, and initView registers the root view with
 * the pager. onLazyVisible loads the list once, then again every minute through
 * HomeDetailRefreshSubscriber. Each load sends a signed request on the io scheduler and, back on
 * the main thread, builds a fresh adapter from the first ten pairs returned. The "deal" type gets
 * the clinch-deal adapter, with titles naming BTC and the local price coin; every other type gets
 * NewHomepageMarketAdapter over the matched pairs. onLazyUnload disposes the stored subscription
 * if one is set.
 */
package com.garvarex.exchange.ui.fragment

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiManager
import app.api.SignatureUtil
import app.network.gson.BaseObserver
import app.coin.select.HomeDetailRefreshSubscriber
import app.market.coin.CoinRateUtil
import app.leverage.SnackbarHelper
import app.util.CoinNameMatcher
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.newhomepage.HomepageTradeBean
import com.garvarex.exchange.new_version.adapter.NewHomepageBottomClinchDealAdapter
import com.garvarex.exchange.ui.adapter.NewHomepageMarketAdapter
import com.garvarex.exchange.widget.WrapContentViewPager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.HomeItemClickListener
import java.util.TreeMap
import java.util.concurrent.TimeUnit

class NewHomeDetailFragment : LazyLoadBaseFragment() {

    //市场
    var marketAdapter: NewHomepageMarketAdapter? = null

    //成交bottom
    var bottomClinchDealAdapter: NewHomepageBottomClinchDealAdapter? = null

    /**
     * The page position passed to the pager in initView.
     */
    var curIndex = 0
    /**
     * Must be set before initView runs; when it is null, the page is not added to any pager.
     */
    var viewPager:WrapContentViewPager? = null
    @JvmField var disposable: Disposable? = null
    @JvmField var curType = ""
    var ltemp: ArrayList<Any> = ArrayList()
    var bottomDatas: ArrayList<Any> = ArrayList()

    override fun initData() {
        val arguments = arguments
        if (arguments != null) {
            arguments.getString("market_name")
            // If "cur_type" is missing, the template yields the text "null". That text is sent as
            // the list type and, since it is not "deal", selects the market layout.
            curType = "${arguments.getString("cur_type")}"
            curIndex = arguments.getInt("cur_index")
        }
    }

    override fun initView() {
        viewPager?.addPageView(rootView, curIndex)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_detail
    }


    override fun onLazyVisible() {
        // The interval's first tick comes one minute after subscribing, so this direct call
        // supplies the first data.
        loadTradeList(curType)
        Observable.interval(1, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HomeDetailRefreshSubscriber(this))
    }


    override fun onLazyUnload() {
        if (disposable != null) {
            if (!disposable?.isDisposed()!!) {
                disposable?.dispose()
            }
        }
    }


    /**交易对数据 */
    @SuppressLint("SetTextI18n")
    fun loadTradeList(type: String) {
        val apiManager = ApiManager.getInstance()
        // Parameters are kept in a TreeMap, sorted by key. The list type is added before sign, so
        // it is in the map that gets signed.
        val hashMap: TreeMap<String, String> = apiManager.buildParams(false)
        hashMap["trade_list_type"] = type
        SignatureUtil.sign(hashMap)
        // The network call runs on the io scheduler and the callback runs on the main thread,
        // where onSuccess touches views.
        apiManager.getAppApi().listTrades(apiManager.toRequestBody(hashMap))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(trades: Any?) {
                    // A null body leaves the current list in place.
                    if(trades==null){
                        return
                    }
                   var trades = trades as ArrayList<HomepageTradeBean>
                    // The response can arrive after the fragment has left its activity or lost its
                    // view; in that case the result is dropped and nothing is bound.
                    if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded || view?.findViewById<RecyclerView>(
                            R.id.rv_market_detail) == null) {
                        return
                    }
                    // Only the first ten pairs are shown
                    if (!trades.isEmpty() && trades.size > 10) {
                        // subList is a view of the original list, so the first ten are copied into
                        // a new list: if fifteen pairs come in, only the first ten are kept.
                        trades =  ArrayList<HomepageTradeBean>(trades.subList(0, 10))
                    }
                    if ("deal" == curType) {
                        if (view?.findViewById<TextView>(R.id.tv_24h_title)!=null) {
                            view?.findViewById<TextView>(R.id.tv_24h_title)?.text =
                                context?.getString(R.string.transaction_volume) + "(BTC)"
                        }
                        if (view?.findViewById<TextView>(R.id.tv_new_price_title)!=null) {
                            view?.findViewById<TextView>(R.id.tv_new_price_title)?.text =
                                context?.getString(R.string.new_price) +
                                        '(' + CoinRateUtil.getLangCoin() + ')'
                        }

                        // A new adapter is made on every load, including each one-minute refresh,
                        // and it replaces the previous one on the RecyclerView.
                        bottomClinchDealAdapter =
                            NewHomepageBottomClinchDealAdapter(trades)
                        if (view?.findViewById<RecyclerView>(R.id.rv_market_detail)!=null) {
                            view?.findViewById<RecyclerView>(R.id.rv_market_detail)?.adapter =
                                bottomClinchDealAdapter
                        }
                        if (view?.findViewById<RecyclerView>(R.id.rv_market_detail)!=null) {
                            view?.findViewById<RecyclerView>(R.id.rv_market_detail)?.layoutManager =
                                LinearLayoutManager(context)
                        }
                        if (view?.findViewById<RecyclerView>(R.id.rv_market_detail)!=null) {
                            view?.findViewById<RecyclerView>(R.id.rv_market_detail)
                                ?.isNestedScrollingEnabled = false
                        }
                        if (bottomClinchDealAdapter!=null) {
                            // bindToRecyclerView attaches the adapter to the view, which
                            // setEmptyView with a layout id needs when it inflates the empty view
                            // below.
                            bottomClinchDealAdapter?.bindToRecyclerView(
                                view?.findViewById<RecyclerView>(
                                    R.id.rv_market_detail
                                )!!
                            )
                        }
                        bottomClinchDealAdapter?.setEmptyView(R.layout.view_empty)
                        bottomClinchDealAdapter?.setOnItemClickListener(
                            HomeItemClickListener(
                                0,
                                this@NewHomeDetailFragment
                            )
                        )
                    } else {
                        if (view?.findViewById<TextView>(R.id.tv_24h_title)!=null) {
                            view?.findViewById<TextView>(R.id.tv_24h_title)?.text =
                                context?.getString(R.string.title_24h)
                        }
                        if (view?.findViewById<TextView>(R.id.tv_new_price_title)!=null) {
                            view?.findViewById<TextView>(R.id.tv_new_price_title)?.text =
                                context?.getString(R.string.new_price)
                        }

                        // CoinNameMatcher.matchTopSymbols decides which pairs reach the adapter;
                        // the list shows its result, not the trimmed list itself.
                        val matched = CoinNameMatcher.matchTopSymbols(trades)
                        marketAdapter = NewHomepageMarketAdapter(matched)

                        if (view?.findViewById<RecyclerView>(R.id.rv_market_detail)!=null) {
                            view?.findViewById<RecyclerView>(R.id.rv_market_detail)
                                ?.adapter = marketAdapter
                        }
                        if (view?.findViewById<RecyclerView>(R.id.rv_market_detail)!=null) {
                            view?.findViewById<RecyclerView>(R.id.rv_market_detail)
                                ?.layoutManager =
                                LinearLayoutManager(context)
                        }
                        if (view?.findViewById<RecyclerView>(R.id.rv_market_detail)!=null) {
                            view?.findViewById<RecyclerView>(R.id.rv_market_detail)
                                ?.isNestedScrollingEnabled = false
                        }
                        if (marketAdapter!=null) {
                            marketAdapter?.bindToRecyclerView(
                                view?.findViewById<RecyclerView>(
                                    R.id.rv_market_detail
                                )!!
                            )
                        }
                        marketAdapter?.setEmptyView(R.layout.view_empty)
                        marketAdapter?.setOnItemClickListener(
                            HomeItemClickListener(
                                1,
                                this@NewHomeDetailFragment
                            )
                        )
                    }

                }
                // The base observer's handling runs first, then the server message is shown in a
                // snackbar on the activity's decor view.
                override fun handleErrorCode(code: Int, message: String?) {
                    super.handleErrorCode(code, message)
                    SnackbarHelper.showSnackbar(activity?.window?.decorView, message, false)
                }
            })


    }


}
