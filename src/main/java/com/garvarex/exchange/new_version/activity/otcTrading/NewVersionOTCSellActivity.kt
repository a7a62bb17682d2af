/*
 * Takes an amount for selling to one P2P advert and shows the converted estimate. The advert fetch
 * goes to SellDetailObserver, which fills detailBean and coin; on every tab change those are
 * copied into adDetail and coinName for SellOrderCheckedListener, and the mode it sets in
 * isPriceMode is copied into priceMode for the amount watcher and submit. updateBuyTotal and
 * updateSellTotal turn typed text into the counterpart amount in otherAmount and keep the fiat
 * total in totalMoney.
 */
package com.garvarex.exchange.new_version.activity.otcTrading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import app.api.ApiManager
import app.otc.trading.SellDetailObserver
import app.otc.trading.SellOrderCheckedListener
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Sells crypto to a P2P advert: loads the advert detail, takes a coin amount or a fiat total (the
 * other is computed from the advert price), checks it against the advert limits and places the
 * sell order; a 60 second countdown closes the page.
 */
class NewVersionOTCSellActivity : NewBaseActivity() {

    /**
     * 0 when the EXTRA_AD_ID extra is missing.
     */
    @JvmField var adId = 0
    @JvmField var adDetail: OTCADDetailBean? = null
    /**
     * Filled by the detail observer; adDetail only gets it on a tab change.
     */
    @JvmField var detailBean: OTCADDetailBean? = null
    @JvmField var coin: String? = ""
    @JvmField var coinName: String? = ""
    @JvmField var priceMode = false
    @JvmField var isPriceMode = false
    @JvmField var inputAmount = ""
    @JvmField var otherAmount = ""
    @JvmField var totalMoney = ""
    /**
     * Starts at 60 seconds.
     */
    @JvmField var countdownSeconds = 60L
    @JvmField var countdownDisposable: Disposable? = null

    /**
     * Public wrapper over findViewById for the listeners and observers that handle this page.
     */
    fun findView(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_version_otc_sell)
        adId = intent.getIntExtra(EXTRA_AD_ID, 0)
        val modeListener = SellOrderCheckedListener(this)
        // The detail observer fills detailBean/coin, the tab listener reads adDetail/coinName; the
        // amount watcher and submit read priceMode, the tab listener writes isPriceMode.
        findViewById<RadioGroup>(R.id.rg_buy_sell)?.setOnCheckedChangeListener { group, checkedId ->
            adDetail = detailBean
            coinName = coin
            modeListener.onCheckedChanged(group, checkedId)
            priceMode = isPriceMode
        }
        showProgressDialog()
        ApiManager.getInstance().getOtcAdvertDetail(adId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SellDetailObserver(this))
    }

    /** Price mode: [text] is the fiat total; the coin amount goes to [otherAmount]. */
    fun updateBuyTotal(text: String, bean: OTCADDetailBean) {
        totalMoney = text
        val typed = text.toBigDecimalOrNull()
        // An empty or non-numeric entry or a price of 0 or less gives "0"; otherwise eight places
        // rounded down, so 100 at price 7 gives 14.28571428.
        otherAmount = if (typed == null || bean.price <= 0.0) "0"
        else typed.divide(BigDecimal.valueOf(bean.price), 8, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        findViewById<TextView>(R.id.tv_market_price)?.text = "≈ $otherAmount ${bean.coin}"
    }

    /** Amount mode: [text] is the coin amount; the fiat total goes to [otherAmount] and [totalMoney]. */
    fun updateSellTotal(text: String, bean: OTCADDetailBean) {
        val typed = text.toBigDecimalOrNull()
        // Two places rounded down: 0.5 × 7.13 = 3.565 gives 3.56, and 10 × 10.0 prints as "100"
        // after stripping.
        otherAmount = if (typed == null) "0"
        else typed.multiply(BigDecimal.valueOf(bean.price)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        // Here totalMoney holds the computed fiat total, not the typed text.
        totalMoney = otherAmount
        findViewById<TextView>(R.id.tv_market_price)?.text = "≈ $otherAmount ${bean.payCoin}"
    }

    override fun onDestroy() {
        // The advert fetch isn't kept as a disposable; only the countdown is released.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_AD_ID = "adId"

        @JvmStatic
        fun start(context: Context, adId: Int) {
            context.startActivity(Intent(context, NewVersionOTCSellActivity::class.java).putExtra(EXTRA_AD_ID, adId))
        }

        @JvmStatic
        fun launch(context: Context, adId: Int) = start(context, adId)
    }
}
