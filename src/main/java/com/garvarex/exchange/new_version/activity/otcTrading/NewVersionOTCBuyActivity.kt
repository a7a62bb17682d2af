/*
 * Takes an amount for buying from one P2P advert and shows the converted estimate. onCreate reads
 * the advert id, routes the side tabs through BuyModeListener, disables the cancel button and
 * fetches the advert, which BuyOrderDetailCallback receives. Typed text reaches applyBuyAmount or
 * applyAmount, which keep the typed value in totalMoneyText and the computed counterpart in
 * priceText for the later steps to read. onDestroy disposes countdownDisposable when one has been
 * set.
 */
package com.garvarex.exchange.new_version.activity.otcTrading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import app.api.ApiManager
import app.otc.trading.BuyModeListener
import app.otc.trading.BuyOrderDetailCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import java.math.BigDecimal
import java.math.RoundingMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Buys crypto from a P2P advert: loads the advert detail, takes an amount of coin or a fiat total
 * (the other is computed from the advert price), checks it against the advert limits and places
 * the buy order; a 60 second countdown closes the page.
 */
class NewVersionOTCBuyActivity : NewBaseActivity() {

    /**
     * 0 when the EXTRA_AD_ID extra is missing.
     */
    @JvmField var adId = 0
    @JvmField var adDetail: OTCADDetailBean? = null
    @JvmField var isPriceMode = false
    /**
     * Mirror of isPriceMode, refreshed after every tab change.
     */
    @JvmField var buyMode = false
    @JvmField var buyAmount = ""
    @JvmField var sellAmount = ""
    @JvmField var totalMoneyText = ""
    @JvmField var priceText = ""
    @JvmField var payAmount: String? = null
    /**
     * Starts at 60 seconds.
     */
    @JvmField var remainingSeconds = 60L
    @JvmField var countdownDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_version_otc_buy)
        adId = intent.getIntExtra(EXTRA_AD_ID, 0)
        payAmount = adId.toString()
        val modeListener = BuyModeListener(this)
        // The amount watcher reads buyMode, the other listeners isPriceMode: both follow the tabs.
        findViewById<RadioGroup>(R.id.rg_buy_sell)?.setOnCheckedChangeListener { group, checkedId ->
            modeListener.onCheckedChanged(group, checkedId)
            // Copied only after the listener has run, so buyMode takes the value the listener just
            // wrote.
            buyMode = isPriceMode
        }
        (findViewById<View>(R.id.btn_cancel) as CommonlyUsedButton).setEnable(false)
        showProgressDialog()
        // The advert id is sent as a string.
        ApiManager.getInstance().getOtcAdvertDetail(adId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BuyOrderDetailCallback(this))
    }

    fun dismissLoading() = dismissProgressDialog()

    /** Typed text in price mode ([buyMode]): a fiat total. */
    fun applyBuyAmount(text: String, bean: OTCADDetailBean) = applyMaxTrade(text, bean)

    /** Typed text in amount mode: a coin amount. */
    fun applySellAmount(text: String, bean: OTCADDetailBean) = applyAmount(text, bean)

    /** Price mode: [text] is the fiat total; the coin amount ([priceText]) is the estimate. */
    fun applyMaxTrade(text: String, bean: OTCADDetailBean) {
        totalMoneyText = text
        val typed = text.toBigDecimalOrNull()
        // An empty or non-numeric entry gives "0", and a price of 0 or less gives "0" too, which
        // keeps divide away from a zero divisor.
        val amount = if (typed == null || bean.price <= 0.0) "0"
        else typed.divide(BigDecimal.valueOf(bean.price), 8, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        priceText = amount
        findViewById<TextView>(R.id.tv_market_price)?.text = "≈ $amount ${bean.coin}"
    }

    /** Amount mode: [text] is the coin amount; the fiat total ([priceText], [sellAmount]) is the estimate. */
    fun applyAmount(text: String, bean: OTCADDetailBean) {
        // In this mode the typed text is the coin amount, yet it is stored in totalMoneyText like
        // the fiat total of the other mode.
        totalMoneyText = text
        val typed = text.toBigDecimalOrNull()
        val total = if (typed == null) "0"
        else typed.multiply(BigDecimal.valueOf(bean.price)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        priceText = total
        // The fiat estimate is kept in both priceText and sellAmount.
        sellAmount = total
        findViewById<TextView>(R.id.tv_market_price)?.text = "≈ $total ${bean.payCoin}"
    }

    override fun onDestroy() {
        // Nothing else is released here; the advert fetch isn't kept as a disposable.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_AD_ID = "adId"

        @JvmStatic
        fun start(context: Context, adId: Int) {
            context.startActivity(Intent(context, NewVersionOTCBuyActivity::class.java).putExtra(EXTRA_AD_ID, adId))
        }

        @JvmStatic
        fun launch(context: Context, adId: Int) = start(context, adId)
    }
}
