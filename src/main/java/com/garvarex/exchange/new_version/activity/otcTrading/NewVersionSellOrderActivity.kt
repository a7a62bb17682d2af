/*
 * Shows one P2P order from the seller's side and drives its actions. onCreate wires the close,
 * release, withdraw, chat and appeal controls, fetches the order and starts a five-second poll;
 * fetched orders reach showOrderDetail, which caches them in orderDetail and switches the buttons
 * and the buyer's payment countdown by status. Release asks for confirmation first, withdrawing
 * does not, and onTimeout stops the countdown and calls reload. It reuses
 * NewVersionBuyOrderActivity's status texts, chat opener and appeal type, and disposes the poll
 * and countdown in onDestroy.
 */
package com.garvarex.exchange.new_version.activity.otcTrading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.api.ApiManager
import app.otc.trading.SellOrderCancelCallback
import app.otc.trading.SellOrderCloseListener
import app.otc.trading.SellOrderCompleteCallback
import app.otc.trading.SellOrderCountdownConsumer
import app.otc.trading.SellOrderLayoutCallback
import app.otc.trading.SellOrderStatusSubscriber
import app.otc.trading.SellOrderTimeoutAction
import app.verify.dialog.ExchangeDialogs
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The seller's side of a P2P order: amounts and buyer, the buyer's payment countdown, "payment
 * received, release" or an appeal once the buyer has paid, the chat with the buyer, and
 * withdrawing one's own appeal. The order is re-read every few seconds while the page is open.
 */
class NewVersionSellOrderActivity : NewBaseActivity() {

    /**
     * Read from the EXTRA_ORDER_ID extra and empty when missing; every request uses it.
     */
    @JvmField var orderId = ""
    /**
     * Last order shown; null until the first fetch, which makes the first showOrderDetail count as
     * a status change.
     */
    @JvmField var orderDetail: OTCOrderDetailBean? = null
    /** Seconds the buyer had left to pay when the countdown started. */
    @JvmField var countdownTotal = 0

    /**
     * Holds only the poll; the countdown is kept apart so it can be restarted on its own.
     */
    private val disposables = CompositeDisposable()
    private var countdown: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_version_sell_order)
        orderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
        findViewById<PersonalCenterView>(R.id.title_layout)?.setTitle(getString(R.string.otc_sell))
        // The close control is handled by SellOrderCloseListener and only shown for finished
        // orders.
        findViewById<View>(R.id.tv_close)?.setOnClickListener(SellOrderCloseListener(this))
        (findViewById<View>(R.id.cub_confirm) as CommonlyUsedButton).setListener(object : CommonlyUsedButton.ButtonClickListener {
            override fun onButtonClick() = askRelease()
        })
        (findViewById<View>(R.id.btn_cancel) as CommonlyUsedButton).setListener(object : CommonlyUsedButton.ButtonClickListener {
            override fun onButtonClick() = withdrawAppeal()
        })
        // The chat opens with side "sell" because the user is the seller here.
        findViewById<View>(R.id.iv_chat)?.setOnClickListener { NewVersionBuyOrderActivity.openChat(this, orderId, "sell") }
        (findViewById<View>(R.id.btn_complain) as CommonlyUsedButton).setListener(object : CommonlyUsedButton.ButtonClickListener {
            // false marks the seller's side; the buy page passes true.
            override fun onButtonClick() = NewComplaintActivity.launch(this@NewVersionSellOrderActivity, orderId, false,
                NewVersionBuyOrderActivity.APPEAL_TYPE)
        })
        showProgressDialog()
        // The first fetch and every reload share SellOrderLayoutCallback.
        ApiManager.getInstance().getOtcOrderDetail(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SellOrderLayoutCallback(this))
        // First tick 5 seconds after onCreate, then every 5 seconds on the main thread, received
        // by SellOrderStatusSubscriber and ended in onDestroy.
        disposables.add(
            Observable.interval(POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SellOrderStatusSubscriber(this))
        )
    }

    /** Shows [bean] and the actions its status allows the seller. */
    fun showOrderDetail(bean: OTCOrderDetailBean) {
        // Compared before orderDetail is overwritten so a poll can tell whether the order moved
        // on.
        val statusChanged = orderDetail?.status != bean.status
        orderDetail = bean
        text(R.id.tv_order_number, bean.sequence)
        text(R.id.tv_order_status, NewVersionBuyOrderActivity.statusText(this, bean))
        text(R.id.tv_unit_price, "${bean.price} ${bean.paycoin}")
        text(R.id.tv_volume, "${bean.volume} ${bean.coin}")
        text(R.id.tv_total_price, "${bean.totalPrice} ${bean.paycoin}")
        text(R.id.tv_buyer, bean.buyer.otcNickName)
        // Status 1: the buyer hasn't paid and the seller can only watch the time.
        val waiting = bean.status == 1
        // Status 2 and 6 both count as paid, matching their shared text in statusText.
        val paid = bean.status == 2 || bean.status == 6
        // Status 5 with isComplainUser 1 is an appeal this user filed, the only case where the
        // seller can withdraw.
        val withdrawable = bean.status == 5 && bean.isComplainUser == 1
        findViewById<View>(R.id.cub_confirm)?.visibility = if (paid) View.VISIBLE else View.GONE
        val cancel = findViewById<View>(R.id.btn_cancel) as CommonlyUsedButton
        cancel.visibility = if (waiting || withdrawable) View.VISIBLE else View.GONE
        // While the buyer pays the button only shows the time left; it acts under an appeal.
        cancel.setEnable(withdrawable)
        if (withdrawable) cancel.setContent(getString(R.string.otc_order_cancel_appeal))
        // The appeal button shows only once the buyer has paid.
        findViewById<View>(R.id.btn_complain)?.visibility = if (paid) View.VISIBLE else View.GONE
        // The close control shows at status 3 and status 4 only.
        findViewById<View>(R.id.tv_close)?.visibility = if (bean.status == 3 || bean.status == 4) View.VISIBLE else View.GONE
        // Restarted only on a status change or when none runs, so polls of an unpaid order don't
        // reset the time left.
        if (waiting && (statusChanged || countdown == null)) startCountdown(bean)
        // Every other status ends the countdown.
        if (!waiting) stopCountdown()
    }

    private fun startCountdown(bean: OTCOrderDetailBean) {
        stopCountdown()
        // limitTime - now in milliseconds over 1000: 45,200 ms left gives 45; a past deadline
        // gives 1.
        countdownTotal = ((bean.limitTime - System.currentTimeMillis()) / 1000).toInt().coerceAtLeast(1)
        // Emits 0..n, the first at once and one per second, then completes after n seconds and
        // runs SellOrderTimeoutAction; errors go to the empty consumer.
        countdown = Observable.intervalRange(0, countdownTotal.toLong() + 1, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SellOrderCountdownConsumer(this), { }, SellOrderTimeoutAction(this))
    }

    private fun stopCountdown() {
        countdown?.dispose()
        // Clearing the field lets showOrderDetail start a new countdown later.
        countdown = null
    }

    /**
     * Release goes through a confirmation dialog; only onConfirm shows progress and sends
     * markOtcOrderPaid.
     */
    private fun askRelease() {
        ExchangeDialogs.showConfirmDialog(this, getString(R.string.otc_order_release), object : ExchangeDialogs.OnConfirmListener {
            override fun onConfirm() {
                showProgressDialog()
                ApiManager.getInstance().markOtcOrderPaid(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SellOrderCompleteCallback(this@NewVersionSellOrderActivity))
            }
        })
    }

    /**
     * No dialog here: the request goes out at once with SellOrderCancelCallback.
     */
    private fun withdrawAppeal() {
        showProgressDialog()
        ApiManager.getInstance().confirmOtcOrder(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SellOrderCancelCallback(this))
    }

    /**
     * Shows no progress dialog and reuses the first fetch's callback.
     */
    private fun reload() {
        ApiManager.getInstance().getOtcOrderDetail(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SellOrderLayoutCallback(this))
    }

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
        /**
         * Poll period in seconds.
         */
        private const val POLL_SECONDS = 5L

        @JvmStatic
        fun launch(context: Context, orderId: String) {
            context.startActivity(Intent(context, NewVersionSellOrderActivity::class.java).putExtra(EXTRA_ORDER_ID, orderId))
        }

        @JvmStatic
        fun openOrderDetail(context: Context, orderId: String) = launch(context, orderId)

        /** Leaves the order for the P2P order list. */
        @JvmStatic
        fun openSellOrderList(activity: NewVersionSellOrderActivity) {
            activity.startActivity(Intent(activity, NewOTCOrdersActivity::class.java))
            // finish drops this page so back from the list doesn't return to it.
            activity.finish()
        }

        /** The buyer's payment time ran out: stop the countdown and show the server's state. */
        @JvmStatic
        fun onTimeout(activity: NewVersionSellOrderActivity) {
            // Clearing the countdown first lets the reloaded order start a new one if it still
            // waits for payment.
            activity.stopCountdown()
            activity.reload()
        }
    }
}
