/*
 * Shows an OTC order's state screen. start packs the success flag, order id and side into the
 * launch Intent, and onCreate reads them back under the same keys before anything else uses them.
 * The side flag picks the title text and is copied into isSeller. The order id is then sent to
 * ApiManager's order-detail request, whose result goes to an OrderDetailCallback built on this
 * activity. onCreate shows a progress dialog before the request and does not dismiss it itself.
 */
package com.garvarex.exchange.otc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.api.ApiManager
import app.otc.callback.OrderDetailCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.ComTitleView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

class OTCOrderStateActivity : NewBaseActivity() {

    lateinit var context: Context
    @JvmField var isSuccess: Boolean = false
    var isBuySide: Boolean = false
    /** The "side" flag as the detail callback reads it: callers pass true for a sell order. */
    @JvmField var isSeller: Boolean = false

    var orderId = ""


    companion object {
        @JvmStatic
        fun start(context: Context, isSuccess: Boolean, isBuySide: Boolean, orderId: String) {
            val intent = Intent(context, OTCOrderStateActivity::class.java)
            intent.putExtra("is_suc", isSuccess)
            intent.putExtra("orderId", orderId)
            intent.putExtra("side", isBuySide)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_order_state)
        context = this
        isSuccess = intent.getBooleanExtra("is_suc",false)
        isBuySide = intent.getBooleanExtra("side",false)
        // isSeller always holds the same value as isBuySide, so both reflect the side extra, which
        // defaults to false when absent.
        isSeller = isBuySide

        if  (isBuySide)
            findViewById<ComTitleView>(R.id.v_title).setTitle(getString(R.string.order_detail_buy))
        else
            findViewById<ComTitleView>(R.id.v_title).setTitle(getString(R.string.or_sell))

        // The orderId extra is required: if the Intent lacks it, the !! throws a
        // NullPointerException during onCreate, after the title has already been set.
        orderId = intent.getStringExtra("orderId")!!
        showProgressDialog()
        // Lazily create the shared ApiManager instance
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager(null)
                }
            }
        }
        // The request is issued once per onCreate, and OrderDetailCallback is given this activity,
        // whose public fields are all set before the request starts.
        ApiManager.instance!!.getOtcOrderDetail(orderId)
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(OrderDetailCallback(this))

    }
}
