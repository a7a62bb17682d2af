/*
 * Shows a paged list of withdraw and deposit records with pull-to-refresh and load-more. onResume
 * and onRefresh reset pageNumber to 1, while onLoadMoreRequested increments it, and all three call
 * loadRecords. loadRecords sends signed params with a page size of 10. Its observer replaces the
 * list for page 1 or appends later pages, keeping records and the adapter in step. On failure it
 * rolls the page back and restores the refresh and load-more state.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import app.api.ApiManager
import app.api.SignatureUtil
import app.network.gson.BaseObserver
import app.asset.address.RecordItemClickListener
import app.asset.address.WithDrawDepositTitleListener
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.TransactionsRecordBean
import com.garvarex.exchange.ui.adapter.WithdrawDepositRecordAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import kotlinx.android.synthetic.main.activity_deposit_record.*

//提币记录
class WithDrawDepositRecordActivity : NewBaseActivity(), OnRefreshListener,
    RequestLoadMoreListener {

    // One-based page sent to the server; it is raised before a load-more request and lowered again
    // if that request fails.
    var pageNumber: Int = 1
    @JvmField var adapter: WithdrawDepositRecordAdapter? = null
    // Holds every row loaded so far; onLoadMoreRequested uses its size to decide whether another
    // page can exist.
    val records: ArrayList<TransactionsRecordBean.Record> = ArrayList()


    companion object{
        fun start(context: Context){
            val intent = Intent()
            intent.setClass(context,WithDrawDepositRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun loadRecords(){
        val apiManager = ApiManager.getInstance()!!
        val params = apiManager.getBaseParams(false)
        // The page size of 10 must match the thresholds of 10 in onSuccess and
        // onLoadMoreRequested.
        params["page_size"] = 10.toString()
        params["page_number"] = pageNumber.toString()
        val apiService = apiManager.apiService
        // Signing runs after the page fields are added, so they are in params when sign is called.
        SignatureUtil.sign(params)
        apiService.listRecords(apiManager.toRequestBody(params))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(object : BaseObserver<TransactionsRecordBean>() {
                    override fun onSuccess(t: TransactionsRecordBean?) {
                        // The response can arrive after the activity is destroyed; returning here
                        // keeps it from touching views.
                        if (isDestroyed) {
                            return
                        }
                        if (t == null) {
                            showErrorMessage("")
                            return
                        }
                        // Page 1 comes from onResume or onRefresh, so the list is replaced and
                        // load-more, which those callers disabled, is turned back on.
                        if (pageNumber == 1) {
                            swipe_refresh.isRefreshing = false
                            adapter?.setEnableLoadMore(true)
                            adapter?.setNewData(t.recordList)
                            records.clear()
                            records.addAll(t.recordList)
                            return
                        }
                        // Re-enables pull-to-refresh, which onLoadMoreRequested turned off. A page
                        // of 7 rows ends load-more, while exactly 10 leaves it on even if the next
                        // page is empty.
                        swipe_refresh.isEnabled = true
                        if (t.recordList.size < 10) {
                            adapter?.loadMoreEnd(true)
                        }else{
                            adapter?.loadMoreComplete()
                        }
                        adapter?.addData(t.recordList)
                        records.addAll(t.recordList)
                    }

                    override fun showErrorMessage(msg: String?) {
                        handleErrorCode(-1, msg)
                        if(pageNumber == 1){
                            swipe_refresh?.isRefreshing = false
                        }else{
                            // Undoes the increment, so a failed request for page 3 leaves
                            // pageNumber at 2 and the next load-more asks for page 3 again.
                            pageNumber--
                            swipe_refresh?.isEnabled = true
                            adapter?.loadMoreFail()
                        }
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit_record)
        title_bar.g(WithDrawDepositTitleListener(this))
        swipe_refresh?.setOnRefreshListener(this)
        swipe_refresh?.setColorSchemeResources(R.color.colorTheme)
        adapter = WithdrawDepositRecordAdapter(records)
        adapter!!.setOnLoadMoreListener(this, recycler_view)
        adapter?.setEmptyView(R.layout.view_empty)
        recycler_view.adapter = adapter
        adapter?.setOnItemClickListener(RecordItemClickListener(this))
    }


    // Reloads from page 1 each time the activity comes back to the foreground, with the spinner
    // shown while it loads.
    override fun onResume() {
        super.onResume()
        swipe_refresh.isRefreshing = true
        pageNumber = 1
        // Load-more stays off during a page-1 fetch, so it cannot change pageNumber mid-refresh.
        adapter?.setEnableLoadMore(false)
        loadRecords()
    }

    override fun onLoadMoreRequested() {
        // Fewer than 10 rows means the first page was already the last one, so no request is made.
        if(records.size < 10){
            adapter?.loadMoreEnd(true)
            return
        }
        pageNumber++
        swipe_refresh.isEnabled = false
        loadRecords()
    }

    override fun onRefresh() {
        pageNumber = 1
        adapter?.setEnableLoadMore(false)
        loadRecords()
    }

}
