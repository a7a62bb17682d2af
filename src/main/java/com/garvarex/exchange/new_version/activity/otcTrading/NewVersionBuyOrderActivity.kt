/*
 * Shows one P2P order from the buyer's side and drives its actions. onCreate wires the buttons,
 * fetches the order once and starts a five-second poll; fetched orders reach bindOrderDetail,
 * which caches them in orderDetail and switches the buttons and the payment countdown by status.
 * Button handlers and the companion helpers read orderDetail and orderId and fire a request, while
 * onRequestSuccess and onTimeout lead back into reload so the page re-reads the order. The poll
 * and the countdown are both disposed in onDestroy, and a restarted countdown always replaces the
 * old one instead of running beside it.
 */
package com.garvarex.exchange.new_version.activity.otcTrading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.api.ApiManager
import app.otc.trading.BuyOrderButtonListener
import app.otc.trading.BuyOrderCancelCallback
import app.otc.trading.BuyOrderCountdownConsumer
import app.otc.trading.BuyOrderDetailCallback2
import app.otc.trading.BuyOrderLoginSubscriber
import app.otc.trading.BuyOrderRefreshCallback
import app.otc.trading.BuyOrderRequestCallback
import app.otc.trading.BuyOrderSuccessCallback
import app.otc.trading.BuyOrderTimeoutAction
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.otc.activity.OTCIMActivity
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The buyer's side of a P2P order: amounts, the seller's receiving accounts, "I have paid" (after a
 * confirmation dialog), cancel while unpaid with the payment countdown on the cancel button, the
 * chat with the seller, an appeal once paid, and withdrawing one's own appeal. The order is
 * re-read every few seconds while the page is open.
 */
class NewVersionBuyOrderActivity : NewBaseActivity() {

    /**
     * Read from the EXTRA_ORDER_ID extra and empty when it is missing; every request this page
     * makes carries it.
     */
    @JvmField var orderId = ""
    /**
     * Last order bound; it stays null until the first fetch arrives, and cancelOrWithdraw and
     * launch(activity) return without a request while it is null.
     */
    @JvmField var orderDetail: OTCOrderDetailBean? = null
    /** Seconds left to pay when the countdown started. */
    @JvmField var countdownTotal = 0
    @JvmField var countdownPaused = false
    /** Coin of the order, posted with the paid event. */
    @JvmField var tradeInfo: String? = ""

    /**
     * Holds only the poll; the countdown is kept apart in countdown so it can be stopped and
     * restarted without touching the poll.
     */
    private val disposables = CompositeDisposable()
    private var countdown: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_version_buy_order)
        // A missing extra gives an empty id rather than a null.
        orderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
        findViewById<PersonalCenterView>(R.id.title_layout)?.setTitle(getString(R.string.order_toPay))
        (findViewById<View>(R.id.cub_confirm) as CommonlyUsedButton).setListener(BuyOrderButtonListener(this))
        (findViewById<View>(R.id.btn_cancel) as CommonlyUsedButton).setListener(object : CommonlyUsedButton.ButtonClickListener {
            override fun onButtonClick() = cancelOrWithdraw()
        })
        // The chat is opened with side "buy" because the user is the buyer on this page.
        findViewById<View>(R.id.iv_chat)?.setOnClickListener { openChat(this, orderId, "buy") }
        (findViewById<View>(R.id.btn_complain) as CommonlyUsedButton).setListener(object : CommonlyUsedButton.ButtonClickListener {
            // true marks this side of the order (the sell page passes false); both pages file
            // under the shared APPEAL_TYPE.
            override fun onButtonClick() = NewComplaintActivity.launch(this@NewVersionBuyOrderActivity, orderId, true, APPEAL_TYPE)
        })
        // The dialog stays up until a callback closes it, for which dismissLoading is the public
        // hook.
        showProgressDialog()
        // This first fetch goes to BuyOrderDetailCallback2, while later fetches through reload use
        // BuyOrderRefreshCallback.
        ApiManager.getInstance().getOtcOrderDetail(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BuyOrderDetailCallback2(this))
        // interval(5, 5) ticks first 5 seconds after onCreate and then every 5 seconds, delivered
        // on the main thread to BuyOrderLoginSubscriber; keeping it in disposables is what lets
        // onDestroy end it.
        disposables.add(
            Observable.interval(POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BuyOrderLoginSubscriber(this))
        )
    }

    fun dismissLoading() = dismissProgressDialog()

    /** Shows [bean]: amounts, counterparty, the seller's accounts and the buttons its status allows. */
    fun bindOrderDetail(bean: OTCOrderDetailBean) {
        // Compared before orderDetail is overwritten; on the first bind orderDetail is null, so
        // the result is true and an unpaid order always gets its countdown.
        val statusChanged = orderDetail?.status != bean.status
        orderDetail = bean
        tradeInfo = bean.coin
        text(R.id.tv_order_number, bean.sequence)
        text(R.id.tv_order_status, statusText(this, bean))
        text(R.id.tv_unit_price, "${bean.price} ${bean.paycoin}")
        text(R.id.tv_volume, "${bean.volume} ${bean.coin}")
        text(R.id.tv_total_price, "${bean.totalPrice} ${bean.paycoin}")
        text(R.id.tv_seller, bean.seller.otcNickName)
        // Each receiving method becomes one line of its non-empty fields joined by " · ": title
        // "Bank", empty userName, bankName "X", account "123" gives "Bank · X · 123"; several
        // methods are separated by newlines.
        text(R.id.tv_payment_account, bean.payments.joinToString("\n") {
            listOf(it.title, it.userName, it.bankName, it.account).filter { s -> s.isNotEmpty() }.joinToString(" · ")
        })
        // Status 1 (the order_toPay text) is the only state that shows the paid button; status 5
        // with isComplainUser 1 is an appeal filed by this user, and the cancel button then
        // withdraws it.
        val paying = bean.status == 1
        val withdrawable = bean.status == 5 && bean.isComplainUser == 1
        findViewById<View>(R.id.cub_confirm)?.visibility = if (paying) View.VISIBLE else View.GONE
        val cancel = findViewById<View>(R.id.btn_cancel) as CommonlyUsedButton
        cancel.visibility = if (paying || withdrawable) View.VISIBLE else View.GONE
        // Only the withdraw case relabels the cancel button; in the unpaid case its label is left
        // as it is.
        if (withdrawable) cancel.setContent(getString(R.string.otc_order_cancel_appeal))
        // The appeal button appears only at status 2.
        findViewById<View>(R.id.btn_complain)?.visibility = if (bean.status == 2) View.VISIBLE else View.GONE
        // Restarted only on a status change or when no countdown runs, so the five-second polls of
        // a still unpaid order don't reset the time left every tick.
        if (paying && (statusChanged || countdown == null)) startCountdown(bean)
        if (!paying) stopCountdown()
    }

    /**
     * Replaces any running countdown with one timed from the order's limitTime.
     */
    private fun startCountdown(bean: OTCOrderDetailBean) {
        // Stopping first ensures two countdowns never tick at once.
        stopCountdown()
        // limitTime is compared in milliseconds: 90,500 ms ahead gives 90 seconds; a deadline
        // already past gives a negative value that is raised to 1.
        countdownTotal = ((bean.limitTime - System.currentTimeMillis()) / 1000).toInt().coerceAtLeast(1)
        // intervalRange(0, n + 1, 0, 1 s) emits 0..n, the first at once and the last after n
        // seconds, then completes, which runs BuyOrderTimeoutAction; with n = 90 that is 91 ticks,
        // and errors go to the empty consumer.
        countdown = Observable.intervalRange(0, countdownTotal.toLong() + 1, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BuyOrderCountdownConsumer(this), { }, BuyOrderTimeoutAction(this))
    }

    private fun stopCountdown() {
        // Clearing the field lets bindOrderDetail's countdown == null test start a fresh one
        // later.
        countdown?.dispose()
        countdown = null
    }

    /** Unpaid: cancel the order. Under my appeal: withdraw the appeal. */
    private fun cancelOrWithdraw() {
        // Before the first fetch there is no status to choose by, so nothing is sent.
        val bean = orderDetail ?: return
        showProgressDialog()
        // Status 5 sends confirmOtcOrder with BuyOrderRequestCallback; any other status sends
        // getOtcOrderPayInfo with BuyOrderCancelCallback.
        if (bean.status == 5) {
            ApiManager.getInstance().confirmOtcOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BuyOrderRequestCallback(this))
        } else {
            ApiManager.getInstance().getOtcOrderPayInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BuyOrderCancelCallback(this))
        }
    }

    /** Reads the order again and rebinds it. */
    fun reload() {
        // Unlike the first fetch this shows no progress dialog, and the result goes to
        // BuyOrderRefreshCallback.
        ApiManager.getInstance().getOtcOrderDetail(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BuyOrderRefreshCallback(this))
    }

    /**
     * A view absent from the layout is skipped through the safe call.
     */
    private fun text(id: Int, value: CharSequence) {
        findViewById<TextView>(id)?.text = value
    }

    override fun onDestroy() {
        // Both subscriptions end before super.onDestroy so no tick reaches a destroyed page.
        stopCountdown()
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        private const val POLL_SECONDS = 5L
        /** The question type an order appeal is filed under. */
        const val APPEAL_TYPE = "7"

        /** The order's chat with the counterparty; [tradeType] is the user's side, "buy" or "sell". */
        @JvmStatic
        fun openChat(context: Context, orderId: String, tradeType: String) =
            OTCIMActivity.openChat(context, orderId, "", "", "", "", "", "", "", "", orderId, "", tradeType)

        @JvmStatic
        fun launch(context: Context, orderId: String) {
            context.startActivity(Intent(context, NewVersionBuyOrderActivity::class.java).putExtra(EXTRA_ORDER_ID, orderId))
        }

        @JvmStatic
        fun openOrderDetail(context: Context, orderId: String) = launch(context, orderId)

        /** Marks the order paid with the seller's first receiving method (after the tip dialog). */
        @JvmStatic
        fun launch(activity: NewVersionBuyOrderActivity) {
            // No order bound yet means no request.
            val bean = activity.orderDetail ?: return
            activity.showProgressDialog()
            // Sends the first receiving method's payment value, or an empty string when the order
            // lists none.
            ApiManager.getInstance().confirmOtcPayment(activity.orderId, bean.payments.firstOrNull()?.payment ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BuyOrderSuccessCallback(activity))
        }

        /** A request on the order succeeded: show its new state. */
        @JvmStatic
        fun onRequestSuccess(activity: NewVersionBuyOrderActivity) = activity.reload()

        /** The payment time ran out: stop the countdown and show what the server made of the order. */
        @JvmStatic
        fun onTimeout(activity: NewVersionBuyOrderActivity) {
            // Clearing the countdown first lets the reloaded order start a new one if it is still
            // at status 1.
            activity.stopCountdown()
            activity.reload()
        }

        /** Text of an order status as the order screens show it. */
        @JvmStatic
        fun statusText(context: Context, bean: OTCOrderDetailBean): String = context.getString(
            when (bean.status) {
                // Status 6 shares the text of 2, and 4 or any unknown value falls to the cancelled
                // text.
                1 -> R.string.order_toPay
                2, 6 -> R.string.order_cb_waitReleaseCoin
                3 -> R.string.otc_order_completed
                5 -> R.string.order_info_isComplained
                else -> R.string.otc_order_cancelled
            }
        )
    }
}
