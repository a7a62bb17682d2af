/*
 * Shows one OTC buy order and keeps its screen in step with the server. start puts the order id in
 * the intent under "orderId". onCreate, and each onResume with a valid session, call loadOrder,
 * which fetches the order detail; its success handler fills the labels, picks the panels for the
 * order status, sets the countdown and binds the buttons. countDownRunnable ticks once a second on
 * handler, reading the countDownSeconds and finishOnTimeout values that loadOrder sets. The
 * companion methods take the activity as a parameter and start the confirm, status and payment
 * requests or the terms dialog on it, while onDestroy disposes the polling subscriptions and
 * removes the countdown.
 */
package com.garvarex.exchange.otc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.garvarex.exchange.R
import app.market.coin.LoginManager
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import app.api.ApiManager
import app.otc.callback.AgreementCheckBinder
import app.otc.callback.BuyOrderStateCallback
import app.otc.callback.BuyPlaceOrderCallback
import app.otc.callback.BuyPlaceOrderCallback2
import app.otc.callback.DealerInfoClickListener2
import app.otc.callback.OrderIdObserver
import app.otc.callback.PlaceOrderDialogListener
import app.market.coin.CoinRateUtil
import app.network.gson.BaseObserver
import app.common.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import unnamed.BuyPlaceOrderRunnable
import unnamed.EmptyClickListenerAlt
import unnamed.OrderActionClickListener
import java.util.concurrent.TimeUnit

class BuyPlaceOrderActivity : NewBaseActivity() {
    /**
     * Set to this in onCreate. showConfirmDialog casts it to AppCompatActivity and loadOrder reads
     * colors with it, so neither may run before onCreate.
     */
    lateinit var context: Context
    /**
     * Holds the 60-second polling subscriptions started for statuses 2 and 6; they are disposed in
     * onDestroy.
     */
    @JvmField var disposables = CompositeDisposable()
    /**
     * True only while the loaded order has status 1. loadOrder resets it on every success, and the
     * countdown finishes the activity at zero only when it is set.
     */
    private var finishOnTimeout: Boolean = false
    /**
     * Created with the no-argument constructor on the thread that builds the activity, so posted
     * runnables run on that thread's looper. It carries the countdown ticks and the delayed
     * BuyPlaceOrderRunnable posts.
     */
    private val handler = Handler()
    /**
     * Remaining seconds. Each successful loadOrder overwrites it from limitTime, and
     * countDownRunnable decrements it.
     */
    private var countDownSeconds: Int = 0
    /**
     * Refilled from the "orderId" extra before each request.
     */
    @JvmField var orderId: String = ""
    /**
     * onCreate and the onResume that follows both call loadOrder, so without this flag the
     * countdown would be posted twice and tick twice a second. Later loads only overwrite
     * countDownSeconds, which the running loop reads on its next tick.
     */
    private var firstLoad: Boolean = true
    /**
     * Decrements and redraws tv_count_down once a second, reposting itself while time remains.
     * Example: 125 becomes 124, giving minute 2 and second 4, formatted "02:04" and shown as "02"
     * + open_minutes + "04" + open_seconds.
     */
    private var countDownRunnable: Runnable = object : Runnable {
        override fun run() {
            countDownSeconds--
            if (countDownSeconds == -1) countDownSeconds = 0
            // Remaining time as mm:ss, empty once the activity is going away
            var minuteStrTemp: String = ""
            if (!isFinishing && !isDestroyed) {
                var second = countDownSeconds
                val minute: Int
                if (second >= 60) {
                    minute = second / 60
                    second %= 60
                } else {
                    minute = 0
                }
                minuteStrTemp = (if (minute < 10) "0$minute:" else "$minute:") +
                        (if (second < 10) "0$second" else second.toString())
            }
            // While the activity is finishing the string is empty, so split yields one element and
            // timeArr[1] throws; the catch swallows that and the label keeps its last text.
            var timeArr = minuteStrTemp.split(":".toRegex()).toTypedArray()
            try {
                val textView = findViewById<TextView>(R.id.tv_count_down)
                textView.setText(timeArr[0] + getString(R.string.open_minutes) + timeArr[1] + getString(R.string.open_seconds))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // At zero nothing is reposted, and the activity closes only if the loaded order was in
            // status 1.
            if (countDownSeconds > 0) {
                handler.postDelayed(this, 1000)
            } else {
                if (finishOnTimeout) {
                    finish()
                }
            }

        }
    }

    companion object {
        @JvmStatic
        fun fetchOrderDetail(activity: BuyPlaceOrderActivity) {
            activity.let { place ->
                place.orderId = place.intent?.getStringExtra("orderId")!!
                place.showProgressDialog()
                ApiManager.getInstance()
                        .confirmOtcOrder(place.orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BuyPlaceOrderCallback(place))
            }
        }

        /**
         * Same pattern as fetchOrderDetail, but queries getOtcOrderPayInfo and hands the result to
         * BuyOrderStateCallback.
         */
        fun  fetchOrderStatus(activity: BuyPlaceOrderActivity) {
            activity.let { place ->
                place.orderId = place.intent?.getStringExtra("orderId")!!
                place.showProgressDialog()
                ApiManager.getInstance()
                        .getOtcOrderPayInfo(place.orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BuyOrderStateCallback(place))
            }
        }



        @JvmStatic
        fun fetchPayInfo(activity: BuyPlaceOrderActivity) {
            activity.let {place ->
                place.orderId = place.intent?.getStringExtra("orderId")!!
                place.showProgressDialog()
                ApiManager.getInstance()
                    .confirmOtcPayment(place.orderId, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BuyPlaceOrderCallback2(place))
            }
        }

        @JvmStatic
        fun refreshOrder(activity: BuyPlaceOrderActivity) {
            activity.let { place ->
                place.loadOrder()
            }
        }

        @JvmStatic
        fun showConfirmDialog(activity: BuyPlaceOrderActivity) {
            activity?.let {place ->
                val checked = Ref.BooleanRef().apply {
                    element = false
                }
                val dialog = TDialog.Builder((place.context as AppCompatActivity).supportFragmentManager)
                        .setLayoutRes(R.layout.dialog_checkbox)
                        .setWidth((BaseDialogFragment.getScreenWidth(place.context) * 0.8f).toInt())
                        .setDimAmount(0.8f)
                        .addOnClickListener(R.id.btn_confirm, R.id.btn_cancel)
                        .setCancelableOutside(false)
                        .setOnViewClickListener(PlaceOrderDialogListener(place, checked))
                        .setOnBindViewListener(AgreementCheckBinder(checked))
                        .create()
                dialog.show()
            }
        }

        @JvmStatic
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, BuyPlaceOrderActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }

    /** Instance form of [Companion.fetchOrderStatus] (the terms dialog calls it on the activity). */
    fun fetchOrderStatus() = Companion.fetchOrderStatus(this)

    /**
     * Fetches the order detail and, on success, rebuilds the whole screen. It runs on create, on
     * every resume with a valid session, and through refreshOrder. Unlike the companion fetchers,
     * a missing extra does not throw here.
     */
    private fun loadOrder() {
        orderId = intent?.getStringExtra("orderId") ?: ""
        showProgressDialog()
        ApiManager.getInstance()
            .getOtcOrderDetail(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>() {
                // On an error code the base handling runs first, then the progress dialog is
                // closed and the server message is shown as a toast through the application
                // context.
                override fun handleErrorCode(what: Int, errorMsg: String?) {
                    super.handleErrorCode(what, errorMsg)
                    dismissProgressDialog()
                    CommonUtils.showToast(MalFinanceApp.appContext, errorMsg)
                }

                override fun onSuccess(result: Any?) {
                    // A null result only dismisses the progress dialog; nothing else on screen
                    // changes.
                    var orderBean: OTCOrderDetailBean? = result as OTCOrderDetailBean?
                    dismissProgressDialog()
                    orderBean?.let { resultData ->
                        findViewById<TextView>(R.id.tv_seller).setText(resultData.seller.otcNickName)
                        findViewById<RelativeLayout>(R.id.ly_buyer).setOnClickListener(DealerInfoClickListener2(this@BuyPlaceOrderActivity, resultData))
                        findViewById<TextView>(R.id.tv_total_price).setText(
                            CommonUtils.formatNumber(resultData.totalPrice.toString()) + ' ' + CoinRateUtil.getLangCoin()
                        )
                        findViewById<TextView>(R.id.tv_unit_price).setText(
                            CommonUtils.formatNumber(resultData.price.toString()) + ' ' + resultData.paycoin
                        )
                        findViewById<TextView>(R.id.tv_volume).setText(
                            CommonUtils.formatNumber(resultData.volume.toString()) + ' ' + resultData.coin
                        )

                        var sequence = resultData.sequence
                        // The reference number is the last six characters, so "ABC123456789" gives
                        // "456789". sequence must be at least six characters long, or substring
                        // throws.
                        findViewById<TextView>(R.id.tv_ref_no).setText(sequence.substring(IntRange(sequence.length - 6, sequence.length - 1)))
                        findViewById<TextView>(R.id.tv_sequence).setText(sequence)

                        // Cleared before the status switch, so only status 1 below can make the
                        // countdown close the screen.
                        finishOnTimeout = false

                        // 1, 2, 5 and 6 rebuild the panels here. 3, 4, 8 and 9 only post a
                        // BuyPlaceOrderRunnable after 3 seconds, with argument 1, 0, 2 or 3
                        // respectively. Any other value leaves the panels as the previous load set
                        // them.
                        when (resultData.status) {
                            // Shows the ready-to-pay panel, the warning and the countdown, and
                            // arms the countdown to close the screen at zero.
                            1 -> {
                                findViewById<TextView>(R.id.tv_pay_warn).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_ready_pay).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_wait_coin).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_wait_complain).visibility = View.GONE
                                finishOnTimeout = true
                                findViewById<TextView>(R.id.tv_count_down).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_state).setText(getString(R.string.order_toPay))
                                findViewById<TextView>(R.id.tv_state).setTextColor(ContextCompat.getColor(context, R.color.C3_300))
                                findViewById<LinearLayout>(R.id.ll_complain_command).visibility = View.GONE
                            }

                            2 -> {
                                findViewById<TextView>(R.id.tv_pay_warn).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_ready_pay).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_wait_coin).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_wait_complain).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_count_down).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_state).setText(getString(R.string.order_cb_waitReleaseCoin))
                                findViewById<TextView>(R.id.tv_state).setTextColor(ContextCompat.getColor(context, R.color.C12))
                                findViewById<LinearLayout>(R.id.ll_complain_command).visibility = View.GONE

                                // Emits at once and then every 60 seconds on the main thread to
                                // OrderIdObserver. The subscription stays in disposables until
                                // onDestroy.
                                disposables.add(Observable.interval(0, 60, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(OrderIdObserver(this@BuyPlaceOrderActivity))
                                )
                            }

                            3 -> {
                                handler.postDelayed(BuyPlaceOrderRunnable(1, this@BuyPlaceOrderActivity), 3000)
                            }

                            4 -> {
                                handler.postDelayed(BuyPlaceOrderRunnable(0, this@BuyPlaceOrderActivity), 3000)
                            }

                            // Shows the complaint panel with the complaint command text.
                            // tv_pay_warn is set visible and then gone, so it ends hidden.
                            5 -> {
                                findViewById<TextView>(R.id.tv_pay_warn).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_ready_pay).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_wait_coin).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_wait_complain).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_pay_warn).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_count_down).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_state).setText(getString(R.string.order_info_isComplained))
                                findViewById<TextView>(R.id.tv_state).setTextColor(ContextCompat.getColor(context, R.color.C12))
                                findViewById<LinearLayout>(R.id.ll_complain_command).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_complainCommand).text = resultData.complainCommand
                            }

                            // Same layout and 60-second polling as status 2.
                            6 -> {
                                findViewById<TextView>(R.id.tv_pay_warn).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_ready_pay).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_wait_coin).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_wait_complain).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_count_down).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_state).setText(getString(R.string.order_cb_waitReleaseCoin))
                                findViewById<TextView>(R.id.tv_state).setTextColor(ContextCompat.getColor(context, R.color.C12))
                                findViewById<LinearLayout>(R.id.ll_complain_command).visibility = View.GONE

                                disposables.add(Observable.interval(0, 60, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(OrderIdObserver(this@BuyPlaceOrderActivity))
                                )
                            }

                            8 -> {
                                handler.postDelayed(BuyPlaceOrderRunnable(2, this@BuyPlaceOrderActivity), 3000)
                            }

                            9 -> {
                                handler.postDelayed(BuyPlaceOrderRunnable(3, this@BuyPlaceOrderActivity), 3000)
                            }

                        }

                        // limitTime is in milliseconds: 900000 gives 900 seconds, which the next
                        // tick shows as 14:59.
                        countDownSeconds = (resultData.limitTime / 1000).toInt()
                        if (firstLoad) {
                            firstLoad = false
                            handler.postDelayed(countDownRunnable, 1000)
                        }

                        findViewById<Button>(R.id.btn_cancel_order).setOnClickListener(OrderActionClickListener(3, this@BuyPlaceOrderActivity))
                        findViewById<Button>(R.id.btn_confirm_pay).setOnClickListener(OrderActionClickListener(4, this@BuyPlaceOrderActivity))
                        findViewById<ImageView>(R.id.iv_chat).setOnClickListener(EmptyClickListenerAlt.ONE)

                        // The complain button's enabled state is computed once per load and does
                        // not change until the next loadOrder.
                        var currentTime = System.currentTimeMillis()
                        // A payTime of 0 keeps the complain button disabled.
                        if (resultData.payTime.toLong() != 0L) {
                            // A complaint becomes possible five minutes after payment
                            if (currentTime / 1000 - 300 - resultData.payTime.toLong() / 1000 > 0) {
                                // Example: a payTime of 1000000000 ms is 1000000 s, so the button
                                // enables only once the current time exceeds 1000300 s.
                                findViewById<Button>(R.id.btn_complain).isEnabled = true
                                findViewById<Button>(R.id.btn_complain).setBackgroundResource(R.drawable.cs_complain)
                            } else {
                                findViewById<Button>(R.id.btn_complain).isEnabled = false
                                findViewById<Button>(R.id.btn_complain).setBackgroundResource(R.drawable.shape_button_c4_solid)
                            }
                            // The listener is set only in this branch. With payTime 0 the button
                            // keeps any listener from an earlier load but stays disabled.
                            findViewById<Button>(R.id.btn_complain).setOnClickListener(OrderActionClickListener(5, this@BuyPlaceOrderActivity))
                        } else {
                            findViewById<Button>(R.id.btn_complain).isEnabled = false
                            findViewById<Button>(R.id.btn_complain).setBackgroundResource(R.drawable.shape_button_c4_solid)
                        }

                        findViewById<ImageView>(R.id.iv_call_phone1).setOnClickListener(OrderActionClickListener(0, resultData))
                        findViewById<ImageView>(R.id.iv_call_phone).setOnClickListener(OrderActionClickListener(1, resultData))
                        // Only an isComplainUser value of 1 enables the cancel-complaint and
                        // contact-service buttons; any other value disables both.
                        if (resultData.isComplainUser == 1) {
                            findViewById<Button>(R.id.btn_cancel_complain).isEnabled = true
                            findViewById<Button>(R.id.btn_cancel_complain).background = getDrawable(R.drawable.cs_complain)
                            findViewById<Button>(R.id.btn_contact_service).isEnabled = true
                            findViewById<Button>(R.id.btn_contact_service).background = getDrawable(R.drawable.cs_complain)
                        } else {
                            findViewById<Button>(R.id.btn_cancel_complain).isEnabled = false
                            findViewById<Button>(R.id.btn_cancel_complain).background = getDrawable(R.drawable.shape_button_c4_solid)
                            findViewById<Button>(R.id.btn_contact_service).isEnabled = false
                            findViewById<Button>(R.id.btn_contact_service).background = getDrawable(R.drawable.shape_button_c4_solid)
                        }

                        findViewById<Button>(R.id.btn_contact_service).setOnClickListener(EmptyClickListenerAlt.ZERO)
                        findViewById<Button>(R.id.btn_cancel_complain).setOnClickListener(OrderActionClickListener(2, this@BuyPlaceOrderActivity))
                        // Tapping any of these four labels copies it and shows a toast.
                        findViewById<TextView>(R.id.tv_usernameOrbankname).bindCopyClick()
                        findViewById<TextView>(R.id.tv_account).bindCopyClick()
                        findViewById<TextView>(R.id.tv_ref_no).bindCopyClick()
                        findViewById<TextView>(R.id.tv_sequence).bindCopyClick()
                    }

                }
            })
    }

    /**
     * The layout must be set and context assigned before loadOrder, because its success handler
     * looks up views and colors.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_order)
        context = this
        loadOrder()
    }

    /**
     * Disposing the composite ends the 60-second polling, and removing countDownRunnable stops the
     * ticks.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        handler.removeCallbacks(countDownRunnable)
    }

    /**
     * Reloads on every return to the screen while the session is valid, refreshing the status,
     * panels and countdown.
     */
    override fun onResume() {
        super.onResume()
        if (LoginManager.getInstance().isSessionValid) {
            loadOrder()
        }
    }

    /**
     * Passes the TextView itself to CommonUtils.copyToClipboard, then confirms with the copy
     * string as a toast.
     */
    private fun TextView.bindCopyClick() {
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CommonUtils.copyToClipboard(this@bindCopyClick)
                CommonUtils.showToast(MalFinanceApp.appContext, getString(R.string.copy))
            }
        })
    }

}
