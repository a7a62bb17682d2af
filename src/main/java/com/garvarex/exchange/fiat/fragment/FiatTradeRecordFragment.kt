/*
 * Shows a paged list of fiat orders with pull-to-refresh and load-more, fetched ten at a time from
 * listFiatOrders. initView sets up the views and requests the first page. onRefresh resets to page
 * 1, and onLoadMoreRequested advances the page; both then call loadRecords. The page field is
 * shared state: the response callback reads it to decide whether to replace the list or append to
 * it, so it must be set before each request.
 */
package com.garvarex.exchange.fiat.fragment

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiManager
import app.api.SignatureUtil
import app.network.gson.BaseObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.fiat.FiatDepositOrderDetailBean
import com.garvarex.exchange.fiat.adapter.FiatTradeRecordAdapter
import kotlinx.android.synthetic.main.fragment_trade_record.*

class FiatTradeRecordFragment : LazyLoadBaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    // Local copy of the loaded rows, whose size decides whether another page is requested.
    private val records = ArrayList<FiatDepositOrderDetailBean>()
    // One-based page number sent as page_number; page 1 means a fresh load that replaces the list.
    private var page = 1
    private var adapter: FiatTradeRecordAdapter? = null

    override fun getLayoutId() = R.layout.fragment_trade_record

    override fun initView() {
        mSrlRefresh.setOnRefreshListener(this)
        mSrlRefresh.setColorSchemeResources(R.color.color_FFE93B3B)

        adapter = FiatTradeRecordAdapter(records)
        adapter?.setOnLoadMoreListener(this, mRvList)
        adapter?.setEmptyView(R.layout.common_empty_view)
        mRvList.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(hostContext, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(hostContext, R.drawable.rv_divider_12)!!)
        mRvList.addItemDecoration(dividerItemDecoration)

        // The spinner is shown by hand here, and load-more stays off until the first page arrives.
        mSrlRefresh.isRefreshing = true
        page = 1
        adapter?.setEnableLoadMore(false)
        loadRecords()
    }

    override fun initData() {
    }

    override fun onLoadMoreRequested() {
        // Fewer than ten rows means the first page was already short, so paging ends at once; for
        // example, 7 rows calls loadMoreEnd.
        if (records.size < 10) {
            adapter?.loadMoreEnd(true)
            return
        }
        // Refresh is switched off while a further page loads, and onSuccess switches it back on.
        page++
        mSrlRefresh.isEnabled = false
        loadRecords()
    }

    override fun onRefresh() {
        page = 1
        adapter?.setEnableLoadMore(false)
        loadRecords()
    }

    private fun loadRecords() {
        // Lazily create the shared API manager
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val apiManager = ApiManager.instance!!
        val mainApi = apiManager.appApi
        // The page size of 10 must match the thresholds of 10 in onLoadMoreRequested and
        // onSuccess.
        val params = apiManager.buildParams(false).apply {
            put("page_number", (page).toString())
            put("page_size", (10).toString())
        }
        // Runs after page_number and page_size are added, so both are in the map it is given.
        SignatureUtil.sign(params)
        val call = mainApi.listFiatOrders(params)
        call.subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(object : BaseObserver<Any>() {
            override fun handleErrorCode(code: Int, message: String?) {
                super.handleErrorCode(code, message)
                // A failure on page 1 only stops the spinner, while on later pages load-more is
                // marked as failed so it can be retried.
                if (page == 1) {
                    mSrlRefresh?.isRefreshing = false
                } else {
                    adapter?.loadMoreFail()
                }
            }

            override fun onSuccess(t: Any?) {
                // The body is cast unchecked to a list of order beans, and a null list is sent
                // down the error path below.
                val list = t as List<FiatDepositOrderDetailBean>?
                if (isDetached || hostActivity.isDestroyed) {
                    // Skips all UI updates once the fragment is detached or its activity is
                    // destroyed.
                    return
                }
                if (list == null) {
                    handleErrorCode(-1, "")
                    return
                }
                if (page == 1) {
                    mSrlRefresh?.isRefreshing = false
                    adapter?.setEnableLoadMore(true)
                    // Page 1 replaces both the adapter data and records, dropping rows from
                    // earlier pages.
                    adapter?.setNewData(list)
                    records.clear()
                    records.addAll(list)
                } else {
                    mSrlRefresh?.isEnabled = true
                    // A short page ends paging; for example, page 3 returning 4 rows calls
                    // loadMoreEnd, while exactly 10 rows keeps load-more open.
                    if (list.size < 10) {
                        adapter?.loadMoreEnd(true)
                    } else {
                        adapter?.loadMoreComplete()
                    }
                    adapter?.addData(list)
                    records.addAll(list)
                }
            }
        })
    }
}
