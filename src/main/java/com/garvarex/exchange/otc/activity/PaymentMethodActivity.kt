/*
 * Lists the user's payment methods and lets an authorised user open the editor. onResume reloads
 * from ApiManager whenever AppUtils reports a valid session. A successful load rebuilds
 * serverPayments, paymentNames, openIds and the adapter's data, and refreshData triggers the same
 * reload from elsewhere. The title's right action passes paymentNames to OTCChangePaymentActivity,
 * so the editor sees the names from the last successful load. Long presses on items go to a
 * PaymentMethodLongClickListener holding this activity.
 */
package com.garvarex.exchange.otc.activity

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiManager
import app.network.gson.BaseObserver
import app.otc.callback.PaymentMethodLongClickListener
import app.leverage.SnackbarHelper
import app.util2.AppUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.otc.adapter.PaymentAdapter
import com.garvarex.exchange.otc.bean.PaymentBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog

class PaymentMethodActivity : NewBaseActivity() {

    lateinit var context: Context
    @JvmField var dialog: TDialog? = null
    var paymentList = ArrayList<PaymentBean>()
    /**
     * The adapter is built during field initialisation around paymentList, before onCreate runs.
     * It later receives its data through setNewData rather than through paymentList.
     */
    var adapter = PaymentAdapter(paymentList)
    var paymentNames = ArrayList<String>()
    @JvmField var serverPayments = ArrayList<PaymentBean>()
    /**
     * Holds the id of every server payment whose isOpen is 1.
     */
    @JvmField var openIds = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_method)
        context = this
        findViewById<PersonalCenterView>(R.id.v_title).setListener(object : PersonalCenterView.OnTitleClickListener {
            override fun onRightClick() {
                val info = AppUtils.loadUserInfo("LoginManager.getInstance()")
                // Two gates run in order before the editor opens. An empty nickname shows
                // authorization_title; otherwise any authLevel other than 1 shows
                // bind_wallet_attest.
                if (info.nickName.isEmpty()) {
                    SnackbarHelper.instance.showSnackbar(window?.decorView, getString(R.string.authorization_title), false)
                    return
                }
                if (info.authLevel!=1) {
                    SnackbarHelper.instance.showSnackbar(window?.decorView, getString(R.string.bind_wallet_attest), false)
                    return
                }
                OTCChangePaymentActivity.start(context, paymentNames)
            }

            override fun onLeftClick() {
            }

            override fun onRight2ndClick() {
            }

            override fun onTitleClick() {
            }
        })
        findViewById<RecyclerView>(R.id.rv_payment).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_payment).adapter = adapter
        // The adapter is bound to the RecyclerView before setEmptyView gives it
        // layout_empty_content to show for an empty list.
        adapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_payment))
        adapter.setEmptyView(R.layout.layout_empty_content)
        adapter.setOnItemLongClickListener(PaymentMethodLongClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Reloading in onResume refreshes the list after returning from the editor. With no valid
        // session nothing is fetched and the list keeps its last contents.
        if (AppUtils.isSessionValid("LoginManager.getInstance()"))
            loadPayments()
    }

    fun loadPayments() {
        showProgressDialog()
        // Lazily create the shared ApiManager instance
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager(null)
                }
            }
        }
        ApiManager.instance!!.getPaymentMethods()
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(object : BaseObserver<Any>() {
                    // On an error code the progress dialog is dismissed and the server message is
                    // shown in a snackbar, leaving all lists as they were.
                    override fun handleErrorCode(code:Int, message: String?) {
                        super.handleErrorCode(code, message)
                        dismissProgressDialog()
                        SnackbarHelper.instance.showSnackbar(window?.decorView,message,false)
                    }

                    override fun onSuccess(o: Any?) {
                        // The result arrives untyped and is cast to a list of PaymentBean. A null
                        // result only dismisses the dialog and leaves every list unchanged.
                        val payments = o as ArrayList<PaymentBean>?
                        dismissProgressDialog()
                        if (payments != null) {
                            // serverPayments, paymentNames and openIds are rebuilt from scratch
                            // on each load.
                            serverPayments.clear()
                            openIds.clear()
                            serverPayments.addAll(payments)
                            paymentNames.clear()
                            // For example, payments with ids 3 and 5, where only 5 has isOpen 1,
                            // give paymentNames with both names and openIds [5].
                            for (payment in serverPayments) {
                                paymentNames.add(payment.payment)
                                if (payment.isOpen == 1)
                                    openIds.add(payment.id)
                            }

                            // Refresh the adapter's list of enabled payment methods
                            adapter.payments = payments
                            // openPayments is cleared before refilling, so repeated loads do not
                            // pile up duplicates.
                            adapter.openPayments.clear()
                            for (payment in adapter.payments) {
                                if (payment.isOpen == 1)
                                    adapter.openPayments.add(payment)
                            }
                            adapter.setNewData(payments)
                        }

                    }
                })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            AppUtils.startActivity(context, "context", context, PaymentMethodActivity::class.java)
        }

        @JvmStatic
        fun refreshData(activity: PaymentMethodActivity) {
            activity.loadPayments()
        }
    }

}
