/*
 * Shows a paged list of OTC adverts for buying or selling a market coin, and opens a buy or sell
 * screen when a child view of an item is tapped. Every request goes through fetchAdverts, which
 * runs the API call on an io thread and passes the result to CommodityInfoCallback on the main
 * thread, along with this fragment and a refresh flag. showAdverts rebuilds the adapter from the
 * list it is given. Filter state and the page number come from the arguments in onCreate and can
 * be changed by updateFilter. Pull-to-refresh, scroll paging and onResume all reuse that state.
 */
package com.garvarex.exchange.otc.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.bean.otc.OTCCommdityBean
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.activity.BuyActivity
import com.garvarex.exchange.otc.activity.SellActivity
import com.garvarex.exchange.otc.adapter.OTCCommodityInformationAdapter

import app.api.ApiManager
import app.market.coin.LoginManager
import app.otc.asset.callback.CommodityInfoCallback
import app.common.CommonUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class OTCCommodityInformationFragment() : Fragment(){

    /**
     * Every caller in this class passes "" for isBlockTrade and sort, and leaves price at its ""
     * default. isRefresh is not sent to the API; it only goes to the callback.
     */
    fun fetchAdverts(
        side: String,
        symbol: String,
        isBlockTrade: String,
        payCoin: String,
        payment: String,
        sort: String,
        numberCode: String,
        pageSize: Int,
        pageNo: Int,
        isRefresh: Boolean,
        price: String = "",
    ) {
        // Double-checked creation: the second null test inside the lock stops two threads from
        // each building an ApiManager.
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        // The not-null assertion depends on the block above having filled the instance.
        val apiService: ApiManager = ApiManager.instance!!
        apiService
            .getOtcCommodityList(
                side, symbol, isBlockTrade, payCoin
                , payment, sort, numberCode
                , pageSize, pageNo, price
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommodityInfoCallback(this, isRefresh))
    }

    @JvmField var adapter: OTCCommodityInformationAdapter? = null//交易大厅列表
    @JvmField var advertList: ArrayList<OTCCommdityBean.AdvertListBean> = ArrayList()
    /**
     * Fixed page size of 20 rows, sent with every request.
     */
    val pageSize = 20
    var page = 1               //当前页码
    @JvmField var hasMore = true             //是否还有更多
    /**
     * Requests send "BUY" only for 0 and "SELL" for every other value. The click handler, however,
     * acts only on 0 or 1.
     */
    var curType = 0            //0 买入，1 卖出
    var marketName = "" //当前商户币种
    var numberCode = ""
    var payCoin = "CNY"
    var payment = ""

    fun showAdverts(adverts: ArrayList<OTCCommdityBean.AdvertListBean>) {
        // The result can arrive after the host activity is finishing or the fragment is detached.
        // In that case nothing is bound.
        if (activity == null
            || activity?.isFinishing == true || activity?.isDestroyed == true || !this.isAdded
            || view?.findViewById<RecyclerView>(R.id.fragment_otc_commdity_list) == null
        ) {
            return
        }

        // A new adapter is built on each call, so the given list replaces what was shown.
        // marketName is fixed at the moment the adapter is built.
        adapter  = OTCCommodityInformationAdapter(adverts,marketName)

        val ff = view?.findViewById<RecyclerView>(R.id.fragment_otc_commdity_list)
        ff?.setLayoutManager(
            LinearLayoutManager(context)
        )

        adapter?.bindToRecyclerView(view?.findViewById<RecyclerView>(R.id.fragment_otc_commdity_list));
        adapter?.setEmptyView(R.layout.view_empty_layout);

        val fm = requireView().findViewById<RecyclerView>(R.id.fragment_otc_commdity_list)
        fm.adapter = adapter;

        // Checks run in order: login, then KYC level, then trade permission. A screen is opened
        // only if all three pass.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            if(!(LoginManager.checkLogin(this@OTCCommodityInformationFragment, true))){
                return@setOnItemChildClickListener
            }
            val info: UserInfoData? = LoginManager.getInstance().loadUserInfo()
            // Only authLevel 1 counts as verified. A missing user info object is treated as
            // unverified.
            if (info == null || info.authLevel != 1) {
                //还未KYC
                CommonUtils.showToast(
                    MalFinanceApp.appContext,
                    getString(R.string.c2c_need_KYC)
                )
                return@setOnItemChildClickListener
            }

            // position indexes the adapter's current data, which is the list last passed to
            // showAdverts.
            val advert = adapter.data[position] as OTCCommdityBean.AdvertListBean
            //验证是否认证和安全设置
            if (!CommonUtils.isTradeEnabled()) {
                return@setOnItemChildClickListener
            }
            // Both branches call prepareLaunch on the target activity before starting it, and pass
            // the advertId extra.
            if (curType == 0) {
                val context = requireContext()
                val advertId = advert.advertId
                val intent = Intent(context, BuyActivity::class.java)
                BuyActivity.prepareLaunch()
                intent.putExtra("advertId", advertId)
                context.startActivity(intent)
            } else if (curType == 1) {
                val context = requireContext()
                val advertId = advert.advertId
                val intent = Intent(context, SellActivity::class.java)
                SellActivity.prepareLaunch()
                intent.putExtra("advertId", advertId)
                context.startActivity(intent)
            }
        }
    }

    fun updateFilter(curType: Int, numbercode: String, payCoin: String, payment: String, marketName: String) {
        // A curType of -1 keeps the current side, and an empty marketName keeps the current
        // market. payCoin, numberCode and payment are always overwritten, even with empty strings.
        if (curType != -1) {
            this.curType = curType
        }
        this.payCoin = payCoin
        this.numberCode = numbercode

        this.payment = payment

        if (!TextUtils.isEmpty(marketName)) {
            this.marketName = marketName
        }

        // A filter change restarts at page 1 and asks the callback to refresh.
        page = 1
        fetchAdverts(
            if (this.curType == 0) "BUY" else "SELL", this.marketName, "", payCoin, payment
            , "", numbercode, pageSize, page, true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Missing keys become "". Once arguments exist, this also replaces the "CNY" default
            // of payCoin. numberCode is read from the "isBlockTrade" key.
            marketName = requireArguments().getString("market_name") ?: ""
            numberCode = requireArguments().getString("isBlockTrade") ?: ""
            payCoin = requireArguments().getString("payCoin") ?: ""
            payment = requireArguments().getString("payment") ?: ""

            requireArguments().getInt("cur_index")
            // If "cur_type" is absent, getInt returns 0, which means buy.
            curType = requireArguments().getInt("cur_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_otc_commdity, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val refresh = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        refresh?.setOnRefreshListener {
            // A pull resets paging to page 1 and allows more pages again. hasMore is not set to
            // false anywhere in this class.
            page = 1
            hasMore = true

            fetchAdverts(
                if (curType == 0) "BUY" else "SELL", this.marketName, "", this.payCoin, this.payment
                , "", this.numberCode, pageSize, page, true
            )
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_otc_commdity_list).setOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastVisiblePosition: Int = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {              // 是否滑到底部
                    // Example: with 20 items, where the last visible position is 19, 19 + 1 equals
                    // itemCount 20, so page 2 is requested with isRefresh false.
                    val lastPosition = lastVisiblePosition + 1
                    if (adapter != null && lastPosition == adapter!!.itemCount) {
                        // Each idle stop at the bottom increments page before the request, as long
                        // as hasMore is true.
                        if (hasMore) {
                            //加载更多
                            page += 1
                            fetchAdverts(
                                if (curType == 0) "BUY" else "SELL"
                                , marketName , "" , payCoin , payment , "" , numberCode , pageSize , page, false
                            )
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The cast assumes the LinearLayoutManager set in showAdverts. It records the
                // position that onScrollStateChanged compares against.
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
            }
        })
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.measure(0, 0)
        // Shows the refresh spinner when the view is first set up.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = true
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-requests the current page without the refresh flag. On the first resume
        // this is page 1.
        fetchAdverts(
            if (curType == 0) "BUY" else "SELL", this.marketName, "", this.payCoin, this.payment
            , "", this.numberCode, pageSize, page, false
        )
    }
}
