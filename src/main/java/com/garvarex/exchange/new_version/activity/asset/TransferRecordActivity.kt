/*
 * Shows a paged list of transfer records for one coin, taken from either the contract cash-flow
 * endpoint or the general flow list, a choice made once from the contractType intent extra. Loads
 * go through loadContractCashFlow or loadCashFlow. A refresh resets pageNumber to 1 and rebuilds
 * the adapter on the shared list, while a load without refresh appends the next page to it. The
 * scroll listener, onResume, the swipe-refresh listener and the two filter-panel callbacks in this
 * class write the shared fields (coin, dates, tabType, pageNumber) before calling in. On the flow
 * list, tabs 1 and 2 narrow otc_transfer records on the client side to items of status 1 or 2.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.CashFlowBean
import com.garvarex.exchange.new_version.activity.CashFlowDetailActivity
import com.garvarex.exchange.new_version.adapter.TransferRecordAdapter
import com.garvarex.exchange.new_version.bean.CashFlowSceneBean
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView
import app.contract.bean.ContractCashFlow
import com.garvarex.exchange.ui.adapter.CashFlowAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.api.ApiManager
import app.network.gson.BaseObserver
import app.market.coin.LoginManager
import app.leverage.SnackbarHelper
import kotlinx.android.synthetic.main.activity_wallet_transfer_record.*

class TransferRecordActivity:NewBaseActivity() {
    // Coin sent with every flow-list request and shown in the title. It is read from the
    // selected_coin extra and switched to USDT for good once filter status 1 is picked.
    @JvmField var selectedCoin = ""
    // Scene the flow list loads on tab 0, from the cash_flow_choose_type extra; it stays empty
    // when the extra is absent.
    @JvmField var cashFlowChooseType = ""
    // Date bounds for the flow-list request. They stay empty until a filter or a swipe refresh
    // sets them, so loads from onResume before that send empty strings.
    @JvmField var startTime: String = ""
    @JvmField var endTime: String = ""
    // Rebuilt by refreshCashFlowList on each first-page flow-list load. It is null until then, so
    // the safe calls on it do nothing before the first load.
    var cashFlowAdapter: CashFlowAdapter? = null
    // Replaced on each contract refresh and null before the first one.
    var transferRecordAdapter: TransferRecordAdapter? = null
    // Page the next request asks for, starting at 1. The scroll listener raises it before an
    // appending load, and every refresh path sets it back to 1.
    @JvmField var pageNumber: Int = 1
    // Cleared by loadCashFlow when a returned page holds fewer than 20 items, which stops the
    // scroll listener asking for more. Only a flow-list refresh sets it true again.
    @JvmField var hasMoreData: Boolean = true
    // 是否为期货资产页面
    @JvmField var contractType: Boolean = false
    // 是否为第一次点击筛选按钮的标志
    var popupFirstShow = true
    // Status tab picked in the filter panel. Tab 0 shows everything in the chosen scene, while 1
    // and 2 show otc_transfer items whose status equals the tab number.
    @JvmField var tabType = 0
    /** The scene the list loads: the chosen one on tab 0, otc_transfer on the status tabs. */
    val shownScene: String
        get() = if (tabType == 0) cashFlowChooseType else "otc_transfer"
    // Backing list of the cash-flow adapter. It is cleared and refilled in place rather than
    // reassigned, so appends followed by notifyDataSetChanged reach the adapter that
    // refreshCashFlowList built on it.
    var financeList = ArrayList<CashFlowBean.Finance>()
    // Replaced by the returned list on a contract refresh and appended to on later pages; the
    // adapter built in that refresh wraps the same object.
    var contractList = ArrayList<ContractCashFlow.Transaction>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_transfer_record)
        title_layout?.setContentTitle("")
        // Of the header callbacks, only the filter click does anything: it toggles the filter
        // panel.
        title_layout?.setListener(object : PersonalCenterView.Listener {
            override fun onBackClick() {

            }

            override fun onSearchClick() {

            }

            override fun onFilterClick() {
                if (spw_layout?.visibility == View.VISIBLE) {
                    spw_layout?.visibility = View.GONE
                } else {
                    spw_layout?.visibility = View.VISIBLE
                    // showInitialState runs only the first time the panel opens; later openings
                    // just make it visible again.
                    if (popupFirstShow) {
                        popupFirstShow = false
                        spw_layout?.showInitialState()
                    }
                }
            }

            override fun onTitleClick() {

            }

        })
        // Missing extras fall back to empty strings and false, so the title then starts with a
        // blank coin.
        if (intent != null) {
            selectedCoin = intent.getStringExtra("selected_coin") ?: ""
            contractType = intent.getBooleanExtra("contractType", false)
            cashFlowChooseType = intent.getStringExtra("cash_flow_choose_type") ?: ""
        }
        title_layout?.setContentTitle(selectedCoin + " " + getString(R.string.asset_record))
        tv_number_title?.text = getString(R.string.asset_number)
        tv_state?.text = getString(R.string.asset_type)
        // Contract mode hides the header's right control and never registers the date callback.
        // Flow-list mode sets the panel to view 2 with the transfer option.
        if (contractType) {
            title_layout.setRightVisible(false)
        } else {
            spw_layout?.setInitView(2)
            spw_layout?.setShowTransfer(true)
            spw_layout?.setTransferListener(ScreeningDateCallback(this))

        }

        // The status filter and the swipe refresh are wired in both modes.
        spw_layout?.setAssetTopUpListener(TransferRecordFilterListener(this))
        swipe_refresh?.setColorSchemeResources(R.color.main_yellow_color)
        swipe_refresh?.setOnRefreshListener(TransferRecordRefreshListener(this))
        // Paging: remembers the last visible row while scrolling and, once scrolling stops on the
        // adapter's last item, asks for the next page.
        recycler_view?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastVisiblePosition = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisiblePosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Example: with 20 rows, last visible position 19 and itemCount 20, 19 + 1 == 20,
                // so the next page loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == recyclerView.adapter?.itemCount) {
                    // 已经滑动到底部，加载下一页数据
                    if (hasMoreData) {
                        // The page number goes up before the request, and the appending load reads
                        // it from the field.
                        pageNumber++
                        if (contractType) {
                            loadContractCashFlow(startTime, endTime, false)

                        } else {
                            loadCashFlow(
                                selectedCoin,
                                shownScene,
                                startTime,
                                endTime,
                                false
                            )
                        }
                    }
                }
            }
        })
    }

    // Fetches one page of contract transfer records. The request carries the fixed type TRANSFER,
    // three empty strings and pageNumber.
    fun loadContractCashFlow(startTime: String, endTime: String, refresh: Boolean) {
        // Logged-out users get no request, and the list keeps what it showed.
        if (!LoginManager.getInstance().isLoggedIn) {
            return
        }
        // A refresh (also the one on every resume) starts again from the first page.
        if (refresh) pageNumber = 1
        ApiManager.getInstance().getContractCashFlow(
            "TRANSFER",
            "",
            "",
            "",
            pageNumber
        )
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any>() {
                // After the base handling, an error code is shown as a snackbar with the server
                // message.
                override fun handleErrorCode(code: Int, message: String?) {
                    super.handleErrorCode(code, message)
                    SnackbarHelper.getInstance().showSnackbar(window?.decorView, message, false)
                }

                override fun onSuccess(result: Any?) {
                    // A null result, or a null transactionsList, leaves the screen unchanged.
                    val contractCashFlow = result as ContractCashFlow?
                    if (contractCashFlow != null) {
                        val list = contractCashFlow.transactionsList
                        if (list != null) {
                            if (refresh) {
                                // On refresh the returned list itself becomes contractList, and a
                                // fresh adapter is bound to it, replacing whatever adapter the
                                // view held.
                                contractList = list as ArrayList<ContractCashFlow.Transaction>
                                // The lookup skips the rebuild when the layout holds no
                                // recycler_view.
                                if (findViewById<RecyclerView>(R.id.recycler_view) != null) {
                                    recycler_view.layoutManager = LinearLayoutManager(this@TransferRecordActivity)
                                    transferRecordAdapter =
                                        TransferRecordAdapter(contractList)
                                    transferRecordAdapter?.bindToRecyclerView(recycler_view)
                                    transferRecordAdapter?.setEmptyView(R.layout.no_data_view_layout)
                                    recycler_view.adapter = transferRecordAdapter
                                }
                            } else {
                                // 如果获取到的新数据不为空，则将新数据添加到已有数据列表中，并刷新 RecyclerView
                                if (list.isNotEmpty()) {
                                    contractList.addAll(list)
                                    transferRecordAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            })
    }

    // Fetches one page of the general flow list for a coin, scene and date range, then merges it
    // into financeList according to tabType.
    fun loadCashFlow(
        coin: String,
        transactionScene: String,
        startTime: String,
        endTime: String,
        refresh: Boolean
    ) {
        if (!LoginManager.getInstance().isLoggedIn) {
            return
        }
        // Pages of 20 from pageNumber, as the scroll listener and the last-page check below count them;
        // a refresh (also the one on every resume) starts again from the first.
        if (refresh) { pageNumber = 1; hasMoreData = true }
        // The page size is sent as the string 20 and the page as a decimal string; the last
        // argument is 0.
        ApiManager.getFlowList(
            ApiManager.getInstance(), coin, transactionScene, startTime,
            endTime, "20", pageNumber.toString(), 0
        )
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any>() {
                // On failure this runs the base error-code handling with code -1, shows the
                // message and stops the refresh spinner.
                override fun showErrorMessage(msg: String?) {
                    handleErrorCode(-1, msg)
                    SnackbarHelper.getInstance().showSnackbar(window?.decorView, msg, false)
                    swipe_refresh?.isRefreshing = false
                }

                override fun onSuccess(result: Any?) {
                    val cashFlowBean = result as CashFlowBean?
                    if (cashFlowBean != null) {
                        // An empty page only stops the spinner. On refresh the list keeps what it
                        // had, which is nothing whenever the caller cleared it first.
                        if (cashFlowBean.financeList.isEmpty()) {
                            swipe_refresh?.isRefreshing = false
                        } else {
                            // The end of data is judged on the raw page before any status
                            // filtering. With 20 raw items, hasMoreData stays true even if only a
                            // few match the tab.
                            if((cashFlowBean.financeList?.size ?: 0) < 20){
                                hasMoreData = false
                            }

                            val filteredItems: ArrayList<CashFlowBean.Finance> = ArrayList()

                            // A refresh replaces the contents of financeList and rebuilds the
                            // adapter through refreshCashFlowList; the appending branch below only
                            // notifies the existing adapter.
                            if (refresh) {
                                // For otc_transfer the tab decides which items stay: tab 0 keeps
                                // all, tab 1 keeps status 1 and tab 2 keeps status 2. Any other
                                // tabType leaves the list and adapter untouched.
                                if (transactionScene == "otc_transfer") {
                                    when (tabType) {
                                        0 -> {
                                            financeList.clear()
                                            financeList.addAll(cashFlowBean.financeList)
                                            refreshCashFlowList()

                                        }
                                        1 -> {
                                            for (item in cashFlowBean.financeList) {
                                                if (item.status == 1) {
                                                    filteredItems.add(item)
                                                }
                                            }
                                            financeList.clear()
                                            financeList.addAll(filteredItems)
                                            refreshCashFlowList()

                                        }
                                        2 -> {
                                            for (item in cashFlowBean.financeList) {
                                                if (item.status == 2) {
                                                    filteredItems.add(item)
                                                }
                                            }
                                            financeList.clear()
                                            financeList.addAll(filteredItems)
                                            refreshCashFlowList()
                                        }
                                    }
                                } else {
                                    financeList.clear()
                                    financeList.addAll(cashFlowBean.financeList)
                                    refreshCashFlowList()
                                }

                            } else {

                                // Same rule as the refresh branch, in one predicate. Example: with
                                // scene otc_transfer and tabType 2, a page of 20 holding 5 items
                                // of status 2 appends those 5, while any other scene appends all
                                // 20.
                                val newData = (cashFlowBean.financeList ?: emptyList()).filter {
                                    transactionScene != "otc_transfer" || tabType == 0 || it.status == tabType
                                }
                                // A page whose items all fail the filter adds nothing, though
                                // pageNumber has already moved past it.
                                if (newData.isNotEmpty()) {
                                    financeList.addAll(newData)
                                    cashFlowAdapter?.notifyDataSetChanged()
                                }
                            }
                            // On success the spinner stops only here or in the empty-page branch.
                            swipe_refresh?.isRefreshing = false
                        }
                    }
                }
            })
    }

    // Builds a new CashFlowAdapter over financeList and installs it with a fresh layout manager,
    // an empty-data view and view mode 2. It does nothing when the layout holds no recycler_view.
    fun refreshCashFlowList() {
        if (findViewById<RecyclerView>(R.id.recycler_view) != null) {
            recycler_view.layoutManager = LinearLayoutManager(this@TransferRecordActivity)
            cashFlowAdapter = CashFlowAdapter(financeList)
            cashFlowAdapter?.bindToRecyclerView(recycler_view)
            cashFlowAdapter?.setEmptyView(R.layout.no_data_view_layout)
            cashFlowAdapter?.viewMode = 2
            recycler_view.adapter = cashFlowAdapter
            cashFlowAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // The detail screen gets its data through the two LiveData holders, not Intent
                    // extras. postValue delivers on the main thread later, and the scene sent is
                    // otc_transfer whatever scene is listed.
                    CashFlowDetailActivity.sceneLiveData.postValue(
                        CashFlowSceneBean.Scene(
                            "otc_transfer",
                            getString(R.string.asset_record)
                        )
                    )
                    CashFlowDetailActivity.financeLiveData.postValue(financeList[position])
                    startActivity(Intent(this@TransferRecordActivity, CashFlowDetailActivity::class.java))
                }
            })
        }
    }

    // Every resume reloads the first page with the current fields, so returning from the detail
    // screen resets the list to page one.
    override fun onResume() {
        super.onResume()
        if (contractType) {
            loadContractCashFlow(startTime, endTime, true)

        } else {
            loadCashFlow(selectedCoin, shownScene, startTime, endTime, true)
        }
    }
    // Date filter of the flow-list mode. It takes the picked start, ends at what
    // CalendarUtils.getLastTimeforDay gives for the current time, and reloads the first page of
    // the shown scene.
    class ScreeningDateCallback(private val activity: TransferRecordActivity) : ScreeningPopupWindowView.ScreeningDateCallback {
        override  fun onSetScreeningDateCallback(screeningDate: String?) {
            activity.pageNumber =1
            activity.startTime = screeningDate.toString() ?: ""
            activity.endTime = CalendarUtils.getLastTimeforDay(System.currentTimeMillis())
            activity.loadCashFlow(
                coin = activity.selectedCoin,
                transactionScene = activity.shownScene,
                startTime = activity.startTime,
                endTime = activity.endTime,
                refresh = true
            )
        }

    }

    // Status tabs of the filter panel. Each case sets the range from CalendarUtils.getLastMonth to
    // getCurrentTime, empties financeList and reloads the first page; a status outside 0 to 2 only
    // records tabType.
    class TransferRecordFilterListener(private val activity: TransferRecordActivity) :
        ScreeningPopupWindowView.AssetTopUpFilterListener {
        override fun onAssetTopUpFilter(status: Int) {
            activity.pageNumber = 1
            activity. tabType = status

            when (status) {
                0 -> {
                    activity.startTime = CalendarUtils.getLastMonth()
                    activity.endTime = CalendarUtils.getCurrentTime()
                    activity. financeList.clear()
                    // Tab 0 goes back to the scene from the intent.
                    activity. loadCashFlow(
                        activity.selectedCoin,
                        activity.cashFlowChooseType,
                        activity. startTime,
                        activity.endTime,
                        true
                    )
                }
                1 -> {
                    // This writes USDT into the shared field, so later loads from any tab, resume
                    // or refresh also use USDT.
                    activity.selectedCoin = "USDT"
                    activity.startTime = CalendarUtils.getLastMonth()
                    activity.endTime = CalendarUtils.getCurrentTime()
                    activity. financeList.clear()
                    activity. loadCashFlow(
                        activity.selectedCoin,
                        "otc_transfer",
                        activity.startTime,
                        activity.endTime,
                        true
                    )
                }

                2 -> {
                    activity.startTime = CalendarUtils.getLastMonth()
                    activity.endTime = CalendarUtils.getCurrentTime()
                    activity.financeList.clear()
                    activity. loadCashFlow(
                        activity. selectedCoin,
                        "otc_transfer",
                        activity. startTime,
                        activity.endTime,
                        true
                    )
                }
            }
            // Shows the emptied list at once, before any response arrives; a successful load then
            // rebuilds the adapter.
            activity.cashFlowAdapter?.notifyDataSetChanged()
        }
    }

    // Swipe refresh resets the range to last month through now and reloads the first page in
    // either mode.
    class TransferRecordRefreshListener(private val activity: TransferRecordActivity) :
        SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            activity.pageNumber = 1
            activity.startTime = CalendarUtils.getLastMonth()?: ""
            activity.endTime = CalendarUtils.getCurrentTime()

            if (activity.contractType) {
                activity. loadContractCashFlow(
                    activity.startTime,
                    activity.endTime,
                    true
                )
            } else {
                // Only the flow list is cleared and redrawn before the request; the contract list
                // stays visible until its response replaces it.
                activity. financeList.clear()
                activity.cashFlowAdapter?.notifyDataSetChanged()
                activity.loadCashFlow(
                    activity.selectedCoin,
                    activity.shownScene,
                    activity.startTime,
                    activity.endTime,
                    true
                )
            }
            // The filter panel is reset to view 2 in both modes.
            activity.findViewById<ScreeningPopupWindowView>(R.id.spw_layout)?.setInitView(2)

            // The spinner stops right after the request is sent, without waiting for the response.
            activity.swipe_refresh?.isRefreshing = false
        }
    }
}
