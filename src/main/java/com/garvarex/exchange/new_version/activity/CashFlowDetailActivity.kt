/*
 * Shows one asset flow record that other screens hand over through two static LiveData values, one
 * for the scene and one for the record. Each observer redraws from its own new value plus the
 * other's current value, so the screen is complete whichever value arrives first. A record without
 * a scene still shows, with only the type label's fallback missing. Because the LiveData are
 * static, they keep the last posted values across screens, and a newly opened screen shows them
 * once it starts. cancelWithdraw sends the cancel request and passes the answer to
 * CashFlowDetailCallback.
 */
package com.garvarex.exchange.new_version.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import app.click.CancelWithdrawListener
import app.click.CashFlowDetailCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.CashFlowBean
import com.garvarex.exchange.new_version.bean.CashFlowSceneBean
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One asset flow record: the list screens post the scene and the record to the LiveData below, then
 * start this screen. A withdrawal still pending (status 0) can be cancelled here.
 */
class CashFlowDetailActivity : NewBaseActivity() {
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_cash_flow_detail)
        findViewById<PersonalCenterView>(R.id.title_layout).setContentTitle(getString(R.string.asset_record))
        // Both observers are bound to this screen's lifecycle, so updates are delivered only while
        // it is started and stop after it is destroyed.
        sceneLiveData.observe(this) { scene -> show(scene, financeLiveData.value) }
        financeLiveData.observe(this) { finance -> show(sceneLiveData.value, finance) }
    }

    private fun show(scene: CashFlowSceneBean.Scene?, finance: CashFlowBean.Finance?) {
        // Nothing is drawn until a record has been posted; a scene alone leaves the views as they
        // are.
        if (finance == null) return
        findViewById<TextView>(R.id.tv_coin).text = finance.coinSymbol
        findViewById<TextView>(R.id.tv_amount).text = finance.amount
        findViewById<TextView>(R.id.tv_type).text =
            if (finance.transactionType_text.isNotEmpty()) finance.transactionType_text else scene?.keyText ?: ""
        findViewById<TextView>(R.id.tv_status).text = finance.statusText
        findViewById<TextView>(R.id.tv_time).text =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(finance.createdAtTime))
        val cancel = findViewById<CommonlyUsedButton>(R.id.btn_cancel)
        // The cancel button appears only when the scene key is "withdraw" and the status is 0; any
        // other pair hides it, so a redraw for a different record never leaves it showing.
        if (scene?.key == "withdraw" && finance.status == 0) {
            cancel.visibility = View.VISIBLE
            cancel.setContent(getString(R.string.cancel))
            cancel.setListener(CancelWithdrawListener(this, finance))
        } else {
            cancel.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Shared by every instance of this screen; the values are posted before the screen is
         * started.
         */
        @JvmField val sceneLiveData = MutableLiveData<CashFlowSceneBean.Scene>()
        @JvmField val financeLiveData = MutableLiveData<CashFlowBean.Finance>()

        /** Asks the server to cancel the withdrawal; the callback reports and closes the screen. */
        @JvmStatic
        fun cancelWithdraw(activity: CashFlowDetailActivity, withdrawId: String) {
            ApiManager.getInstance().cancelWithdrawal(withdrawId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CashFlowDetailCallback(activity))
        }
    }
}
