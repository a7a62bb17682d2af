/*
 * Shows a sell screen for an advert: on each resume, if the user is logged in, it requests the
 * payment list and the advert detail and hands each result to a callback given this activity. A
 * one-second countdown on the handler writes the remaining seconds into the cancel button and
 * finishes the screen at zero. Pausing removes the pending tick, and resuming restarts it from the
 * last saved value.
 */
package com.garvarex.exchange.otc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextWatcher
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.bean.TempPayBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.api.ApiManager
import app.market.coin.LoginManager
import app.otc.callback.SellDetailCallback
import app.otc.callback.SellPaymentCallback
import kotlinx.android.synthetic.main.activity_otc_new_sell.*

class SellActivity : NewBaseActivity() {


    lateinit var context: Context
    // Holds the last value seen while ticking; while it is 0, onResume does not restart the
    // countdown.
    private var savedCountdown = 0
    var priceWatcher: TextWatcher? = null
    var quantityWatcher: TextWatcher? = null
    // -1 is the getIntExtra fallback when the intent carries no advert id.
    var advertId = -1
    var countdownSeconds = 60

    @JvmField val payBeans = ArrayList<TempPayBean>()
    val payBeansAlt = ArrayList<TempPayBean>()
    val payBeansExtra = ArrayList<TempPayBean>()

    val handler = Handler()

    val countdownTask = object : Runnable {
        override fun run() {
            // Decrements, then clamps at 0: from 0 it would become -1 and is set back to 0.
            if (--countdownSeconds == -1) {
                countdownSeconds = 0
            }

            // Zero-padded seconds; left empty once the activity is going away
            val seconds = countdownSeconds.toLong()
            var countSeconds: String = ""
            if (!isFinishing && !isDestroyed) {
                val secondsInt = seconds.toInt()
                // Pads one digit, so 7 gives "07" and 12 gives "12".
                countSeconds = if (secondsInt < 10) "0$secondsInt" else "" + secondsInt
            }
            val list = countSeconds.split(":", limit = 0)
            // A failure to set the text is printed instead of thrown from the handler callback.
            try {
                btn_cancel.text =
                        list[0] + "s " + getString(R.string.cancel_button)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Above zero it records the value and reschedules itself a second later; at zero it
            // resets the label and finishes.
            if (countdownSeconds > 0) {
                savedCountdown = countdownSeconds
                handler.postDelayed(this, 1000)
            } else {

                btn_cancel.text =
                        "60s " + getString(R.string.cancel_button)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_new_sell)
        context = this
        btn_confirm.setOnClickListener {
            val intent = Intent(context, SellPlaceOrderActivity::class.java)
            startActivity(intent)
        }

        btn_cancel.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(countdownTask)
    }

    override fun onPause() {
        super.onPause()
        // Stops ticking, while savedCountdown keeps the value for onResume.
        handler.removeCallbacks(countdownTask)
    }


    override fun onResume() {
        super.onResume()
        if (LoginManager.getInstance().isLogin) {

            showProgressDialog()
            // Runs on every resume while logged in, so each return refetches.
            ApiManager.getInstance().getPaymentList("1")
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(p2.a.a.a.a.a.b())
                    .subscribe(SellPaymentCallback(this@SellActivity))

            showProgressDialog()
            val intent = intent
            // A missing extra gives -1, which is still sent as "-1".
            advertId = intent!!.getIntExtra(getAdvertIdKey, -1)

            ApiManager.getInstance().getOtcAdvertDetail(advertId.toString())
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(p2.a.a.a.a.a.b())
                    .subscribe(SellDetailCallback(this@SellActivity))
        }
        if (savedCountdown != 0) {
            countdownSeconds = savedCountdown
            handler.postDelayed(countdownTask, 1000)
        }
    }

    companion object {
        val getAdvertIdKey: String
            get() = "advertId"

        /** Called before this screen is started; gives the extra key the advert id goes under. */
        fun prepareLaunch(): String = getAdvertIdKey
    }
}
