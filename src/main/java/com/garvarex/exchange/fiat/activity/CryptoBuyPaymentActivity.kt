/*
 * Shows the payment methods passed in by intent as selectable rows and places a fiat order with
 * the chosen one. onCreate reads the order fields and the PayWay list from the intent and builds
 * one CryptoPaymentItemView per PayWay. Only after all rows exist does it wire the row click
 * listeners, which rely on paymentViews and payWays sharing the same order. A row click stores
 * payWayCode and enables the confirm button. Confirm calls createOrder, which signs the request
 * map, sends it off the main thread and hands the result to CryptoBuyPaymentCallback.
 */
package com.garvarex.exchange.fiat.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import app.api.ApiManager
import app.api.SignatureUtil
import app.fiat.bridge.CryptoBuyPaymentCallback
import app.titlebar.listener.TitleBarListener
import app.display.metrics.util.DensityUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.TitleBar
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fiat.PayWay
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.garvarex.exchange.widget.CryptoPaymentItemView
import com.ruffian.library.widget.RTextView
import rx.reactive.core.android.schedulers.MainThreadScheduler
import rx.reactive.core.schedulers.IoScheduler

class CryptoBuyPaymentActivity : NewBaseActivity() {

    /**
     * Replaced in onCreate by the intent list; index i here matches row i in paymentViews.
     */
    private var payWays = arrayListOf<PayWay>()
    /**
     * Rows in the order they were added, so a row's index finds its PayWay.
     */
    private val paymentViews = arrayListOf<CryptoPaymentItemView>()
    /**
     * Empty until a row is clicked, and confirm refuses to order while it is empty; selecting a
     * PayWay whose code is null also leaves it empty.
     */
    private var payWayCode = ""

    private var fiatCurrency = ""
    private var fiatCountryCode = ""
    private var amount = ""
    private var cryptoCurrency = ""
    private var cryptoNetwork = ""
    private var cryptoAmount = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crypto_buy_payment)

        // Each missing string extra becomes an empty string, so no order field is null when
        // createOrder puts it in the request map.
        fiatCurrency = intent.getStringExtra(EXTRA_FIAT_CURRENCY) ?: ""
        fiatCountryCode = intent.getStringExtra(EXTRA_FIAT_COUNTRY_CODE) ?: ""
        amount = intent.getStringExtra(EXTRA_AMOUNT) ?: ""
        cryptoCurrency = intent.getStringExtra(EXTRA_CRYPTO_CURRENCY) ?: ""
        cryptoNetwork = intent.getStringExtra(EXTRA_CRYPTO_NETWORK) ?: ""
        cryptoAmount = intent.getStringExtra(EXTRA_CRYPTO_AMOUNT) ?: ""

        // With no list extra no rows are built, and confirm can only show the selection toast.
        payWays = intent.getParcelableArrayListExtra(EXTRA_PAY_WAY_LIST) ?: arrayListOf()

        findViewById<TextView>(R.id.mTvPayTip).text =
            getString(R.string.hint_pay_way_cannot_currency)

        val paymentWayView = findViewById<LinearLayoutCompat>(R.id.mLlPaymentWay)
        // Clears whatever the layout holds there, so the container ends up with only the rows and
        // spacers added below.
        paymentWayView.removeAllViews()

        payWays.forEach { payWay ->
            val item = CryptoPaymentItemView(this)
            // The ramp_fee string is used as a format pattern: fiatSymbol and rampFee fill its
            // placeholders in that order.
            item.findViewById<TextView>(R.id.mTvRampFee)
                .text = item.mContext.getString(R.string.ramp_fee)
                .format(payWay.fiatSymbol, "${payWay.rampFee}")

            // The code picks the icon and the title, and whether the mLlCardIcon row shows; of
            // these cases only "10001" shows it. Any other code keeps the view's default icon and
            // title but still gets a row.
            when (payWay.payWayCode) {
                "701" -> {
                    item.findViewById<ImageView>(R.id.mIvIcon).setImageResource(R.drawable.ramp_icon)
                    item.findViewById<TextView>(R.id.mTvTitle).text =
                        item.mContext.getString(R.string.label_ramp_card)
                    item.findViewById<LinearLayoutCompat>(R.id.mLlCardIcon).isGone = true

                }

                "10001" -> {
                    item.findViewById<ImageView>(R.id.mIvIcon).setImageResource(R.drawable.mercuryo_icon)
                    item.findViewById<TextView>(R.id.mTvTitle).text =
                        item.mContext.getString(R.string.title_pay_way_mercuryo)
                    item.findViewById<LinearLayoutCompat>(R.id.mLlCardIcon).isGone = false
                }

                "501" -> {
                    item.findViewById<ImageView>(R.id.mIvIcon).setImageResource(R.drawable.ic_apple_pay)
                    item.findViewById<TextView>(R.id.mTvTitle).text =
                        item.mContext.getString(R.string.label_apple_pay)
                    item.findViewById<LinearLayoutCompat>(R.id.mLlCardIcon).isGone = true
                }

                "20001" -> {
                    item.findViewById<ImageView>(R.id.mIvIcon).setImageResource(R.drawable.ic_bank_code_pay)
                    item.findViewById<TextView>(R.id.mTvTitle).text =
                        item.mContext.getString(R.string.label_bank_code_pay)
                    item.findViewById<LinearLayoutCompat>(R.id.mLlCardIcon).isGone = true
                }
            }
            paymentViews.add(item)
            findViewById<LinearLayoutCompat>(R.id.mLlPaymentWay).addView(item)
            // 添加间隔
            val space = Space(this)
            space.apply {
                layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(12f))
            }
            // Every row is followed by a 12dp spacer, the last one included, so three payment
            // methods add six children to the container.
            findViewById<LinearLayoutCompat>(R.id.mLlPaymentWay).addView(space)


        }
        // The listener is set before any row is selected; it reads side from the intent only at
        // click time.
        findViewById<RTextView>(R.id.mTvConfirm).setOnClickListener {
            if (payWayCode.isEmpty()) {
                ToastUtils.showShort(getString(R.string.hint_select_payment_way))
            } else {
                // A missing side extra is sent as an empty string.
                val side = intent.getStringExtra(EXTRA_SIDE)
                createOrder(side ?: "")
            }
        }
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })
        // Listeners are attached after all rows exist, and the index ties a row back to payWays;
        // for example, clicking the second row reads payWays[1].payWayCode.
        paymentViews.forEachIndexed { index, item ->
            item.setOnClickListener {
                // Clearing every row first keeps at most one row selected.
                paymentViews.forEach {
                    it.isSelected = false
                }
                payWayCode = payWays[index].payWayCode ?: ""
                item.isSelected = true
                // The confirm button is enabled and relabelled on every selection, not only the
                // first.
                findViewById<RTextView>(R.id.mTvConfirm).apply {
                    isEnabled = true
                    text = getString(R.string.label_cash_confirm_btn)
                }
            }
        }
    }


    private fun createOrder(side: String) {
        showProgressDialog()
        // 初始化单例
        if (ApiManager.instance == null) {
            // Double-checked locking: the second null check inside the lock stops two threads from
            // each creating an ApiManager.
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val api = ApiManager.instance!!
        // baseParams supplies the common fields, and the order fields below are added to the same
        // map.
        val params = api.baseParams(false)
        params["fiatCurrency"] = fiatCurrency
        params["country"] = fiatCountryCode
        params["cryptoCurrency"] = cryptoCurrency
        params["network"] = cryptoNetwork
        params["side"] = side
        params["amount"] = amount
        params["cryptoQuantity"] = cryptoAmount
        params["payWayCode"] = payWayCode
        val service = api.apiService
        // Called after every field is put, so it receives the complete map before toRequestBody
        // converts it.
        SignatureUtil.sign(params)
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where CryptoBuyPaymentCallback gets this activity to act on.
        service.createFiatOrder(api.toRequestBody(params))
            .subscribeOn(IoScheduler.IO)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                CryptoBuyPaymentCallback(this)
            )
    }

    /**
     * Intent extra keys read in onCreate; because they are private, only this class uses them.
     */
    companion object {
        private const val EXTRA_FIAT_CURRENCY = "fiat_currency"
        private const val EXTRA_FIAT_COUNTRY_CODE = "fiat_country_code"
        private const val EXTRA_AMOUNT = "amount"
        private const val EXTRA_CRYPTO_CURRENCY = "crypto_currency"
        private const val EXTRA_CRYPTO_NETWORK = "crypto_network"
        private const val EXTRA_SIDE = "side"
        private const val EXTRA_CRYPTO_AMOUNT = "crypto_amount"
        private const val EXTRA_PAY_WAY_LIST = "payment_way_list"
    }
}
