/*
 * Drives a fiat-to-crypto swap screen. When the base class reports the fragment visible,
 * loadFiatPublicInfo fetches currencies and rates, tags fiats as type 1 and cryptos as type 2, and
 * fills both selections and their picker lists. updateReferencePrice then sets the pair's rate
 * before the two row updates that depend on it. Two TextWatchers convert each amount field into
 * the other through referencePrice, and each detaches the other while it writes. checkFirstAmount
 * gates the swap button, whose confirm sheet branches on the user's auth level and, at level 1,
 * posts a buy or sell order.
 */
package com.garvarex.exchange.fiat.fragment

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.fiat.Currency
import com.garvarex.exchange.bean.fiat.FiatPublicInfoBean
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment

import app.verify.dialog.TitleMessageBinder
import app.verify.dialog.ExchangeDialogs
import app.verify.dialog.SwapInfoBinder
import app.verify.dialog.CloseDialogClickListener
import app.verify.dialog.SwapConfirmClickListener
import app.market.coin.LoginManager
import app.fiat.buy.SwapSubmitCallback
import app.fiat.buy.SwapConfirmCallback
import app.fiat.buy.SwapVerifyListener
import app.api.ApiManager
import app.api.SignatureUtil
import app.network.gson.BaseObserver
import app.otc.dialog.PositionListener
import app.widget.DecimalInputFilter
import app.common.CommonUtils
import e.g.a.a.g

class FiatSwapFragment : LazyLoadBaseFragment() {
    /**
     * View lookups keyed by resource id. The map is created on the first lookup and cleared when
     * the view is destroyed, so a recreated layout is searched afresh.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Kept so that each picker's onSelect can dismiss the dialog that opened it.
     */
    var firstCurrencyDialog: TDialog? = null
    var secondCurrencyDialog: TDialog? = null
    /**
     * Set by updateReferencePrice from the matching rate key; 0.0 when no key matches.
     */
    private var referencePrice = 0.0
    @JvmField var firstInput: String? = null
    private var secondInput: String? = null
    /**
     * Replaced on every successful load; updateReferencePrice reads only its rates map.
     */
    private var publicInfo = FiatPublicInfoBean()
    /**
     * After a load, one list holds fiats and the other cryptos, ordered so that the first list
     * matches firstCurrency.type. ActionClickListener swaps the lists together with the
     * selections.
     */
    var firstCurrencyList: List<Currency> = ArrayList()
    var secondCurrencyList: List<Currency> = ArrayList()
    /**
     * If the code is empty on either side, loadFiatPublicInfo treats the screen as unselected and
     * picks defaults.
     */
    var firstCurrency = Currency()
    var secondCurrency = Currency()

    override fun initData() {

    }

    /**
     * Only wires listeners; the data arrives later from loadFiatPublicInfo. The swap button starts
     * disabled, and only checkFirstAmount enables it.
     */
    override fun initView() {
        (findCachedViewById(R.id.mTvFirstChooseCurrency) as TextView).setOnClickListener(
            View.OnClickListener {
                firstCurrencyDialog = ExchangeDialogs.instance.showCurrencyPicker(
                    getHostActivity(), false,
                    firstCurrencyList, object : PositionListener {
                        override fun onSelect(position: Int) {
                            firstCurrencyDialog?.dismiss()
                            // Changing the first currency clears the first amount. Through
                            // firstAmountWatcher, that empties the second amount and disables the
                            // swap button, after the rate has already been refreshed.
                            firstCurrency = firstCurrencyList[position]
                            updateReferencePrice()
                            (findCachedViewById(R.id.mEtFirstAmount) as EditText).setText("")
                            updateFirstViewData()
                        }
                    })
            })
        (findCachedViewById(R.id.mTvSecondChooseCurrency) as TextView).setOnClickListener(
            View.OnClickListener {
                secondCurrencyDialog = ExchangeDialogs.instance.showCurrencyPicker(
                    getHostActivity(), false,
                    secondCurrencyList, object : PositionListener {
                        override fun onSelect(position: Int) {
                            secondCurrencyDialog?.dismiss()
                            // Unlike the first picker, this keeps the typed first amount.
                            // updateSecondViewData converts it with the rate just refreshed.
                            secondCurrency = secondCurrencyList[position]
                            updateReferencePrice()
                            updateSecondViewData()
                        }
                    })
            })
        (findCachedViewById(R.id.mIvSwap) as ImageView).setOnClickListener(
            ActionClickListener(
                0,
                this
            )
        )
        (findCachedViewById(R.id.mTvSwap) as TextView).isEnabled = false
        (findCachedViewById(R.id.mTvSwap) as TextView).setOnClickListener(
            object : View.OnClickListener {
                // The codes, price and second amount are captured now for the summary sheet only.
                // The order itself rereads both fields when confirm is pressed.
                override fun onClick(v: View) {
                    g.a(getHostActivity())
                    val context = getHostContext()
                    val firstCode = firstCurrency.code
                    val secondCode = secondCurrency.code
                    val price = referencePrice
                    val total = (findCachedViewById(R.id.mEtSecondAmount) as EditText).text.toString()
                    val firstPositionListener: PositionListener = object : PositionListener {
                        override fun onSelect(position: Int) {
                            // Auth level 0 shows an under-review notice with no action, and level
                            // 1 places the order. Levels 2 and 3 offer identity verification
                            // through RealNameCertificationActivity, and any other level does
                            // nothing.
                            when (LoginManager.getInstance().getUserInfo().authLevel) {
                                0 -> {
                                    showTipDialog(
                                        getHostContext(),
                                        getString(R.string.kyc_tip_under_review_title),
                                        getString(R.string.kyc_tip_under_review_desc),
                                        getString(R.string.confirm),
                                        null
                                    )
                                }

                                1 -> {
                                    //发送请求
                                    if (firstCurrency.type == 1) {
                                        val volume = (findCachedViewById(R.id.mEtSecondAmount) as EditText).text.toString()
                                        val totalPrice = (findCachedViewById(R.id.mEtFirstAmount) as EditText).text.toString()

                                        val apiManager = obtainApiManager()
                                        val fiatCode = firstCurrency.code
                                        val cryptoCode = secondCurrency.code
                                        val price = referencePrice.toString()
                                        val map = apiManager.createParams(false)
                                        map["fiat_code"] = fiatCode
                                        map["crypto_code"] = cryptoCode
                                        map["price"] = price
                                        map["volume"] = volume
                                        map["total"] = totalPrice
                                        val walletApi = apiManager.fiatApi
                                        // Every parameter is put into the map before sign runs on
                                        // it, and the signed map is what becomes the request body.
                                        SignatureUtil.sign(map)
                                        walletApi.purchaseFiat(apiManager.toRequestBody(map))
                                            .subscribeOn(p2.a.a.h.a.b)
                                            .observeOn(p2.a.a.a.a.a.b())
                                            .subscribe(SwapSubmitCallback(this@FiatSwapFragment))
                                    } else {
                                        // Otherwise the first side is crypto and sellFiat is used.
                                        // fiat_code and crypto_code still name the fiat and the
                                        // crypto, but volume now comes from the first field and
                                        // total from the second.
                                        val volume = (findCachedViewById(R.id.mEtFirstAmount) as EditText).text.toString()
                                        val totalPrice = (findCachedViewById(R.id.mEtSecondAmount) as EditText).text.toString()
                                        val apiManager = obtainApiManager()
                                        val fiatCode = secondCurrency.code
                                        val cryptoCode = firstCurrency.code
                                        val price = referencePrice.toString()
                                        val map = apiManager.createParams(false)
                                        map["fiat_code"] = fiatCode
                                        map["crypto_code"] = cryptoCode
                                        map["price"] = price
                                        map["volume"] = volume
                                        map["total"] = totalPrice
                                        val walletApi = apiManager.fiatApi
                                        SignatureUtil.sign(map)
                                        walletApi.sellFiat(apiManager.toRequestBody(map))
                                            .subscribeOn(p2.a.a.h.a.b)
                                            .observeOn(p2.a.a.a.a.a.b())
                                            .subscribe(SwapConfirmCallback(this@FiatSwapFragment))
                                    }
                                }

                                2 -> {
                                    showTipDialog(
                                        getHostContext(),
                                        getString(R.string.kyc_tip_failed_title),
                                        getString(R.string.kyc_tip_failed_desc),
                                        getString(R.string.authenticate_now),
                                        object : PositionListener {
                                            override fun onSelect(position: Int) {
                                                RealNameCertificationActivity.launch(
                                                    getHostContext()
                                                )
                                            }
                                        }
                                    )
                                }

                                3 -> {
                                    showTipDialog(
                                        getHostContext(),
                                        getString(R.string.kyc_tip_not_certified_title),
                                        getString(R.string.kyc_tip_not_certified_desc),
                                        getString(R.string.authenticate_now),
                                        object : PositionListener {
                                            override fun onSelect(position: Int) {
                                                RealNameCertificationActivity.launch(
                                                    getHostContext()
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }

                    // Bottom sheet summarising the swap; its confirm button runs firstPositionListener
                    val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
                    val width = (BaseDialogFragment.l(context) * 1.0f).toInt()
                    val ids = intArrayOf(R.id.mTvConfirm)
                    val binder = SwapInfoBinder(context, firstCode, secondCode, price, total)
                    val clickListener = SwapConfirmClickListener(firstPositionListener)
                    val dialog = TDialog()
                    val controller = dialog.d
                    controller.fragmentManager = supportFragmentManager
                    controller.layoutRes = R.layout.dialog_fiat_swap_confirm
                    if (width > 0) {
                        controller.width = width
                    }
                    controller.dimAmount = 0.8f
                    // 80 is Gravity.BOTTOM, so together with the slide animation the summary opens
                    // as a bottom sheet.
                    controller.gravity = 80
                    controller.tag = "TDialog"
                    controller.ids = ids
                    controller.isCancelableOutside = true
                    controller.onViewClickListener = clickListener
                    controller.onBindViewListener = binder
                    controller.onDismissListener = null
                    controller.dialogAnimationRes = R.style.DialogBottomSlideAnimation
                    controller.onKeyListener = null
                    if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                        throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
                    }
                    // Fallback width used when the computed width was not positive and no height
                    // is set.
                    if (controller.width <= 0 && controller.height <= 0) {
                        controller.width = 600
                    }
                    dialog.m()
                }
            })
        (findCachedViewById(R.id.mTvFirstAll) as TextView).setOnClickListener(
            ActionClickListener(
                1,
                this
            )
        )
        (findCachedViewById(R.id.mEtFirstAmount) as EditText).addTextChangedListener(firstAmountWatcher)
        (findCachedViewById(R.id.mEtSecondAmount) as EditText).addTextChangedListener(secondAmountWatcher)
    }

    /**
     * Shows a progress dialog only when hosted by a NewBaseActivity, and both the success and
     * error paths dismiss it. The exception is success while the activity is finishing or
     * destroyed, which returns early before dismissing.
     */
    fun loadFiatPublicInfo() {
        if (getHostContext() is NewBaseActivity) {
            (getHostContext() as NewBaseActivity).showProgressDialog()
        }
        val apiManager = obtainApiManager()
        val fiatApi = apiManager.fiatApi
        val map = apiManager.createParams(false)
        SignatureUtil.sign(map)
        fiatApi.getFiatPublicInfo(apiManager.toRequestBody(map))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(o: Any?) {
                    // A null body only dismisses the progress dialog; the selections, lists and
                    // rate stay as they were.
                    val bean = o as FiatPublicInfoBean?
                    if (getHostActivity().isFinishing || getHostActivity().isDestroyed) {
                        return
                    }
                    if (getHostContext() is NewBaseActivity) {
                        (getHostContext() as NewBaseActivity).dismissProgressDialog()
                    }
                    if (bean != null) {
                        publicInfo = bean
                        // These type tags drive the rest of the class: buy versus sell, multiply
                        // versus divide, and min_buy_limit versus min_sell_limit.
                        for (fiatCurrency in bean.fiats) {
                            fiatCurrency.type = 1
                        }
                        for (cryptoCurrency in bean.cryptos) {
                            cryptoCurrency.type = 2
                        }
                        // On first load, or when a side still has no code, fiats go on the left
                        // and cryptos on the right, each defaulting to its first entry. An empty
                        // list leaves that side's current Currency in place.
                        if (firstCurrency.code.isEmpty() || secondCurrency.code.isEmpty()) {
                            firstCurrencyList = bean.fiats
                            secondCurrencyList = bean.cryptos
                            if (bean.fiats.size > 0) {
                                firstCurrency = bean.fiats[0]
                            }
                            if (bean.cryptos.size > 0) {
                                secondCurrency = bean.cryptos[0]
                            }
                        } else {
                            (findCachedViewById(R.id.mEtFirstAmount) as EditText).setText("")
                            // On a reload with a selection, the first amount is cleared and the
                            // lists are rebuilt in the current orientation. Each selection is
                            // replaced by the fresh entry with the same code, so balances and
                            // limits are current. For example, a type 1 EUR first keeps fiats on
                            // the left and takes the new EUR object, while a code no longer listed
                            // keeps the old object.
                            if (firstCurrency.type == 1) {
                                firstCurrencyList = bean.fiats
                                secondCurrencyList = bean.cryptos
                                for (fiatCurrency in bean.fiats) {
                                    if (fiatCurrency.code == firstCurrency.code) {
                                        firstCurrency = fiatCurrency
                                    }
                                }
                                for (cryptoCurrency in bean.cryptos) {
                                    if (cryptoCurrency.code == secondCurrency.code) {
                                        secondCurrency = cryptoCurrency
                                    }
                                }
                            } else {
                                firstCurrencyList = bean.cryptos
                                secondCurrencyList = bean.fiats
                                for (cryptoCurrency in bean.cryptos) {
                                    if (cryptoCurrency.code == firstCurrency.code) {
                                        firstCurrency = cryptoCurrency
                                    }
                                }
                                for (fiatCurrency in bean.fiats) {
                                    if (fiatCurrency.code == secondCurrency.code) {
                                        secondCurrency = fiatCurrency
                                    }
                                }
                            }
                        }
                        // The rate comes first because updateSecondViewData converts using
                        // referencePrice.
                        updateReferencePrice()
                        updateFirstViewData()
                        updateSecondViewData()
                    }
                }

                // Errors keep the base handling and only add dismissing the progress dialog.
                override fun handleErrorCode(code: Int, error_message: String?) {
                    super.handleErrorCode(code, error_message)
                    if (getHostContext() is NewBaseActivity) {
                        (getHostContext() as NewBaseActivity).dismissProgressDialog()
                    }
                }
            })
    }

    /**
     * Rates are keyed as FIRST2SECOND; the key is shown as FIRST/SECOND.
     */
    fun updateReferencePrice() {
        // For example, first EUR and second BTC give the key "EUR2BTC" and the label "EUR/BTC".
        // The price is reset before the scan so that a pair with no rate does not keep the
        // previous pair's value.
        val referencePriceKey =
            firstCurrency.code + "2" + secondCurrency.code
        referencePrice = 0.0
        for (innerKey in publicInfo.rates.keys) {
            if (referencePriceKey == innerKey) {
                referencePrice = publicInfo.rates[innerKey] ?: 0.0
            }
        }
        // The nullable cast lets this run before a view exists, since findCachedViewById returns
        // null without a root; in that case only the label is skipped.
        val referencePriceView = findCachedViewById(R.id.mTvReferencePrice) as TextView?
        if (referencePriceView != null) {
            referencePriceView.text =
                "${getString(R.string.reference_price)}: $referencePrice ${referencePriceKey.replace("2", "/", false)}"
        }
    }

    /**
     * Refreshes the first row's decimal filter, balance label, code and icon from firstCurrency,
     * and leaves the typed amount alone.
     */
    fun updateFirstViewData() {
        (findCachedViewById(R.id.mEtFirstAmount) as EditText).filters = arrayOf<InputFilter>(DecimalInputFilter(firstCurrency.scale))
        (findCachedViewById(R.id.mTvFirstTotal) as TextView).text = getString(R.string.swap_balance_label) + ": " + firstCurrency.user_balance
        (findCachedViewById(R.id.mTvFirstChooseCurrency) as TextView).text = firstCurrency.code
        CommonUtils.loadImage(getHostContext(), firstCurrency.icon, findCachedViewById(R.id.mIvFirstChooseCurrency) as ImageView?)
    }

    fun updateSecondViewData() {
        StringBuilder("updateSecondViewData mCurrentSecond.scale = ").append(secondCurrency)
            .append(".scale").toString()
        (findCachedViewById(R.id.mEtSecondAmount) as EditText).filters = arrayOf<InputFilter>(DecimalInputFilter(secondCurrency.scale))
        (findCachedViewById(R.id.mTvSecondTotal) as TextView).text = getString(R.string.swap_balance_label) + ": " + secondCurrency.user_balance
        // Rebuilds the second amount from the first field at secondCurrency.scale: multiplied by
        // the rate when the first side is fiat, divided otherwise, so 100 × 0.02 gives 2. Writing
        // it fires secondAmountWatcher, which converts back into the first field and reruns
        // checkFirstAmount. An empty first field leaves the second amount unchanged.
        val firstInput = (findCachedViewById(R.id.mEtFirstAmount) as EditText).text.toString()
        if (firstInput.isNotEmpty()) {
            (findCachedViewById(R.id.mEtSecondAmount) as EditText).setText(
                (if (firstCurrency.type == 1) CommonUtils.multiply(
                    firstInput,
                    referencePrice.toString(),
                    secondCurrency.scale
                ) else CommonUtils.divide(firstInput, referencePrice.toString(), secondCurrency.scale))
                    .toPlainString()
            )
        }
        (findCachedViewById(R.id.mTvSecondChooseCurrency) as TextView).text = secondCurrency.code
        CommonUtils.loadImage(getHostContext(), secondCurrency.icon, findCachedViewById(R.id.mIvSecondChooseCurrency) as ImageView?)
    }

    /**
     * Shows an error message for a failed swap; code 3001 also offers identity verification.
     */
    fun showAuthTip(code: Int, message: String?) {
        // Codes 3001 to 3005 replace the server message with a local string, while other codes
        // show the message as given. A null or empty result shows no toast, and the toast uses the
        // application context rather than the host.
        var desc = message
        when (code) {
            3001 -> desc = getString(R.string.swap_error_kyc_required)
            3002 -> desc = getString(R.string.swap_error_kyc_pending)
            3003 -> desc = getString(R.string.swap_error_kyc_rejected)
            3004 -> desc = getString(R.string.swap_error_limit_exceeded)
            3005 -> desc = getString(R.string.swap_error_unavailable)
        }

        if (!desc.isNullOrEmpty()) {
            CommonUtils.showToast(MalFinanceApp.appContext, desc)
        }

        if (code == 3001) {
            showTipDialog(
                getHostContext(),
                getString(R.string.kyc_tip_not_certified_title),
                getString(R.string.kyc_tip_not_certified_desc),
                getString(R.string.authenticate_now),
                SwapVerifyListener(this)
            )
        }
    }

    /**
     * Centered dialog with a title, a message and one action button.
     */
    private fun showTipDialog(context: Context?, title: String, desc: String, btnText: String, listener: PositionListener?) {
        // The context must be an AppCompatActivity, or the cast throws. 17 is Gravity.CENTER, and
        // the width is 0.9 times BaseDialogFragment.l(context). The close icon and confirm button
        // are both registered as click ids for a CloseDialogClickListener built from the given
        // listener, which may be null.
        val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
        val width = (BaseDialogFragment.l(context) * 0.9f).toInt()
        val ids = intArrayOf(R.id.mIvClose, R.id.mTvConfirm)
        val binder = TitleMessageBinder(title, desc, btnText)
        val clickListener = CloseDialogClickListener(listener)
        val dialog = TDialog()
        val controller = dialog.d
        controller.fragmentManager = supportFragmentManager
        controller.layoutRes = R.layout.dialog_fiat_kyc_tip
        if (width > 0) {
            controller.width = width
        }
        controller.dimAmount = 0.8f
        controller.gravity = 17
        controller.tag = "TDialog"
        controller.ids = ids
        controller.isCancelableOutside = true
        controller.onViewClickListener = clickListener
        controller.onBindViewListener = binder
        controller.onDismissListener = null
        controller.dialogAnimationRes = 0
        controller.onKeyListener = null
        if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
            throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
        }
        if (controller.width <= 0 && controller.height <= 0) {
            controller.width = 600
        }
        dialog.m()
    }

    private fun obtainApiManager(): ApiManager {
        // Lazily creates the shared ApiManager, checking once outside and once inside a
        // class-level lock, so concurrent first calls still create a single instance.
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        return ApiManager.instance!!
    }

    /**
     * Without this, writing the second field from here would fire secondAmountWatcher, which would
     * rewrite the first field. The watcher is detached before each change and reattached at the
     * end of afterTextChanged on both branches.
     */
    private val firstAmountWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            (findCachedViewById(R.id.mEtSecondAmount) as EditText).removeTextChangedListener(secondAmountWatcher)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            firstInput = s.toString()
            // Clearing the first amount also clears the second, hides the tip and disables
            // swapping.
            if (s.toString().isEmpty()) {
                (findCachedViewById(R.id.mTvFirstErrorTip) as TextView).visibility = View.GONE
                (findCachedViewById(R.id.mEtSecondAmount) as EditText).setText("")
                (findCachedViewById(R.id.mTvSwap) as TextView).isEnabled = false
            } else {
                // Text that is not a number, such as a lone ".", counts as 0, so checkFirstAmount
                // disables swapping without showing a tip.
                val first = s.toString().toDoubleOrNull() ?: 0.0
                val minTrade: Double

                StringBuilder("afterTextChanged mCurrentSecond.scale = ").append(secondCurrency)
                    .append(".scale").toString()
                (findCachedViewById(R.id.mEtSecondAmount) as EditText).filters = arrayOf<InputFilter>(DecimalInputFilter(secondCurrency.scale))

                // With fiat first, second = first × rate, checked against min_buy_limit. With
                // crypto first, second = first ÷ rate, checked against min_sell_limit; for
                // example, 0.5 ÷ 0.02 = 25.
                if (firstCurrency.type == 1) {
                    (findCachedViewById(R.id.mEtSecondAmount) as EditText).setText(
                        CommonUtils.multiply(
                            s.toString(),
                            referencePrice.toString(),
                            secondCurrency.scale
                        )
                            .toPlainString()
                    )
                    minTrade = firstCurrency.min_buy_limit
                } else {
                    (findCachedViewById(R.id.mEtSecondAmount) as EditText).setText(
                        CommonUtils.divide(
                            s.toString(),
                            referencePrice.toString(),
                            secondCurrency.scale
                        )
                            .toPlainString()
                    )
                    minTrade = firstCurrency.min_sell_limit
                }
                checkFirstAmount(first, minTrade)
            }
            (findCachedViewById(R.id.mEtSecondAmount) as EditText).addTextChangedListener(secondAmountWatcher)
        }
    }

    /**
     * Shows the first amount's tip and enables the swap button. Check order: zero disables
     * silently, then balance, then minimum. An amount both over balance and under minimum shows
     * the balance message. Comparisons are in Double.
     */
    private fun checkFirstAmount(first: Double, minTrade: Double) {
        // Worked case with balance 100 and minimum 10: 0 disables with no tip, and 150 shows the
        // insufficient-balance text. 5 shows the minimum text ending in "10.0" and the code, and
        // 50 hides the tip and enables the button.
        if (first == 0.toDouble()) {
            (findCachedViewById(R.id.mTvFirstErrorTip) as TextView).visibility = View.GONE
            (findCachedViewById(R.id.mTvSwap) as TextView).isEnabled = false
        } else if (first > firstCurrency.user_balance) {
            (findCachedViewById(R.id.mTvFirstErrorTip) as TextView).visibility = View.VISIBLE
            (findCachedViewById(R.id.mTvFirstErrorTip) as TextView).text = getString(R.string.swap_insufficient_balance)
            (findCachedViewById(R.id.mTvSwap) as TextView).isEnabled = false
        } else if (first < minTrade) {
            (findCachedViewById(R.id.mTvFirstErrorTip) as TextView).visibility = View.VISIBLE
            (findCachedViewById(R.id.mTvFirstErrorTip) as TextView).text = StringBuilder(getString(R.string.swap_min_amount)).append(": ")
                .append(minTrade)
                .append(" ")
                .append(firstCurrency.code)
            (findCachedViewById(R.id.mTvSwap) as TextView).isEnabled = false
        } else {
            (findCachedViewById(R.id.mTvFirstErrorTip) as TextView).visibility = View.GONE
            (findCachedViewById(R.id.mTvSwap) as TextView).isEnabled = true
        }
    }
    /**
     * Mirrors firstAmountWatcher: it detaches firstAmountWatcher while writing the first field and
     * reattaches it after either branch.
     */
    private val secondAmountWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            (findCachedViewById(R.id.mEtFirstAmount) as EditText).removeTextChangedListener(firstAmountWatcher)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            secondInput = s.toString()
            // Clearing the second amount only disables swapping; the first field and the tip are
            // left as they were.
            if (s.toString().isEmpty()) {
                (findCachedViewById(R.id.mTvSwap) as TextView).isEnabled = false
            } else {
                (findCachedViewById(R.id.mEtFirstAmount) as EditText).filters = arrayOf<InputFilter>(DecimalInputFilter(firstCurrency.scale))
                // When the second side is crypto (so the first is fiat), first = second ÷ rate, so
                // 2 ÷ 0.02 = 100. Otherwise first = second × rate, at firstCurrency.scale.
                if (secondCurrency.type == 2) {
                    (findCachedViewById(R.id.mEtFirstAmount) as EditText).setText(
                        CommonUtils.divide(
                            s.toString(),
                            referencePrice.toString(),
                            firstCurrency.scale
                        )
                            .toPlainString()
                    )
                } else {
                    (findCachedViewById(R.id.mEtFirstAmount) as EditText).setText(
                        CommonUtils.multiply(
                            s.toString(),
                            referencePrice.toString(),
                            firstCurrency.scale
                        )
                            .toPlainString()
                    )
                }
                // Only the first amount is validated, so the recomputed value is parsed back and
                // tested with the same limit choice as in firstAmountWatcher.
                checkFirstAmount(
                    (findCachedViewById(R.id.mEtFirstAmount) as EditText).text.toString().toDoubleOrNull() ?: 0.0,
                    if (firstCurrency.type == 1) firstCurrency.min_buy_limit else firstCurrency.min_sell_limit
                )
            }
            (findCachedViewById(R.id.mEtFirstAmount) as EditText).addTextChangedListener(firstAmountWatcher)
        }
    }

    companion object {
        /** The static form the swap callbacks (SwapSubmitCallback, SwapConfirmCallback) call. */
        @JvmStatic
        fun showAuthTip(fragment: FiatSwapFragment, code: Int, message: String?) = fragment.showAuthTip(code, message)
    }

    /**
     * Dropping the cached views here stops a later layout from being served views of the destroyed
     * one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fiat_swap
    }

    /**
     * Reloads the public info whenever the base class reports the fragment visible.
     */
    override fun onLazyVisible() {
        loadFiatPublicInfo()
    }

    /**
     * Same cache reset as in onDestroyView, for the base class's own destroy hook.
     */
    override fun onViewDestroyed() {
        viewCache?.clear()
    }

    /**
     * Looks a view up in the fragment's root once and caches it by id.
     */
    override fun findCachedViewById(id: Int): View? {
        // With no root, this returns null without caching anything. An id not found in the root
        // caches null, and since null entries count as misses, it is searched again on the next
        // call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
