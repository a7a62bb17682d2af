/*
 * Lists the spot cash flow of one water type, passed in as the "water_type" extra. On create it
 * asks for the filter's scenes and loads page 1 of records. Records arrive 20 at a time: page "1"
 * replaces the shared records list and later pages append to it. After each load a fresh
 * CashFlow4Adapter is built over that same list and bound to the RecyclerView. The filter and
 * title listeners are separate classes that receive this activity and read or write its public
 * fields, such as symbol, keyText, selectedScene and pendingReset.
 */
package com.garvarex.exchange.new_version.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiManager
import app.api.SignatureUtil
import app.click.CashFlowCallback
import app.click.CashFlowItemClickListener
import app.click.CashFlowPopupListener
import app.click.ScreeningFilterListener
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import app.network.gson.BaseObserver
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.CashFlowBean
import com.garvarex.exchange.new_version.adapter.CashFlow4Adapter
import com.garvarex.exchange.new_version.bean.CashFlowSceneBean
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

/**
 * Spot cash flow of one kind (the "water type", e.g. deposit or otc_transfer), filtered by coin,
 * scene and dates from the screening popup; a tap opens the record's detail.
 */
class CashFlow4Activity : NewBaseActivity() {

    @JvmField val tag: String = CashFlow4Activity::class.java.simpleName
    /**
     * Set to this activity in onCreate, so it is null only before onCreate runs.
     */
    @JvmField var context: Context? = null
    /** The scenes the filter offers, as the server lists them. */
    @JvmField var scenes: ArrayList<CashFlowSceneBean.Scene> = ArrayList()
    @JvmField var selectedScene: CashFlowSceneBean.Scene? = null
    @JvmField var keyText = ""
    @JvmField var symbol = ""
    @JvmField var waterType = ""
    /**
     * Kept as a string because it is passed to ApiManager.getFlowList as it is; "1" is what makes
     * a load replace the rows instead of appending.
     */
    @JvmField var page = "1"
    /** Set when the popup should be put back to its first state the next time it is toggled. */
    @JvmField var pendingReset = false
    /**
     * The one list every adapter built here wraps, so clearing or appending to it changes what the
     * current adapter shows.
     */
    @JvmField var records: ArrayList<CashFlowBean.Finance> = ArrayList()
    /**
     * Replaced after every successful load, so a reference taken earlier may no longer be the
     * adapter bound to the list.
     */
    var adapter: CashFlow4Adapter? = null

    companion object {
        /** Opens the cash flow of the given water type. */
        @JvmStatic
        fun start(context: Context, waterType: String) {
            // The extra key must match the one onCreate reads; if the extra is missing, waterType
            // becomes "".
            val intent = Intent(context, CashFlow4Activity::class.java)
            intent.putExtra("water_type", waterType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_wallet_transfer_record)
        waterType = intent.getStringExtra("water_type") ?: ""
        findViewById<PersonalCenterView>(R.id.title_layout)?.let {
            it.setContentTitle(getString(R.string.asset_record))
            it.setListener(CashFlowPopupListener(this))
        }
        findViewById<ScreeningPopupWindowView>(R.id.spw_layout)?.setFundFlowingWaterListenre(ScreeningFilterListener(this))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            // The page field must go back to "1" before the call, because onSuccess clears the old
            // rows only for page "1".
            page = "1"
            loadCashFlow(symbol, waterType, page, "", "", keyText)
        }
        findViewById<RecyclerView>(R.id.recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(this)
            // The adapter starts over the empty records list with the current keyText as the row
            // text; the first load builds its replacement.
            adapter = CashFlow4Adapter(records, keyText).also { a ->
                a.bindToRecyclerView(it)
                a.setEmptyView(R.layout.no_data_view_layout)
                a.setOnItemClickListener(CashFlowItemClickListener(this))
            }
        }
        loadScenes()
        loadCashFlow(symbol, waterType, page, "", "", keyText)
    }

    /** Asks for the scenes the filter offers; CashFlowCallback stores them and fills the popup. */
    fun loadScenes() {
        val apiManager = ApiManager.getInstance()
        val params = apiManager.createParams(false)
        SignatureUtil.sign(params)
        apiManager.mainApi.getExCashFlowScene(apiManager.toRequestBody(params))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(CashFlowCallback(this))
    }

    /**
     * Loads one page (20 rows) of cash flow; page "1" replaces the rows shown, later pages are
     * appended. statusText is the text every row shows (the chosen scene's name).
     */
    fun loadCashFlow(symbol: String, waterType: String, page: String, begin: String, end: String, statusText: String) {
        // When no one is logged in, no request is made and no callback runs, so the refresh
        // spinner is not stopped from here.
        if (!LoginManager.getInstance().isLoggedIn) {
            return
        }
        // Page size is fixed at "20"; the begin and end strings go to the server as they are
        // given.
        ApiManager.getFlowList(ApiManager.getInstance(), symbol, waterType, begin, end, "20", page, 0)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any>() {
                override fun handleErrorCode(code: Int, message: String?) {
                    super.handleErrorCode(code, message)
                    SnackbarHelper.getInstance().showSnackbar(window?.decorView, message, false)
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
                }

                override fun onSuccess(result: Any?) {
                    // A null answer or a null financeList counts as an empty page, so records
                    // stays as it was unless page is "1".
                    val rows = (result as CashFlowBean?)?.financeList ?: ArrayList()
                    // This is the page parameter captured for this call, not the field, so a later
                    // change to the field does not alter how this answer is merged; for example
                    // page "2" with 20 rows grows 20 records to 40.
                    if (page == "1") {
                        records.clear()
                    }
                    records.addAll(rows)
                    val list = findViewById<RecyclerView>(R.id.recycler_view)
                    if (list != null) {
                        // Rebuilt with statusText so every row shows the text passed to this call,
                        // while the same records list is kept.
                        adapter = CashFlow4Adapter(records, statusText).also { a ->
                            a.bindToRecyclerView(list)
                            a.setEmptyView(R.layout.no_data_view_layout)
                            a.setOnItemClickListener(CashFlowItemClickListener(this@CashFlow4Activity))
                        }
                        list.adapter = adapter
                    }
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
                }
            })
    }

    override fun onBackPressed() {
        // An open filter panel closes first and is put back to its first state when next shown.
        val popup = findViewById<View>(R.id.spw_layout)
        if (popup != null && popup.visibility == View.VISIBLE) {
            popup.visibility = View.GONE
            pendingReset = true
            return
        }
        super.onBackPressed()
    }
}
