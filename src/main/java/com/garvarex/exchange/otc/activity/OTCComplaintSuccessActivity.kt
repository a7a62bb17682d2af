/*
 * Confirms a filed complaint by reading the order id from the launching intent, showing a loading
 * state and requesting that order's detail through the shared ApiManager, with OrderStatusAction
 * handling the response.
 */
package com.garvarex.exchange.otc.activity

import android.os.Bundle
import android.os.Handler
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.api.ApiManager
import app.otc.callback.OrderStatusAction

class OTCComplaintSuccessActivity : NewBaseActivity() {
    private val handler = Handler()
    var orderId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_complaint_success)
        // The extra key here is "orderId", and !! throws if the intent lacks it.
        orderId = intent?.getStringExtra("orderId")!!
        showLoading()
        // lazily creates the shared API client
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        // Non-null here because the block above assigns it when absent.
        val apiManager = ApiManager.instance!!
        apiManager.getOtcOrderDetail(orderId)
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(OrderStatusAction(this))
    }

}
