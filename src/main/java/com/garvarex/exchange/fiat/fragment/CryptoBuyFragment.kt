/*
 * Drives a fiat-to-crypto buy form. The typed fiat amount is checked against the selected
 * currency's payMin and payMax. A valid amount enables confirm, shows the rate and fee rows,
 * starts the quote countdown and requests a quote. The companion functions take the fragment as an
 * explicit parameter, so the external callbacks and the click listener can share these helpers and
 * the fragment's internal state. initView loads the fiat configuration and wires the listeners,
 * and initData must create the countdown handler before startCountdown can post anything. Picking
 * a new currency refreshes the labels and re-runs the amount check on the current text.
 */
package com.garvarex.exchange.fiat.fragment

import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.fiat.FiatCurrencyCountryBean
import com.garvarex.exchange.bean.fiat.PayWay
import com.garvarex.exchange.new_version.adapter.FiatCountryChooseAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RRelativeLayout
import com.ruffian.library.widget.RTextView
import com.timmy.tdialog.TDialog
import app.api.ApiManager
import app.api.SignatureUtil
import app.fiat.buy.BuyInfoCallback
import app.fiat.buy.CountdownHandler
import app.fiat.buy.RateFeeCallback
import app.widget.DecimalInputFilter
import app.verify.dialog.CountryChooserBinder
import app.verify.dialog.HideKeyboardClickListener
import app.verify.dialog.HideKeyboardOnDismissListener
import app.common.CommonUtils

class CryptoBuyFragment : LazyLoadBaseFragment() {
    /**
     * Created in initData. While it is null, startCountdown still clears the active flag but posts
     * no message.
     */
    internal var countdownHandler: CountdownHandler? = null
    /**
     * Gate that lets only one countdown message be posted until resetCountdown sets it again.
     */
    internal var isCountdownActive = true
    internal var paymentWays: List<PayWay> = ArrayList()
    internal var fiatCountrySections: MutableList<FiatCountryChooseAdapter.MySection> = ArrayList()
    /**
     * Seconds left on the quote countdown. It is sent as the message payload and restored from
     * countdownTotal on each reset.
     */
    internal var countdownSeconds = 15
    internal var countdownTotal = 15
    /**
     * Used in the confirm label, the quote parameters and the payment intent.
     */
    internal var cryptoCurrency = "USDT"
    /**
     * Empty by default and sent as is in the quote request and the intent.
     */
    internal var cryptoNetwork = ""

    /**
     * Starts as an empty bean, so payMin, payMax and precision may be null until a currency is
     * chosen. Null limits read as 0.0, so with a null payMax any positive amount lands in state 2
     * (above the maximum).
     */
    internal var selectedCurrency = FiatCurrencyCountryBean()

    /**
     * Raw text of the amount field, copied by the watcher; requestQuote and the confirm click both
     * read it.
     */
    internal var fiatAmount = ""

    /** The names the buy callbacks (BuyInfoCallback, RateFeeCallback, CountryListCallback) use. */
    internal var mPaymentWays: List<PayWay> get() = paymentWays; set(value) { paymentWays = value }
    internal val mSelectedCurrency get() = selectedCurrency
    internal val mFiatCountrySections get() = fiatCountrySections

    private val amountWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Checks in order: empty, unparsable (such as ".") or zero gives state 1, above payMax
        // gives 2, below payMin gives 3, otherwise the amount is valid. For example, with payMin
        // 10 and payMax 500, "5" gives 3, "600" gives 2 and "50" shows the quote rows and requests
        // a quote.
        override fun afterTextChanged(s: Editable?) {
            fiatAmount = s.toString()
            if (fiatAmount.isEmpty()) {
                updateAmountState(this@CryptoBuyFragment, 1)
            } else {
                if ((fiatAmount.toDoubleOrNull() ?: 0.0) == 0.0) {
                    updateAmountState(this@CryptoBuyFragment, 1)
                } else if (fiatAmount.toDouble() > (selectedCurrency.payMax ?: 0.0)) {
                    updateAmountState(this@CryptoBuyFragment, 2)
                } else if (fiatAmount.toDouble() < (selectedCurrency.payMin ?: 0.0)) {
                    updateAmountState(this@CryptoBuyFragment, 3)
                } else {
                    requireView().findViewById<TextView>(R.id.mTvErrorTip).visibility = View.INVISIBLE
                    requireView().findViewById<RTextView>(R.id.mTvConfirm).isEnabled = true
                    requireView().findViewById<TextView>(R.id.mTvValidityPeriod).visibility = View.VISIBLE
                    // Every valid keystroke calls this, but only the first one after a reset posts
                    // a countdown message.
                    startCountdown()
                    requireView().findViewById<TextView>(R.id.mTvRate).visibility = View.VISIBLE
                    requireView().findViewById<RRelativeLayout>(R.id.mLlFee).visibility = View.VISIBLE
                    requestQuote(this@CryptoBuyFragment)
                }
            }
        }
    }

    companion object {
        /**
         * Sets the amount field's filter from the currency precision (2 when null), loads the
         * country image and writes the "fiat - country" and crypto labels. Call it after every
         * change to selectedCurrency.
         */
        internal fun refreshCurrencyDisplay(self: CryptoBuyFragment) {
            self.requireView().findViewById<EditText>(R.id.mEtFiatAmount).filters =
                arrayOf<InputFilter>(DecimalInputFilter(self.selectedCurrency.precision ?: 2))
            CommonUtils.loadImage(
                self.hostContext,
                self.selectedCurrency.countryUrl,
                self.requireView().findViewById<RImageView>(R.id.mIvCountryLogo)
            )
            self.requireView().findViewById<TextView>(R.id.mTvChooseFiat).text =
                "${self.selectedCurrency.fiatCurrency} - ${self.selectedCurrency.country}"
            self.requireView().findViewById<TextView>(R.id.mTvChooseCrypto).text = self.cryptoCurrency
        }

        // state: 1 = empty or zero amount, 2 = above the maximum, 3 = below the minimum
        internal fun updateAmountState(self: CryptoBuyFragment, state: Int) {
            // Each state disables confirm, resets the countdown, hides the validity, rate and fee
            // rows and sets the crypto amount to "0.00". States 2 and 3 also put the limit and
            // currency into the error tip, and any other number changes nothing.
            when (state) {
                1 -> {
                    self.requireView().findViewById<RTextView>(R.id.mTvConfirm).isEnabled = false
                    self.resetCountdown()
                    self.requireView().findViewById<TextView>(R.id.mTvErrorTip).visibility = View.INVISIBLE
                    self.requireView().findViewById<TextView>(R.id.mTvValidityPeriod).visibility = View.GONE
                    self.requireView().findViewById<TextView>(R.id.mTvCryptoAmount).text = "0.00"
                    self.requireView().findViewById<TextView>(R.id.mTvRate).visibility = View.GONE
                    self.requireView().findViewById<RRelativeLayout>(R.id.mLlFee).visibility = View.GONE
                }
                2 -> {
                    self.requireView().findViewById<RTextView>(R.id.mTvConfirm).isEnabled = false
                    self.resetCountdown()
                    self.requireView().findViewById<TextView>(R.id.mTvErrorTip).visibility = View.INVISIBLE
                    self.requireView().findViewById<TextView>(R.id.mTvValidityPeriod).visibility = View.GONE
                    self.requireView().findViewById<TextView>(R.id.mTvCryptoAmount).text = "0.00"
                    self.requireView().findViewById<TextView>(R.id.mTvRate).visibility = View.GONE
                    self.requireView().findViewById<RRelativeLayout>(R.id.mLlFee).visibility = View.GONE
                    self.requireView().findViewById<TextView>(R.id.mTvErrorTip).visibility = View.VISIBLE
                    self.requireView().findViewById<TextView>(R.id.mTvErrorTip).text =
                        self.hostContext.getString(
                            R.string.text_exchange_buy_error_tip_msg_max,
                            self.selectedCurrency.payMax.toString(),
                            self.selectedCurrency.fiatCurrency
                        )
                }
                3 -> {
                    self.requireView().findViewById<RTextView>(R.id.mTvConfirm).isEnabled = false
                    self.resetCountdown()
                    self.requireView().findViewById<TextView>(R.id.mTvValidityPeriod).visibility = View.GONE
                    self.requireView().findViewById<TextView>(R.id.mTvCryptoAmount).text = "0.00"
                    self.requireView().findViewById<TextView>(R.id.mTvRate).visibility = View.GONE
                    self.requireView().findViewById<RRelativeLayout>(R.id.mLlFee).visibility = View.GONE
                    self.requireView().findViewById<TextView>(R.id.mTvErrorTip).visibility = View.VISIBLE
                    self.requireView().findViewById<TextView>(R.id.mTvErrorTip).text =
                        self.hostContext.getString(
                            R.string.text_exchange_buy_error_tip_msg_min,
                            self.selectedCurrency.payMin.toString(),
                            self.selectedCurrency.fiatCurrency
                        )
                }
            }
        }

        internal fun showFiatCurrencyListDialog(self: CryptoBuyFragment) {
            val activity = self.hostActivity
            // Assigns the chosen section's value to selectedCurrency and refreshes the labels. It
            // then passes the field's current text back through the watcher so the new limits
            // apply without retyping.
            val listener: (FiatCountryChooseAdapter.MySection) -> Unit = { t ->
                self.selectedCurrency = t.t
                refreshCurrencyDisplay(self)
                self.amountWatcher.afterTextChanged(
                    self.requireView().findViewById<EditText>(R.id.mEtFiatAmount).text
                )
            }
            // The cast throws if the host activity is not an AppCompatActivity.
            val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
            // bottom sheet: full screen width, 40% of the screen height
            TDialog.Builder(supportFragmentManager)
                .setLayoutRes(R.layout.dialog_fiat_currency_choose)
                .setScreenWidthAspect(activity, 1.0f)
                .setScreenHeightAspect(activity, 0.4f)
                .setDimAmount(0.8f)
                .setGravity(Gravity.BOTTOM)
                .setTag("showFiatCurrencyChooseDialog")
                .addOnClickListener(R.id.mIvClose)
                .setCancelableOutside(true)
                .setOnViewClickListener(HideKeyboardClickListener(activity))
                .setOnBindViewListener(CountryChooserBinder(activity, self.fiatCountrySections, listener))
                .setOnDismissListener(HideKeyboardOnDismissListener(activity))
                .setDialogAnimationRes(R.style.DialogBottomSlideAnimation)
                .create()
                .show()
        }

        /**
         * Returns early for an empty, unparsable or zero amount, mirroring state 1. Otherwise it
         * sends a signed request whose result goes to RateFeeCallback. The amount is sent after a
         * round trip through Double, so "50" is sent as "50.0".
         */
        internal fun requestQuote(self: CryptoBuyFragment) {
            if (self.fiatAmount.isEmpty() || (self.fiatAmount.toDoubleOrNull() ?: 0.0) == 0.0) return
            // Double-checked lazy creation of the shared ApiManager, the same pattern as in
            // initView and the currency click.
            if (ApiManager.instance == null) {
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            val apiManager = ApiManager.instance!!
            val params = apiManager.createBaseParams(false)
            params["cryptoCurrency"] = self.cryptoCurrency
            params["network"] = self.cryptoNetwork
            // A missing fiat currency or country is sent as an empty string, not left out.
            params["fiatCurrency"] = self.selectedCurrency.fiatCurrency ?: ""
            params["country"] = self.selectedCurrency.country ?: ""
            params["amount"] = self.fiatAmount.toDouble().toString()
            params["side"] = "BUY"
            SignatureUtil.sign(params)
            apiManager.apiService.getCryptoQuote(apiManager.toRequestBody(params))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(RateFeeCallback(self))
        }
    }

    /**
     * Acts only while the active flag is set: it clears the flag and posts one message carrying
     * countdownSeconds, delayed by 1000 ms.
     */
    fun startCountdown() {
        if (isCountdownActive) {
            isCountdownActive = false
            val message = Message()
            message.obj = countdownSeconds
            if (countdownHandler != null) {
                countdownHandler!!.sendMessageDelayed(message, 1000)
            }
        }
    }

    /**
     * Only resets the fields: the count goes back to countdownTotal (15) and the next
     * startCountdown may post again.
     */
    fun resetCountdown() {
        countdownSeconds = countdownTotal
        isCountdownActive = true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_crypto_buy
    }

    /**
     * Shows a progress dialog when the host is a NewBaseActivity, then requests the fiat
     * configuration for BuyInfoCallback. Action codes 0 to 3 of FragmentClickListener map to
     * confirm, currency choice and the two fee explanations.
     */
    override fun initView() {
        requireView().findViewById<RTextView>(R.id.mTvConfirm).text =
            String.format(resources.getString(R.string.buy_definite_crypto), cryptoCurrency)
        if (hostContext is NewBaseActivity) (hostContext as NewBaseActivity).showProgressDialog()
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val apiManager = ApiManager.instance!!
        val params = apiManager.createBaseParams(false)
        SignatureUtil.sign(params)
        apiManager.apiService.getFiatConfig(params)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(BuyInfoCallback(this))
        requireView().findViewById<EditText>(R.id.mEtFiatAmount).addTextChangedListener(amountWatcher)
        requireView().findViewById<RTextView>(R.id.mTvConfirm).setOnClickListener(FragmentClickListener(0, this))
        requireView().findViewById<LinearLayout>(R.id.mLlChooseCurrency)
            .setOnClickListener(FragmentClickListener(1, this))
        requireView().findViewById<TextView>(R.id.mTvTitleThirdPartyServiceFee)
            .setOnClickListener(FragmentClickListener(2, this))
        requireView().findViewById<TextView>(R.id.mTvTitleBlockChainNetworkFee)
            .setOnClickListener(FragmentClickListener(3, this))
        requireView().findViewById<TextView>(R.id.mTvBuyDetailTitle).setOnClickListener(EmptyClickListener)
    }

    override fun initData() {
        // Bound to the main looper, so its messages are handled on the UI thread.
        countdownHandler = CountdownHandler(Looper.getMainLooper(), this)
    }

    override fun onViewDestroyed() {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Resumes the countdown on becoming visible only if it was reset or never started.
     */
    override fun onLazyVisible() {
        if (isCountdownActive) {
            startCountdown()
        }
    }

    /**
     * Unloading resets the count, so the next valid amount or visibility starts again from
     * countdownTotal.
     */
    override fun onLazyUnload() {
        resetCountdown()
    }
}
