/*
 * Shows a paged list of fiat deposit records with pull-to-refresh and load-more. initView sets up
 * the swipe layout and adapter, then requests page 1. onRefresh restarts at page 1 and
 * onLoadMoreRequested moves to the next page, and both go through loadRecords. The signed request
 * runs on an IO thread and its result arrives on the main thread. There pageNumber decides whether
 * the list is replaced or extended, and pageNumber and records are the state these callbacks
 * share.
 */
package com.garvarex.exchange.fiat.fragment

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.fiat.DepositRecordBean
import com.garvarex.exchange.bean.fiat.Records
import com.garvarex.exchange.fiat.adapter.FiatDepositRecordAdapter

import app.api.ApiManager
import app.api.SignatureUtil
import app.network.gson.BaseObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_fiat_deposit_record.*

class FiatDepositRecordFragment : LazyLoadBaseFragment(),
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    override fun getLayoutId() = R.layout.fragment_fiat_deposit_record

    private var adapter: FiatDepositRecordAdapter? = null

    // One-based page index sent as page_number. initView and onRefresh reset it to 1, only
    // onLoadMoreRequested increments it, and the callbacks read it to tell a first page from a
    // later one.
    private var pageNumber = 1

    // Items loaded so far. onLoadMoreRequested counts this list, so it is replaced on page 1 and
    // extended on later pages, in step with the adapter.
    private val records = mutableListOf<Records>()

    override fun initData() {

    }

    override fun initView() {
        mSrlRefresh.setOnRefreshListener(this)
        mSrlRefresh.setColorSchemeResources(R.color.color_12C2CC)
        adapter = FiatDepositRecordAdapter(records)
        adapter?.setOnLoadMoreListener(this, mRvList)
        adapter?.setEmptyView(R.layout.layout_empty)
        mRvList.adapter = adapter
        val divider = DividerItemDecoration(hostContext, DividerItemDecoration.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(hostContext, R.drawable.shape_divider_8)!!)
        mRvList.addItemDecoration(divider)

        mSrlRefresh.isRefreshing = true
        pageNumber = 1
        // Load-more stays off until the first page arrives, so the adapter cannot ask for page 2
        // before page 1 exists; onSuccess turns it back on.
        adapter?.setEnableLoadMore(false)
        loadRecords()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMoreRequested() {
        // A total below the page size of 10 means page 1 was already short, so no request is made.
        // For example, 7 records end loading here, while 10 records lead to a request for page 2.
        if (records.size < 10) {
            adapter?.loadMoreEnd(true)
            return
        }
        ++pageNumber
        // Pull-to-refresh is disabled while a later page loads, so a refresh cannot reset
        // pageNumber under that request; onSuccess enables it again.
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
        val fiatCode = ""
        val params = apiManager
                .buildParams(false)
                .apply {
                    put("page_number", pageNumber.toString())
                    put("page_size", 10.toString())
                    // the currency filter is only sent when one is set
                    if (fiatCode.isNotEmpty()) {
                        put("fiat_code", fiatCode)
                    }
                }
        // sign is called only after every parameter is put, so it sees the same complete map that
        // toRequestBody then sends.
        SignatureUtil.sign(params)
        apiManager.fiatApi
                .listFiatDeposits(apiManager.toRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<DepositRecordBean>() {
                override fun onSuccess(data: DepositRecordBean?) {
                    // Drops the result once the host activity is finishing or destroyed, before
                    // any view is touched.
                    if (hostActivity.isFinishing || hostActivity.isDestroyed) return
                    if (null == data) {
                        // A null body is routed through the error path with code -1, so the
                        // spinner or load-more footer is reset as for a failed call.
                        handleErrorCode(-1, "")
                        return
                    }
                    if (pageNumber == 1) {
                        mSrlRefresh.isRefreshing = false
                        adapter?.setEnableLoadMore(true)
                        adapter?.setNewData(data.records)
                        records.clear()
                        records.addAll(data.records)
                    } else {
                        mSrlRefresh.isEnabled = true
                        // A later page with fewer than 10 items is the last one. For example, page
                        // 2 returning 4 items ends loading with 14 shown, while a full page keeps
                        // load-more open for page 3.
                        if (data.records.size < 10) {
                            adapter?.loadMoreEnd(true)
                        } else {
                            adapter?.loadMoreComplete()
                        }
                        adapter?.addData(data.records)
                        records.addAll(data.records)
                    }
                }

                override fun handleErrorCode(code: Int, msg: String?) {
                    super.handleErrorCode(code, msg)
                    if (hostActivity.isFinishing || hostActivity.isDestroyed) return
                    // pageNumber tells which indicator is still pending: the refresh spinner for
                    // page 1, the load-more footer otherwise.
                    if (pageNumber == 1) {
                        mSrlRefresh.isRefreshing = false
                    } else {
                        adapter?.loadMoreFail()
                    }
                }
            })
    }
}
