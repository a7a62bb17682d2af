/*
 * Shows a paged list of fiat exchange orders with pull-to-refresh and load-more. initView builds
 * the list and requests page 1. Refresh resets to page 1 and load-more advances the page, and both
 * fetch through loadRecords on an IO thread with results handled on the main thread. The shared
 * pageNumber decides whether a response replaces the list or extends it, and orders tracks the
 * total that load-more checks.
 */
package com.garvarex.exchange.fiat.fragment

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.fiat.ExchangeRecordBean
import com.garvarex.exchange.bean.fiat.Orders
import com.garvarex.exchange.fiat.adapter.FiatExchangeRecordAdapter

import app.api.ApiManager
import app.api.SignatureUtil
import app.network.gson.BaseObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_fiat_exchange_record.*

class FiatExchangeRecordFragment : LazyLoadBaseFragment(),
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    override fun getLayoutId() = R.layout.fragment_fiat_exchange_record

    private var adapter: FiatExchangeRecordAdapter? = null

    // Current page, starting at 1. Only onLoadMoreRequested increments it, and the response
    // callbacks read it to choose between replacing and appending.
    private var pageNumber = 1

    // Orders loaded so far. It is cleared and refilled on page 1 and appended on later pages, and
    // onLoadMoreRequested reads its size.
    private val orders = mutableListOf<Orders>()

    override fun initData() {

    }

    override fun initView() {
        mSrlRefresh.setOnRefreshListener(this)
        mSrlRefresh.setColorSchemeResources(R.color.color_12C2CC)
        adapter = FiatExchangeRecordAdapter(orders)
        adapter?.setOnLoadMoreListener(this, mRvList)
        adapter?.setEmptyView(R.layout.layout_empty)
        mRvList.adapter = adapter
        val divider = DividerItemDecoration(hostContext, DividerItemDecoration.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(hostContext, R.drawable.shape_divider_8)!!)
        mRvList.addItemDecoration(divider)

        mSrlRefresh.isRefreshing = true
        pageNumber = 1
        // Load-more is disabled until the first page succeeds, which keeps the adapter from asking
        // for page 2 early.
        adapter?.setEnableLoadMore(false)
        loadRecords()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMoreRequested() {
        // Fewer than 10 orders in total means the first page was short, so loading ends with no
        // request. For example, 3 orders stop here.
        if (orders.size < 10) {
            adapter?.loadMoreEnd(true)
            return
        }
        ++pageNumber
        // Disabling refresh while page N+1 loads keeps onRefresh from setting pageNumber back to 1
        // before this response is handled.
        mSrlRefresh.isEnabled = false
        loadRecords()
    }

    override fun onRefresh() {
        pageNumber = 1
        adapter?.setEnableLoadMore(false)
        loadRecords()
    }

    fun loadRecords() {
        val apiManager = ApiManager.getInstance()
        val params = apiManager
                .buildParams(false)
                .apply {
                    put("page_number", pageNumber.toString())
                    put("page_size", 10.toString())
                }
        // The params are signed only after both paging fields are added, right before they become
        // the request body.
        SignatureUtil.sign(params)
        apiManager.fiatApi
            .listFiatExchangeOrders(apiManager.toRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ExchangeRecordBean>() {
                override fun onSuccess(data: ExchangeRecordBean?) {
                    // Ignores the response if the fragment is detached or the activity is
                    // destroyed.
                    if (isDetached || hostActivity.isDestroyed) return
                    if (null == data) {
                        // A missing body reuses the error path with code -1, so the pending
                        // indicator is cleared.
                        handleErrorCode(-1, "")
                        return
                    }
                    if (pageNumber == 1) {
                        mSrlRefresh?.isRefreshing = false
                        adapter?.setEnableLoadMore(true)
                        adapter?.setNewData(data.orders)
                        orders.clear()
                        orders.addAll(data.orders)
                    } else {
                        mSrlRefresh?.isEnabled = true
                        // A short later page ends paging. For example, 10 plus 6 orders leaves 16
                        // shown with no footer, while 10 more keeps load-more open.
                        if (data.orders.size < 10) {
                            adapter?.loadMoreEnd(true)
                        } else {
                            adapter?.loadMoreComplete()
                        }
                        adapter?.addData(data.orders)
                        orders.addAll(data.orders)
                    }
                }

                override fun handleErrorCode(code: Int, msg: String?) {
                    super.handleErrorCode(code, msg)
                    // Resets whichever indicator the failed request was driving: the spinner for
                    // page 1, the load-more footer for later pages.
                    if (pageNumber == 1) {
                        mSrlRefresh?.isRefreshing = false
                    } else {
                        adapter?.loadMoreFail()
                    }
                }
            })
    }

}
