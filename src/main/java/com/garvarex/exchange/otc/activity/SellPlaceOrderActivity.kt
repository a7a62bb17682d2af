/*
 * Shows the seller's side of one over-the-counter order and moves it through its states. On
 * create, and again on each resume with a valid session, loadOrderDetail reads the orderId extra,
 * fetches the order detail on the io scheduler, and fills the views on the main thread, using the
 * order status to decide which panels and buttons show. A countdown runnable, posted only after
 * the first successful load, ticks countDownSeconds down once a second and finishes the activity
 * at zero when the last load was status 1. Companion helpers open the screen, send confirm or paid
 * requests whose observers handle the results, re-run the load, and build the sell confirmation
 * dialog. onDestroy disposes the Rx subscriptions and removes the countdown callback.
 */
package com.garvarex.exchange.otc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.garvarex.exchange.R
import app.market.coin.LoginManager
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import com.timmy.tdialog.base.TController

import app.api.ApiManager
import app.network.gson.BaseObserver
import app.common.CommonUtils
import app.market.coin.CoinRateUtil
import app.otc.callback.AgreeCheckListener
import app.otc.callback.DealerInfoClickListener
import app.otc.callback.ReloadOrderObserver
import app.otc.callback.SellDialogClickListener
import app.otc.callback.SellPlaceOrderInitObserver
import app.otc.callback.SellPlaceOrderObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.android.synthetic.main.otc_sell_place_order.*

import unnamed.NoOpClickListener2
import unnamed.OtcOrderClickListener
import unnamed.SellPlaceOrderTask

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

class SellPlaceOrderActivity : NewBaseActivity() {
    /**
     * Set only for status 1 and cleared at the start of each load; when true, the countdown
     * reaching zero finishes the activity.
     */
    private var finishOnCountdown = false
    lateinit var context: Context
    /**
     * Remaining seconds shown by countdownRunnable; each load resets it from limitTime, so a
     * reload re-syncs a running countdown without posting a second runnable.
     */
    private var countDownSeconds = 0
    /**
     * Re-read from the intent extra by every loader, so the detail, confirm and paid requests all
     * use the same id.
     */
    @JvmField var orderId = ""
    /**
     * Holds the per-minute interval subscriptions added for status 1; it is disposed in onDestroy,
     * and RxJava disposes anything added to it after that straight away.
     */
    @JvmField var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Ensures countdownRunnable is posted from a load at most once, however often the detail is
     * reloaded by resume or refresh.
     */
    private var isFirstCountdown = true

    private fun loadOrderDetail() {
        // Throws when the activity was started without the orderId extra that start() puts in.
        this.orderId = intent?.getStringExtra("orderId") ?: throw NullPointerException()
        showLoadingDialog()
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks below can touch views directly.
        ApiManager.getInstance().getOtcOrderDetail(orderId).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : BaseObserver<OTCOrderDetailBean>() {
                override fun onSuccess(bean: OTCOrderDetailBean?) {
                    // Dismissed before the null check, so the loading dialog also closes when no
                    // bean arrives.
                    dismissProgressDialog()
                    if (bean == null) return
                    bean.let {
                        tv_buyer.text = it.buyer.otcNickName
                        ly_buyer.setOnClickListener(DealerInfoClickListener(this@SellPlaceOrderActivity, it))
                        // Each amount line is the formatted number, a space, then its unit: the
                        // rate currency for the total, paycoin for the unit price and coin for the
                        // volume.
                        tv_total_price.text =
                            StringBuilder()
                                .append(CommonUtils.formatNumber(it.totalPrice.toString()))
                                .append(' ')
                                .append(CoinRateUtil.currencyUnit())
                                .toString()
                        tv_unit_price.text =
                            StringBuilder()
                                .append(CommonUtils.formatNumber(it.price.toString()))
                                .append(' ')
                                .append(it.paycoin)
                                .toString()
                        tv_volume.text = StringBuilder()
                            .append(CommonUtils.formatNumber(it.volume.toString()))
                            .append(' ')
                            .append(it.coin)
                            .toString()
                        ly_pay_1st.setOnClickListener(NoOpClickListener2.ONE_ACTION)
                        it.sequence.let { sequence ->
                            tv_ref_no.text = sequence.substring(IntRange(sequence.length - 6, sequence.length - 1))
                            tv_sequence.text = sequence
                        }
                        // Reset before the status switch, so only a status-1 load lets the
                        // countdown finish the screen.
                        finishOnCountdown = false
                        when (it.status) {
                            1 -> {
                                btn_sell.visibility = View.VISIBLE
                                btn_sell.background = getDrawable(R.drawable.gray_button_bg)
                                btn_sell.isEnabled = false
                                ll_ready_coin.visibility = View.GONE
                                ll_wait_complain.visibility = View.GONE
                                finishOnCountdown = true
                                tv_count_down.visibility = View.VISIBLE
                                tv_state.text = getString(R.string.wait_for_payment)
                                tv_state.setTextColor(ContextCompat.getColor(context, R.color.delete_red))
                                ll_complain_command.visibility = View.GONE
                                // Emits once immediately and then every minute to the observer;
                                // the subscription is kept in disposables so onDestroy stops it.
                                disposables.add(
                                    Observable.interval(0, 1, TimeUnit.MINUTES).subscribeOn(
                                        Schedulers.io()
                                    ).observeOn(
                                        AndroidSchedulers.mainThread()
                                    ).subscribeWith(SellPlaceOrderInitObserver(this@SellPlaceOrderActivity))
                                )

                            }
                            2 -> {
                                btn_sell.visibility = View.GONE
                                btn_sell.background = getDrawable(R.drawable.primary_button_bg)
                                // Status 2 hides btn_sell and enables btn_confirm_4_sell instead,
                                // with the ready panel shown.
                                btn_confirm_4_sell.isEnabled = true
                                ll_ready_coin.visibility = View.VISIBLE
                                ll_wait_complain.visibility = View.GONE
                                tv_count_down.visibility = View.GONE
                                tv_state.text = getString(R.string.waiting_for_you_release)
                                tv_state.setTextColor(ContextCompat.getColor(context, R.color.text_BB))
                                ll_complain_command.visibility = View.GONE
                            }
                            // Statuses 9, 8 and 3 change no views here; each one posts a
                            // SellPlaceOrderTask, with codes 2, 1 and 0 respectively, to the
                            // main-thread handler after 3000 ms.
                            9 -> {
                                handler.postDelayed(
                                    SellPlaceOrderTask(2, this@SellPlaceOrderActivity), 3000
                                )
                            }
                            8 -> {
                                handler.postDelayed(
                                    SellPlaceOrderTask(1, this@SellPlaceOrderActivity), 3000
                                )
                            }
                            // Status 5 shows the complaint panels and the complaint command text
                            // taken from the bean.
                            5 -> {
                                btn_sell.visibility = View.GONE
                                ll_ready_coin.visibility = View.GONE
                                ll_wait_complain.visibility = View.VISIBLE
                                tv_count_down.visibility = View.GONE
                                tv_state.text = getString(R.string.pending_complaint)
                                tv_state.setTextColor(ContextCompat.getColor(context, R.color.text_BB))
                                ll_complain_command.visibility = View.VISIBLE
                                tv_complainCommand.text = it.complainCommand
                            }
                            // Status 6 shows the same ready panel and state text as status 2 but
                            // leaves btn_confirm_4_sell as an earlier load set it.
                            6 -> {
                                btn_sell.visibility = View.GONE
                                ll_ready_coin.visibility = View.VISIBLE
                                ll_wait_complain.visibility = View.GONE
                                tv_count_down.visibility = View.GONE
                                tv_state.text = getString(R.string.waiting_for_you_release)
                                tv_state.setTextColor(ContextCompat.getColor(context, R.color.text_BB))
                                ll_complain_command.visibility = View.GONE
                            }
                            3 -> handler.postDelayed(
                                SellPlaceOrderTask(
                                    0, this@SellPlaceOrderActivity
                                ), 3000
                            )
                            else -> {
                            }
                        }

                        // limitTime is in milliseconds and is cut to whole seconds, for example
                        // 125000 becomes 125.
                        countDownSeconds = (it.limitTime / 1000).toInt()
                        if (isFirstCountdown) {
                            isFirstCountdown = false
                            // The first tick comes one second later; later loads only overwrite
                            // countDownSeconds.
                            handler.postDelayed(countdownRunnable, 1000)
                        }
                        // No time zone is set, so the device default applies; ctime is passed to
                        // Date as epoch milliseconds.
                        val mFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        tv_ctime.text = mFormat.format(Date(it.ctime))
                        // The label and click handler are set for every status, including those
                        // that hide the button.
                        btn_sell.text = "放币" + it.coin
                        btn_sell.setOnClickListener(
                            OtcOrderClickListener(
                                3, this@SellPlaceOrderActivity
                            )
                        )
                        btn_confirm_4_sell.setOnClickListener(OtcOrderClickListener(4, this@SellPlaceOrderActivity))

                        val curTime = System.currentTimeMillis()
                        // A payTime of 0 leaves the complaint button disabled and attaches no new
                        // listener. Otherwise the elapsed time is compared with 300000 ms: a
                        // payment 4 minutes ago gives 240000 - 300000 = -60000, so the button
                        // stays gray, while at 6 minutes 60000 > 0 enables it. Exactly five
                        // minutes still counts as too early.
                        if (it.payTime.toLong() != 0L) {
                            // a complaint is only possible five minutes after payment
                            if (curTime - (5 * 60 * 1000) - it.payTime.toLong() <= 0) {
                                btn_complain.isEnabled = false
                                btn_complain.setBackgroundResource(R.drawable.gray_button_bg)

                            } else {
                                btn_complain.isEnabled = true
                                btn_complain.setBackgroundResource(R.drawable.primary_button_bg)
                            }
                            btn_complain.setOnClickListener(OtcOrderClickListener(5, this@SellPlaceOrderActivity))
                        } else {
                            btn_complain.isEnabled = false
                            btn_complain.setBackgroundResource(R.drawable.gray_button_bg)
                        }

                        iv_chat.setOnClickListener(NoOpClickListener2.TWO_ACTION)
                        // These two listeners are built from the bean rather than the activity,
                        // with codes 0 and 1.
                        iv_call_phone1.setOnClickListener(OtcOrderClickListener(0, it))
                        iv_call_phone.setOnClickListener(OtcOrderClickListener(1, it))
                        if (it.isComplainUser == 1) { // 是否是被申诉方 1是，0不是
                            btn_cancel_complain.isEnabled = true
                            btn_cancel_complain.background = getDrawable(R.drawable.primary_button_bg)
                            btn_contact_service.isEnabled = true
                            btn_contact_service.background = getDrawable(R.drawable.primary_button_bg)
                        } else {
                            btn_cancel_complain.isEnabled = false
                            btn_cancel_complain.background = getDrawable(R.drawable.gray_button_bg)
                            btn_contact_service.isEnabled = false
                            btn_contact_service.background = getDrawable(R.drawable.gray_button_bg)
                        }


                        // Listeners are attached whatever the enabled state set above; Android
                        // does not deliver clicks to a disabled button.
                        btn_contact_service.setOnClickListener(NoOpClickListener2.ZERO_ACTION)

                        btn_cancel_complain.setOnClickListener(OtcOrderClickListener(2, this@SellPlaceOrderActivity))
                    }
                }

                override fun handleErrorCode(code: Int, msg: String?) {
                    // After the base handling, the loading dialog is closed and the server message
                    // is toasted through the application context rather than this activity.
                    super.handleErrorCode(code, msg)
                    dismissProgressDialog()
                    CommonUtils.showToast(MalFinanceApp.context, msg)
                }

            })
    }

    /**
     * Created while the activity is constructed on the main thread, so it binds to the main looper
     * and every posted task and countdown tick runs on the UI thread.
     */
    private val handler = Handler()

    private val countdownRunnable: Runnable = object : Runnable {
        override fun run() {
            // Decrements first, and a result of -1 is put back to 0, so a countdown that starts at
            // 0 shows 00:00 rather than a negative value.
            if (--countDownSeconds == -1) {
                countDownSeconds = 0
            }

            val number = countDownSeconds
            var t = ""
            // When the activity is finishing or destroyed, t stays empty; split then yields one
            // element, split[1] throws, and the catch skips the text update.
            if (!isFinishing && !isDestroyed) {
                var minute = 0
                var second = number
                // Worked example: 125 gives minute 2 and second 5, padded to "02:05" and shown as
                // 02, the minute label, 05, the second label; 59 keeps minute 0 and gives "00:59".
                // Minutes above 99 are not padded.
                if (number >= 60) {
                    minute = number / 60
                    second = number % 60
                }
                t = when {
                    minute < 10 -> "0$minute:"
                    else -> "$minute:"
                }

                t = when {
                    second < 10 -> t + "0" + second
                    else -> t + second
                }
            }
            try {
                val split = t.split(":")
                tv_count_down.text =
                    split[0] + getString(R.string.cb_minute) + split[1] + getString(R.string.cb_second)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The runnable reposts itself while seconds remain; at zero it stops, and it finishes
            // the activity only if the last load set finishOnCountdown.
            if (countDownSeconds > 0) {
                handler.postDelayed(this, 1000)
            } else {
                if (finishOnCountdown) finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.otc_sell_place_order)
        // Must be set before loadOrderDetail, because the success callback reads it to resolve
        // colors.
        context = this
        loadOrderDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the status-1 interval ticks; removing the runnable stops the countdown
        // from posting again.
        disposables.dispose()
        handler.removeCallbacks(countdownRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with a valid session, so onCreate followed by the first onResume
        // requests the detail twice.
        if (LoginManager.getInstance().isSessionValid) {
            loadOrderDetail()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderId: String) {
            // The orderId extra set here is the value every loader below reads back.
            val intent = Intent(context, SellPlaceOrderActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun reloadOrder(context: SellPlaceOrderActivity) {
            // Re-reads the extra, shows the loading dialog and sends confirmOtcOrder;
            // ReloadOrderObserver receives the response on the main thread.
            context.orderId = context.intent?.getStringExtra("orderId") ?: throw NullPointerException()
            context.showLoadingDialog()

            ApiManager.getInstance().confirmOtcOrder(context.orderId).subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(ReloadOrderObserver(context))
        }

        fun requestConfirm(context: SellPlaceOrderActivity) {
            // Same flow as reloadOrder but sends markOtcOrderPaid, with SellPlaceOrderObserver
            // receiving the response.
            context.orderId = context.intent?.getStringExtra("orderId") ?: throw NullPointerException()
            context.showLoadingDialog()

            ApiManager.getInstance().markOtcOrderPaid(context.orderId).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(SellPlaceOrderObserver(context))
        }

        @JvmStatic
        fun refreshOrder(context: SellPlaceOrderActivity) {
            // Gives callers outside the class a way to run the private loadOrderDetail, which the
            // companion object can call because it belongs to the class.
            context.loadOrderDetail()
        }

        @JvmStatic
        fun showDialog(context: SellPlaceOrderActivity) {
            // A single BooleanRef starting at false goes to both the bind listener and the click
            // listener, so both share one mutable flag.
            val tips = Ref.BooleanRef()
            tips.element = false
            // The cast relies on context.context being an AppCompatActivity; onCreate sets it to
            // this activity, so it holds once onCreate has run.
            val manager = (context.context as AppCompatActivity).supportFragmentManager
            // Width is 80% of the value from BaseDialogFragment.l, truncated to Int, and it is
            // applied only when positive.
            val width = (BaseDialogFragment.l(context.context) * 0.8f).toInt()
            val checkListener = AgreeCheckListener(tips)
            val coder = SellDialogClickListener(context, tips)
            val dialog = TDialog()
            val controller: TController = dialog.d
            controller.fragmentManager = manager
            controller.layoutRes = R.layout.sell_otc_order_dialog
            if (width > 0) {
                controller.width = width
            }
            controller.dimAmount = 0.8f
            controller.gravity = Gravity.CENTER
            controller.tag = "TDialog"
            controller.ids = intArrayOf(R.id.btn_confirm, R.id.ll_pop_layout)
            controller.isCancelableOutside = false
            controller.onViewClickListener = coder
            controller.onBindViewListener = checkListener
            controller.onDismissListener = null
            controller.dialogAnimationRes = 0
            controller.onKeyListener = null
            if (controller.layoutRes <= 0 && controller.dialogView == null) {
                throw IllegalArgumentException("请先调用setLayoutRes()方法设置弹窗所需的xml布局!")
            }
            // When neither a positive width nor a positive height was set, the width falls back to
            // 600.
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600
            }
            dialog.m()
        }
    }
}
