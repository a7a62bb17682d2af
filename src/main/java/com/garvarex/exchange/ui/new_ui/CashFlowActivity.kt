/*
 * Lists cash-flow records filtered by coin, transaction scene, begin time and end time. The four
 * filter fields hold the current query and are shared by onCreate, onActivityResult and
 * loadCashFlow. The first filters come from the launch intent, which the companion builders fill.
 * The title's right icon opens NewCashFlowActivity for request 9577. Any returned data overwrites
 * the filters and triggers a new load. Each successful load sets the status label and rebuilds the
 * list's layout manager and adapter.
 */
package com.garvarex.exchange.ui.new_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiManager
import app.network.gson.BaseObserver
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.CashFlowBean
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.ui.adapter.CashFlowAdapter
import app.common.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 *
 * 资金流水
 */
class CashFlowActivity : NewBaseActivity() {
    private lateinit var context: Context
    /**
     * True only when the screen is started through startAloneCashFlow. It decides whether the
     * filter screen receives the current key and coin.
     */
    private var isAloneType = false
    val TAG7 = CashFlowActivity::class.java.simpleName
    private var selectedCoin = ""
    private var selectKey = ""
    /**
     * The begin and end times start empty and are set only from onActivityResult, so the first
     * load has no time range.
     */
    private var beginTime = ""
    private var endTime = ""
    /**
     * On each successful load with a non-null list, this is replaced rather than appended to.
     */
    var records: ArrayList<CashFlowBean.Finance> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.new_activity_cash_flow)

        if (intent != null) {
            // Missing extras become "", so loadCashFlow never receives null.
            selectedCoin = intent.getStringExtra("select_coin") ?: ""
            selectKey = intent.getStringExtra("select_key") ?: ""
            isAloneType = intent.getBooleanExtra("is_alone_type", false)
        }

        loadCashFlow(selectedCoin, selectKey, beginTime, endTime)

        // The alone branch passes the current key and coin with the click flag false. The other
        // branch passes empty strings with the flag true.
        findViewById<ComTitleView>(R.id.v_title).findViewById<ImageView>(R.id.iv_right).setOnClickListener() {
            if (isAloneType) {
                val intent = Intent(this, NewCashFlowActivity::class.java)
                intent.putExtra("cashflowkey", selectKey)
                intent.putExtra("cashflow_select_coin", selectedCoin)
                intent.putExtra("cash_flow_key_is_click", false)
                startActivityForResult(intent, 9577)
            } else {
                val intent = Intent(this, NewCashFlowActivity::class.java)
                intent.putExtra("cashflowkey", "")
                intent.putExtra("cashflow_select_coin", "")
                intent.putExtra("cash_flow_key_is_click", true)
                startActivityForResult(intent, 9577)
            }
        }
    }

    /**
     * Shows the progress dialog and sends the query. The result arrives on the main thread. Both
     * onSuccess and showErrorMessage dismiss the dialog.
     */
    fun loadCashFlow(symbol: String, transactionScene: String, startTime: String, endTime: String) {
        showProgressDialog()
        ApiManager.getInstance()!!.getCashFlow(symbol, transactionScene, startTime, endTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(pData: Any) {
                    val cashflow = pData as CashFlowBean?
                    dismissProgressDialog()
                    // The label depends only on the requested scene, not on the response:
                    // "otc_transfer" shows the pending string and any other scene shows the
                    // complete string.
                    if ("otc_transfer" == transactionScene) {
                        findViewById<TextView>(R.id.tv_state).text = getString(R.string.str_pending)
                    } else {
                        findViewById<TextView>(R.id.tv_state).text = getString(R.string.str_complete)
                    }

                    // A null response or a null financeList leaves the previous records and
                    // adapter in place.
                    cashflow?.let {
                        if (it.financeList != null) {
                            records = it.financeList as ArrayList<CashFlowBean.Finance>
                            // A new layout manager and adapter are made on every load. The empty
                            // layout is shown when the list has no items.
                            if (findViewById<RecyclerView>(R.id.rv_records) != null) {
                                findViewById<RecyclerView>(R.id.rv_records).layoutManager = LinearLayoutManager(context)
                                val adapter = CashFlowAdapter(records)
                                adapter.bindToRecyclerView(findViewById(R.id.rv_records))
                                adapter.setEmptyView(R.layout.new_layout_empty)
                                adapter.viewMode = 2
                                findViewById<RecyclerView>(R.id.rv_records).adapter = adapter
                            }
                        }
                    }
                }

                // Shows a toast with the server message through the application context, so it
                // does not depend on this activity.
                override fun showErrorMessage(pEM: String?) {
                    this.handleErrorCode(-1, pEM)
                    dismissProgressDialog()
                    CommonUtils.showToast(MalFinanceApp.context, pEM)
                }
            })
    }

    companion object {
        @JvmStatic
        fun startCashFlow(context: Context) {
            val intent = Intent(context, CashFlowActivity::class.java)
            intent.putExtra("select_coin", "")
            intent.putExtra("select_key", "")
            intent.putExtra("is_alone_type", false)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startAloneCashFlow(context: Context, selectKey: String, selectedCoin: String) {
            val intent = Intent(context, CashFlowActivity::class.java)
            intent.putExtra("select_coin", selectedCoin)
            intent.putExtra("select_key", selectKey)
            intent.putExtra("is_alone_type", true)
            context.startActivity(intent)
        }
    }

    /**
     * requestCode and resultCode are not checked; any non-null data triggers a reload. Extras
     * missing from data reset their filter to "". For example, a result that holds only the two
     * times clears both the coin and the key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            beginTime = data.getStringExtra("cash_flow_begin_time") ?: ""
            endTime = data.getStringExtra("cash_flow_end_time") ?: ""
            selectedCoin = data.getStringExtra("selected_coin") ?: ""
            selectKey = data.getStringExtra("cash_flow_choose_type") ?: ""
            loadCashFlow(selectedCoin, selectKey, beginTime, endTime)
        }
    }
}
