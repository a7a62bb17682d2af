/*
 * Cash-flow filter screen. It reads a type key, a preselected coin and a clickable flag from the
 * Intent, sets up the date range and symbol controls, and requests the available cash-flow types.
 * Each of six controls gets a CashFlowClickListener with its own index and this activity.
 * CashFlowTypeCallback is subscribed to the type reply. The companion opens a DatePickDialog whose
 * CashFlowDateCallback is told the activity and which end of the range is picked. A coin chosen
 * elsewhere comes back through onActivityResult into selectedCoinId and selectedSymbol.
 */
package com.garvarex.exchange.ui.new_ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.api.ApiManager
import app.api.SignatureUtil
import app.ui.callbacks.CashFlowDateCallback
import app.ui.callbacks.CashFlowTypeCallback
import app.base.core.widget.picker.DatePickDialog
import app.common.util.Utils
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.CashFlowTypeBean
import com.garvarex.exchange.widget.DataPickView.bean.DateType
import kotlinx.android.synthetic.main.activity_cash_flow_year.*
import unnamed.CashFlowClickListener
import java.util.ArrayList
import java.util.Date

class NewCashFlowActivity : NewBaseActivity() {
    /**
     * The cash-flow types on offer, filled by CashFlowTypeCallback; each one added is shown as an
     * option in ll_total_title (the one type handed in is chosen there).
     */
    @JvmField var typeList: ArrayList<CashFlowTypeBean.CenceList> = object : ArrayList<CashFlowTypeBean.CenceList>() {
        // Only add(element) refreshes the labels, because ArrayList's addAll and set do not pass
        // through it. After each insert, ll_total_title gets the whole list again. When a type key
        // was handed in, that key is selected again, so it stays chosen however many types arrive.
        override fun add(element: CashFlowTypeBean.CenceList): Boolean = super.add(element).also {
            ll_total_title?.setLables(this)
            if (!isAllTypes) ll_total_title?.selectKey(typeKey)
        }
    }
    /**
     * 0 until a coin is picked. onActivityResult sets it from selected_id, which also reads 0 when
     * that extra is absent.
     */
    @JvmField var selectedCoinId = 0
    @JvmField var selectedSymbol = ""
    /** The type key handed in ("" for none); with one given, only that type is offered. */
    @JvmField var typeKey: String = ""
    /**
     * True when no type key was passed. In that case add() leaves the selection in ll_total_title
     * alone.
     */
    @JvmField var isAllTypes: Boolean = true
    /**
     * Taken from the cash_flow_key_is_click extra, default true. When false, the symbol is fixed
     * to the coin passed in.
     */
    @JvmField var isClickable: Boolean = true
    /**
     * The coin from cashflow_select_coin. It is shown in tv_change_symbol only when the screen is
     * not clickable.
     */
    var selectedCoin: String = ""
    /** The chosen range as "yyyy-MM-dd" (beginDate/endDate are the same values). */
    @JvmField var beginTime: String = ""
    @JvmField var endTime: String = ""
    var beginDate: String
        get() = beginTime
        set(value) { beginTime = value }
    var endDate: String
        get() = endTime
        set(value) { endTime = value }
    @JvmField var isEmptyState: Boolean = false

    @JvmField var isRequesting = false
    @JvmField var hasLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_flow_year)
        // A missing extra becomes "", so isAllTypes is true for both a missing and an empty key.
        typeKey = intent.getStringExtra("cashflowkey") ?: ""
        isAllTypes = typeKey.isEmpty()
        selectedCoin = intent.getStringExtra("cashflow_select_coin") ?: ""
        isClickable = intent.getBooleanExtra("cash_flow_key_is_click", true)

        // Hides both show-more views and disables the symbol layout, so the coin passed in cannot
        // be changed on this screen.
        if (!isClickable) {
            tv_show_more.visibility = View.GONE
            iv_show_more.visibility = View.GONE
            tv_change_symbol.text = selectedCoin
            activity_new_cash_flow_choose_symbol_layout.isEnabled = false
        }
        initView()
    }

    private fun initView() {
        // The index is the only thing that differs between the six listeners, so one listener
        // class serves begin time, end time, show more, symbol, reset and submit.
        ll_begin_time_layout.setOnClickListener(CashFlowClickListener(0, this))
        ll_end_time_layout.setOnClickListener(CashFlowClickListener(1, this))
        tv_show_more.setOnClickListener(CashFlowClickListener(2, this))
        activity_new_cash_flow_choose_symbol_layout.setOnClickListener(CashFlowClickListener(3, this))
        btn_reset.setOnClickListener(CashFlowClickListener(4, this))
        btn_submit.setOnClickListener(CashFlowClickListener(5, this))

        // Shown before the type request. Nothing in this file dismisses it apart from the base
        // class's onDestroy.
        showProgressDialog()
        // Creates the shared ApiManager on first use. The second null check inside the lock stops
        // two threads that both saw null from each making an instance.
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val apiManager = ApiManager.instance!!
        // Params are built and then signed, so any extra key has to be added before sign, as
        // NoticeActivity does with page_size.
        val params = apiManager.buildParams(false)
        SignatureUtil.sign(params)
        apiManager.appApi
            .getOthersCashFlowScene(apiManager.toRequestBody(params))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(CashFlowTypeCallback(this))

        // The default range runs from Utils.getPastDate() to today. The same strings go into
        // beginDate and endDate so the fields match the labels before any pick.
        tv_begin_time?.text = Utils.getPastDate()
        tv_end_time?.text = Utils.getTodayDate()
        beginDate = Utils.getPastDate()
        endDate = Utils.getTodayDate()
    }


    /**
     * Any result carrying data overwrites the coin. A missing selected_coin falls back to the
     * select-coin prompt string. With no data, the old values stay. The label then shows
     * selectedSymbol, or the filter prompt while that is empty.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            selectedCoinId = data.getIntExtra("selected_id", 0)
            selectedSymbol = data.getStringExtra("selected_coin") ?: getString(R.string.recharge_action_selectCoin)
        }

        tv_change_symbol.text = if (TextUtils.isEmpty(selectedSymbol)) getString(R.string.assets_flow_filter_symbol) else selectedSymbol
    }

    companion object {
        /** Opens the date picker at this time (ms) for the begin (type 0) or end (type 1) date. */
        @JvmStatic
        fun showTimePicker(activity: NewCashFlowActivity, type: Int, time: Long) =
            showDatePicker(activity, type, Date(time))

        /**
         * A null date leaves the picker at its own start date.
         */
        @JvmStatic
        fun showTimePicker(activity: NewCashFlowActivity, type: Int, date: Date?) =
            showDatePicker(activity, type, date)

        @JvmStatic
        fun showDatePicker(activity: NewCashFlowActivity, type: Int, date: Date?) {
            val datePicker = DatePickDialog(activity)
            datePicker.yearLimit = 10
            if (date != null) {
                datePicker.startDate = date
            }
            datePicker.type = DateType.TYPE_YMD
            datePicker.onSureListener = CashFlowDateCallback(activity, type)
            datePicker.show()
        }
    }
}
