/*
 * Lists P2P adverts for one side, chosen by the otc_side argument, in pages of PAGE_SIZE.
 * updateDetail is the single entry point: it stores every filter and, once the view exists,
 * requests a page whose reply AdvertPageObserver hands to showAdverts. Filters stored before the
 * view exists are not lost, since the first loadData(true) in initView sends them. A tapped advert
 * must pass login, nickname/KYC and receiving-method checks before the server pre-check in
 * OtcTradingCallback.
 */
package com.garvarex.exchange.new_version.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiManager
import app.exchange.screening.listener.OtcAdvertCallback
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import app.network.gson.BaseObserver
import app.trade.listener.DetailAuthAction
import app.trade.listener.DetailPaymentAction
import app.trade.listener.OtcDetailRefreshListener
import app.trade.listener.OtcTradingCallback
import app.trade.listener.SymbolPickerClickListener
import app.verify.dialog.ExchangeDialogs
import com.garvarex.exchange.R
import com.garvarex.exchange.base.BaseFragment
import com.garvarex.exchange.bean.otc.OTCCommdityBean
import com.garvarex.exchange.new_version.adapter.NewOTCTradingAdapter
import com.timmy.tdialog.TDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.TradingDetailClickListener

/**
 * One side (BUY or SELL) of the P2P advert list: a coin picker, the filter values the screening panel
 * hands over (fiat, payment method, country, trade kind, amount), a paged advert list with pull to
 * refresh, and the pre-check that opens the buy or sell screen for a tapped advert.
 */
class FragmentNewOtcTradingDetail : BaseFragment(), OtcAdvertCallback {

    @JvmField var side = "BUY"
    @JvmField var symbolList: ArrayList<String> = arrayListOf("USDT", "BTC", "ETH")
    @JvmField var selectedSymbolIndex = 0
    @JvmField var selectedSymbol = "USDT"
    @JvmField var symbolDialog: TDialog? = null
    /**
     * 1-based page last requested; raised before a load-more and lowered again if that load fails.
     */
    @JvmField var page = 1
    @JvmField var isRefresh = false
    /** Receiving methods the user has open (loaded by the parent screen); empty means none is bound. */
    val userAuthStatus: ArrayList<Any?>
        get() = (parentFragment as? NewVersionOTCTradingFragment)?.dataList ?: ArrayList()
    /** The coin of the advert last opened, handed to the transfer screen when the balance is short. */
    @JvmField var tradePair = ""
    @JvmField var coin = ""
    @JvmField var countries = ""
    @JvmField var paymentType = ""
    @JvmField var fiatType = ""
    /** Trade kind from the screening panel: "1" ordinary adverts, "2" block trades, anything else both. */
    @JvmField var action = ""
    @JvmField var filter = ""
    @JvmField var amount = ""
    @JvmField var adverts: ArrayList<OTCCommdityBean.AdvertListBean> = ArrayList()
    @JvmField var adapter: NewOTCTradingAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_new_otc_trading_detail

    override fun initData() {
    }

    override fun initView() {
        side = arguments?.getString(ARG_SIDE) ?: "BUY"
        // Falls back to the selected coin only when no filter has set one.
        if (coin.isEmpty()) coin = selectedSymbol
        (getCachedView(R.id.tv_choose_symbol) as TextView?)?.text = selectedSymbol
        getCachedView(R.id.tv_choose_symbol)?.setOnClickListener(SymbolPickerClickListener(this))
        // The reference-price tap uses index 0 on the BUY page and 1 otherwise.
        getCachedView(R.id.tv_reference_price)?.setOnClickListener(
            TradingDetailClickListener(if (side == "BUY") 0 else 1, this)
        )
        val list = getCachedView(R.id.recycler_view) as RecyclerView
        list.layoutManager = LinearLayoutManager(context)
        adapter = NewOTCTradingAdapter(adverts, this)
        adapter!!.bindToRecyclerView(list)
        list.adapter = adapter
        adapter!!.setEmptyView(R.layout.otc_no_date)
        // Load-more asks for the next page without clearing; a failure undoes the page increase in
        // AdvertPageObserver.
        adapter!!.setOnLoadMoreListener({
            page += 1
            isRefresh = false
            loadData(false)
        }, list)
        (getCachedView(R.id.swipe_refresh) as SwipeRefreshLayout).setOnRefreshListener(OtcDetailRefreshListener(this))
        // The first load always starts at page 1 with the stored filters.
        loadData(true)
    }

    /** Reloads with the current filters; [refresh] restarts at page 1. */
    fun loadData(refresh: Boolean) {
        if (refresh) page = 1
        // The sort argument is always empty and the coin is selectedSymbol, which overwrites coin
        // inside updateDetail.
        updateDetail(side, selectedSymbol, action, fiatType, paymentType, "", countries, filter, page, refresh, amount)
    }

    fun updateDetail(
        side: String, coin: String, action: String, fiatType: String, paymentType: String, sort: String,
        countries: String, filter: String, page: Int, isRefresh: Boolean, amount: String
    ) {
        this.side = side
        this.coin = coin
        this.action = action
        this.fiatType = fiatType
        this.paymentType = paymentType
        this.countries = countries
        this.filter = filter
        this.page = page
        this.isRefresh = isRefresh
        this.amount = amount
        // Without a view only the filters are kept; no request is made.
        if (view == null) return
        // Example: action "2" sends Y, "1" sends N, and any other value sends an empty string.
        val blockTrade = when (action) {
            "1" -> "N"
            "2" -> "Y"
            else -> ""
        }
        // The reply goes to AdvertPageObserver, which remembers whether this load was a refresh.
        ApiManager.getInstance()
            .getOtcCommodityList(side, coin, blockTrade, fiatType, paymentType, sort, countries, PAGE_SIZE, page, amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AdvertPageObserver(this, isRefresh))
    }

    /** Shows one loaded page: a refresh replaces the list, a later page is appended. */
    fun showAdverts(list: ArrayList<OTCCommdityBean.AdvertListBean>, refresh: Boolean) {
        // A reply arriving after the view is gone is dropped.
        if (view == null) return
        (getCachedView(R.id.swipe_refresh) as SwipeRefreshLayout?)?.isRefreshing = false
        if (refresh) adverts.clear()
        adverts.addAll(list)
        adapter?.notifyDataSetChanged()
        // Example: a full page of 20 leaves load-more on; a page of 13, or none, ends it.
        if (list.size < PAGE_SIZE) adapter?.loadMoreEnd(true) else adapter?.loadMoreComplete()
    }

    /**
     * A tapped advert: a logged-out user is sent to log in; a user without a nickname or with the
     * wrong KYC level gets the matching setting dialog; a seller without a receiving method is asked
     * to bind one; otherwise the server pre-check runs and opens the buy or sell screen.
     */
    override fun onAdvertSelected(advert: OTCCommdityBean.AdvertListBean) {
        if (!LoginManager.checkLogin(context, true)) return
        val userInfo = LoginManager.getInstance().userInfo ?: return
        // Stored before any check, so the dialogs and callbacks see this advert's coin.
        tradePair = advert.payCoin
        val ctx = requireContext()
        // Nickname and KYC problems share one dialog; DetailAuthAction receives the user info.
        if (userInfo.nickName.isNullOrEmpty() || userInfo.authLevel != 1) {
            ExchangeDialogs.showConfirmDialog(
                ctx, getString(R.string.c2c_need_KYC), DetailAuthAction(this, userInfo)
            )
            return
        }
        val userSide = if (side == "BUY") "buy" else "sell"
        // Only a sell needs a receiving method. The list is the parent's dataList, so it is empty
        // while that parent reloads it or when this page has another parent.
        if (userSide == "sell" && userAuthStatus.isEmpty()) {
            ExchangeDialogs.showConfirmDialog(ctx, getString(R.string.otc_select_payment_method), DetailPaymentAction(this))
            return
        }
        // The result goes to OtcTradingCallback with the side, advert id and user info.
        ApiManager.getInstance()
            .updateAdvertStatus(advert.advertId.toString(), userSide)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OtcTradingCallback(this, userSide, advert.advertId.toString(), userInfo))
    }

    /** Hands a loaded advert page to the fragment; errors stop the spinner and show the message. */
    class AdvertPageObserver(private val fragment: FragmentNewOtcTradingDetail, private val refresh: Boolean) :
        BaseObserver<Any?>() {
        override fun onSuccess(t: Any?) {
            // A null reply shows as an empty page.
            val bean = t as OTCCommdityBean?
            fragment.showAdverts(bean?.advertList ?: ArrayList(), refresh)
        }

        // Runs once per failed request; handleErrorCode runs twice for a server error.
        override fun showErrorMessage(msg: String?) {
            // Example: load-more raised page to 3 and fails, so page returns to 2 and the next
            // load-more asks for 3 again; refresh failures leave page alone.
            if (!refresh && fragment.page > 1) fragment.page -= 1
            super.showErrorMessage(msg)
        }

        override fun handleErrorCode(code: Int, message: String?) {
            super.handleErrorCode(code, message)
            (fragment.getCachedView(R.id.swipe_refresh) as SwipeRefreshLayout?)?.isRefreshing = false
            fragment.adapter?.loadMoreFail()
            SnackbarHelper.showSnackbar(fragment.activity?.window?.decorView, message, false)
        }
    }

    companion object {
        const val ARG_SIDE = "otc_side"
        /**
         * Also the threshold in showAdverts: a shorter page means there are no more pages.
         */
        const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(side: String): FragmentNewOtcTradingDetail {
            val fragment = FragmentNewOtcTradingDetail()
            fragment.arguments = Bundle().apply { putString(ARG_SIDE, side) }
            return fragment
        }
    }
}
