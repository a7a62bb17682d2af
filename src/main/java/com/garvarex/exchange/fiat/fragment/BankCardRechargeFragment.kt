/*
 * Shows the bank card fiat deposit page, where the user picks a country and a currency and then
 * sees the deposit methods that fit both. executeRequest sends a signed request for the payment
 * methods, and BankCardDepositCallback fills paymentMethods, countries, currencies and the
 * available lists. Picking a country narrows availableCurrencies, and picking a currency narrows
 * availableCountries. Each pick then defaults the other selection to the first entry and calls
 * refreshDepositWays, which rebuilds the method views. onLazyVisible counts page visits in MMKV
 * and shows a tips sheet on every fourth visit for some users.
 */
package com.garvarex.exchange.fiat.fragment

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.CountryInfo
import com.garvarex.exchange.bean.fiat.CurrenciesPaymentMethod
import com.garvarex.exchange.bean.fiat.Currency
import com.garvarex.exchange.bean.fiat.PaymentMethod
import com.garvarex.exchange.new_version.view.BankDepositPaymentMethodEmptyLayout
import com.garvarex.exchange.new_version.view.BankDepositWayLayout
import com.garvarex.exchange.widget.BankDepositPayInfoItemView
import com.tencent.mmkv.MMKV
import com.timmy.tdialog.TDialog
import app.verify.dialog.ExchangeDialogs
import app.verify.dialog.DismissOnLaterClick
import app.verify.dialog.FiatCountryListBinder
import app.verify.dialog.SellTipsBinder
import app.verify.dialog.PositionSelectClickListener
import app.fiat.buy.NoOpPickListener
import app.fiat.buy.PaymentMethodClickListener
import app.fiat.buy.BankCardPickListener
import app.fiat.buy.BankCardDepositCallback
import app.market.coin.LoginManager
import app.api.ApiManager
import app.api.SignatureUtil
import app.otc.dialog.PositionListener
import app.util.AppLanguageUtils
import app.util.MmkvStore
import app.keyboard.KeyboardHelper
import app.common.CommonUtils
import e.h.a.o.d

/**
 * @description 银行卡充值
 *
 */
class BankCardRechargeFragment : LazyLoadBaseFragment() {

    /**
     * Stays -1 unless set elsewhere; the visit tips sheet in onLazyVisible only shows while it is
     * 0.
     */
    var depositTab = -1
    /** Index of the picked currency (the field BankCardDepositCallback reads). */
    @JvmField var selectedCurrencyIndex = 0
    /**
     * Alias over selectedCurrencyIndex, so Kotlin code and the Java callback share one value.
     */
    var currencyIndex: Int get() = selectedCurrencyIndex; set(value) { selectedCurrencyIndex = value }
    /**
     * Kept so the list's onSelect can dismiss the sheet that opened it.
     */
    var chooseCurrencyDialog: TDialog? = null
    var chooseCountryDialog: TDialog? = null

    /**
     * Rebuilt on every refreshDepositWays call from the selected currency and country; it holds
     * exactly the methods drawn on screen.
     */
    var visiblePaymentMethods = mutableListOf<PaymentMethod>()
    @JvmField var countries = mutableListOf<CountryInfo>()
    @JvmField var currencies = mutableListOf<Currency>()

    /** Set by BankCardDepositCallback from the response; currenciesPaymentMethods is the name used here. */
    @JvmField var paymentMethods: MutableList<CurrenciesPaymentMethod> = mutableListOf()
    /**
     * Read-only view of paymentMethods; it reads the field on each access, so it follows any
     * reassignment by the callback.
     */
    val currenciesPaymentMethods get() = paymentMethods

    /** 1 when the user has deposited fiat before (has_deposited_fiat), set by BankCardDepositCallback. */
    @JvmField var hasDeposited = 0

    //过滤后的支持的币种
    var availableCurrencies: MutableList<Currency> = mutableListOf()

    /**
     * Subset of countries shown in the country picker; the picker indexes into this list, so it
     * must not change while the sheet is open.
     */
    var availableCountries: MutableList<CountryInfo> = mutableListOf()

    /** The lists as BankCardDepositCallback fills them: every supported country, every currency on offer. */
    @JvmField val countryList = countries
    /**
     * Each alias is the same list object as its source at construction, so filling countryList
     * fills countries and filling currencyList fills availableCurrencies.
     */
    @JvmField val currencyList = availableCurrencies

    /**
     * A blank CountryInfo stands for no selection until the user picks one or a refresh picks the
     * first entry.
     */
    @JvmField var selectedCountry = CountryInfo()

    @JvmField var selectedCurrency = Currency()

    /**
     * Listeners go on before the request, so a pick made before data arrives works on empty lists.
     */
    override fun initView() {
        initListeners()
        executeRequest()
    }

    private fun initListeners() {
        requireView().findViewById<RelativeLayout>(R.id.ll_choose_country).setOnClickListener {
            val activity = hostActivity
            val listener = object : PositionListener {
                override fun onSelect(position: Int) {
                    KeyboardHelper.hideKeyboard(hostActivity)
                    chooseCountryDialog?.dismiss()

                    // The position refers to availableCountries, the same list handed to
                    // FiatCountryListBinder.
                    selectedCountry = availableCountries[position]
                    // Any language other than English shows the Arabic name.
                    requireView().findViewById<TextView>(R.id.tv_choose_country).text = if (AppLanguageUtils.isEnglish(getHostContext()))
                        selectedCountry.enName
                    else selectedCountry.arName
                    //根据支持的国家信息，更新币种信息
                    refreshAvailableCurrencies()

                    // The first filtered currency becomes the default; with none left, a blank
                    // Currency means refreshDepositWays finds no methods.
                    selectedCurrency = if (availableCurrencies.isNotEmpty())
                        availableCurrencies[0]
                    else Currency()

                    //刷新可选的充值方式
                    refreshDepositWays()

                }


            }
            // The cast fails with ClassCastException if the host activity is not an
            // AppCompatActivity; the sheet is anchored at the bottom and takes half the screen
            // height.
            chooseCountryDialog = TDialog.Builder((activity as AppCompatActivity).supportFragmentManager)
                .setLayoutRes(R.layout.dialog_fiat_country_choose)
                .setScreenWidthAspect(activity, 1.0f)
                .setScreenHeightAspect(activity, 0.5f)
                .setDimAmount(0.8f)
                .setGravity(Gravity.BOTTOM)
                .setTag("TDialog")
                .addOnClickListener(R.id.iv_close)
                .setCancelableOutside(true)
                .setOnViewClickListener(PositionSelectClickListener.INSTANCE)
                .setOnBindViewListener(FiatCountryListBinder(activity, availableCountries, listener))
                .setDialogAnimationRes(R.style.DialogBottomSlideAnimation)
                .create()
                .show()
        }

        requireView().findViewById<RelativeLayout>(R.id.ll_choose_currency).setOnClickListener {
            // Opens the currency list on availableCurrencies, so the index passed to onSelect
            // points into that list.
            chooseCurrencyDialog = ExchangeDialogs.showSellCurrencyListDialog(
                hostActivity,
                false,
                availableCurrencies,
                object : PositionListener {
                    override fun onSelect(i: Int) {
                        KeyboardHelper.hideKeyboard(hostActivity)
                        chooseCurrencyDialog?.dismiss()
                        currencyIndex = i
                        selectedCurrency = availableCurrencies[currencyIndex]
                        requireView().findViewById<TextView>(R.id.tv_choose_currency).text = selectedCurrency.code
                        //刷新可选的国家列表
                        refreshAvailableCountries()
                        // Mirrors the country pick: the selected country resets to the first
                        // country this currency supports.
                        selectedCountry = if (availableCountries.isNotEmpty()) availableCountries[0] else CountryInfo()
                        //刷新可选的充值方式
                        refreshDepositWays()
                    }
                })
        }
    }

    private fun executeRequest() {
        val api = ApiManager.getInstance().fiatApi
        // Params are signed before toRequestBody, so the signature is part of the sent body;
        // signing afterwards would leave the body unsigned.
        val params = ApiManager.getInstance().buildParams(false)
        SignatureUtil.sign(params)
        api.listPaymentMethods(
            ApiManager.getInstance().toRequestBody(params)
        ).subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(BankCardDepositCallback(this))
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bank_deposit
    }

    override fun onLazyVisible() {
        //弹统一弹框
        if (MmkvStore.mmkv == null) {
            MmkvStore.mmkv = MMKV.mmkvWithID("com.garvarex.exchange_mmkv", MMKV.MULTI_PROCESS_MODE)
        }
        // Each lazy visit bumps the stored count, so 4, 8, 12 and so on are the visits that can
        // show the sheet.
        val showBankDepositCount = MmkvStore.mmkv!!.getInt("show_bank_deposit_page_count", 0) + 1
        // The null check is repeated before each use, so the store is opened even if it was
        // cleared in between.
        if (MmkvStore.mmkv == null) {
            MmkvStore.mmkv = MMKV.mmkvWithID("com.garvarex.exchange_mmkv", MMKV.MULTI_PROCESS_MODE)
        }
        MmkvStore.mmkv!!.encode("show_bank_deposit_page_count", showBankDepositCount)
        val userInfo = LoginManager.getInstance().getUserInfo()
        // All three must hold: auth level 1, the first tab, and a count divisible by 4.
        if (userInfo?.authLevel == 1 && depositTab == 0 && showBankDepositCount % 4 == 0) {
            val context = getHostContext()
            val listener = BankCardPickListener(this)
            // Same tips sheet as showDepositTipsDialog, but built with mode 1 and
            // BankCardPickListener, which receives this fragment.
            TDialog.Builder((context as AppCompatActivity).supportFragmentManager)
                .setLayoutRes(R.layout.dialog_bank_deposit_tips)
                .setScreenWidthAspect(context, 1.0f)
                .setDimAmount(0.8f)
                .setGravity(Gravity.BOTTOM)
                .setTag("TDialog")
                .addOnClickListener(R.id.tv_exec_fiat_guide)
                .setCancelableOutside(true)
                .setOnViewClickListener(DismissOnLaterClick(listener, 1))
                .setOnBindViewListener(SellTipsBinder(1, context))
                .setDialogAnimationRes(R.style.DialogBottomSlideAnimation)
                .create()
                .show()
        }
    }

    /**
     * Shows the tips sheet in mode 2 with a listener that does nothing.
     */
    fun showDepositTipsDialog() {
        val context = getHostContext()
        val listener = NoOpPickListener()
        TDialog.Builder((context as AppCompatActivity).supportFragmentManager)
            .setLayoutRes(R.layout.dialog_bank_deposit_tips)
            .setScreenWidthAspect(context, 1.0f)
            .setDimAmount(0.8f)
            .setGravity(Gravity.BOTTOM)
            .setTag("TDialog")
            .addOnClickListener(R.id.tv_exec_fiat_guide)
            .setCancelableOutside(true)
            .setOnViewClickListener(DismissOnLaterClick(listener, 2))
            .setOnBindViewListener(SellTipsBinder(2, context))
            .setDialogAnimationRes(R.style.DialogBottomSlideAnimation)
            .create()
            .show()
    }

    /**
     * 刷新支持的国家
     * 1.根据支持的充值方式的国家
     * 2.支持的币种（若充值方式支持全部国家，则取全部支持的国家）
     * 取并集
     **/
    fun refreshAvailableCountries() {
        // Entries may repeat here; they are deduplicated at the end.
        val currentUseSupportCountries = mutableListOf<CountryInfo>()
        for (currencyPaymentMethods in currenciesPaymentMethods) {
            if (currencyPaymentMethods.code == selectedCurrency.code) {
                for (paymentMethod in currencyPaymentMethods.payment_methods) {
                    // An empty country list on a method means it covers every known country, so
                    // all of countries is added.
                    if (paymentMethod.countries.isEmpty()) {
                        //支持的充值方式为全部支持的
                        currentUseSupportCountries.addAll(countries)
                        continue
                    }

                    // Codes with no match in countries are dropped, because
                    // findCountryByNumberCode returns null for them.
                    for (countryNumber in paymentMethod.countries) {
                        findCountryByNumberCode(countryNumber)?.let {
                            currentUseSupportCountries.add(it)
                        }
                    }
                }
            }
        }
        // Cleared and refilled in place, not replaced, so the list object the picker holds stays
        // valid. Example: methods with [] and [840] add all countries plus 840 again, and
        // distinctBy keeps the first of each numberCode.
        availableCountries.clear()
        availableCountries.addAll(currentUseSupportCountries.distinctBy {
            it.numberCode
        })
    }

    /**
     * 筛选可用币种
     * 根据国籍选择币种
     */
    private fun refreshAvailableCurrencies(){
        val currentCanUseSupportCurrencies = mutableListOf<Currency>()
        for (currencyPaymentMethods in currenciesPaymentMethods) {
            for (paymentMethod in currencyPaymentMethods.payment_methods) {
                // toInt runs only when the method lists countries, thanks to short-circuit
                // evaluation; a non-numeric numberCode then throws NumberFormatException.
                if (paymentMethod.countries.isNotEmpty() && !paymentMethod.countries.contains(selectedCountry.numberCode.toInt())){
                    continue
                }
                // A currency is added once for each method that matches, so repeats are expected;
                // codes missing from currencies are skipped.
                findCurrencyByCode(currencyPaymentMethods.code)?.let {
                    currentCanUseSupportCurrencies.add(it)
                }
            }
        }
        // Deduplicated by code, keeping the first occurrence and the order of paymentMethods.
        availableCurrencies.clear()
        availableCurrencies.addAll(currentCanUseSupportCurrencies.distinctBy {
            it.code
        })
    }

    /**
     * 刷新充值方式
     * 1.根据选中的币种
     * 2.根据选中的国家
     *
     */
    fun refreshDepositWays() {
        // Uses the same country rule as refreshAvailableCurrencies, limited to the selected
        // currency.
        visiblePaymentMethods.clear()
        for (currencyPaymentMethods in currenciesPaymentMethods) {
            if (currencyPaymentMethods.code == selectedCurrency.code) {
                for (paymentMethod in currencyPaymentMethods.payment_methods) {
                    if (paymentMethod.countries.isNotEmpty()
                        && !paymentMethod.countries.contains(selectedCountry.numberCode.toInt())
                    )
                        continue
                    visiblePaymentMethods.add(paymentMethod)
                }
            }
        }

        // The container is emptied first, so repeated calls replace the old views instead of
        // stacking new ones.
        requireView().findViewById<LinearLayoutCompat>(R.id.mLlDepositWay).removeAllViews()
        // With no method, a single empty-state layout is shown and the not-supported text appears.
        if (visiblePaymentMethods.isEmpty()) {
            //显示支持的充值方式为空的布局
            requireView().findViewById<LinearLayoutCompat>(R.id.mLlDepositWay).addView(
                BankDepositPaymentMethodEmptyLayout(getHostContext())
            )

            requireView().findViewById<TextView>(R.id.tv_not_support).visibility = View.VISIBLE
        } else {
            for (paymentMethod in visiblePaymentMethods) {
                //显示支持的充值方式
                val layout = BankDepositWayLayout(getHostContext())
                // The same placeholder resource is passed to both calls on the builder that
                // loadImage receives.
                val builder = e.h.a.o.d().k(R.mipmap.ic_bank_logo_placeholder)
                    .g(R.mipmap.ic_bank_logo_placeholder)
                CommonUtils.loadImage(
                    layout.mContext,
                    paymentMethod.logo,
                    layout.findViewById<ImageView>(R.id.mIvBankIcon),
                    builder
                )
                layout.findViewById<TextView>(R.id.mTvPayWay).apply {
                    text = paymentMethod.name
                }
                // Cleared before filling, so each method shows only its own info rows.
                layout.findViewById<LinearLayout>(R.id.mLlBankInfo).removeAllViews()
                for (info in paymentMethod.info) {
                    val infoView = BankDepositPayInfoItemView(layout.mItemContext)
                    val key = info.key
                    val value = info.value
                    infoView.findViewById<TextView>(R.id.mTvTitle).apply {
                        // The info key is turned into a display label through
                        // CommonUtils.getStringByName.
                        text = StringBuilder().append(
                            CommonUtils.getStringByName(
                                infoView.context,
                                key
                            )
                        )
                    }
                    // A fee is stored as a fraction and shown as a percent: "0.02" gives 2.0 and
                    // then "2.0%".
                    if ("fee" == key) {
                        infoView.findViewById<TextView>(R.id.mTvInfo).apply {
                            text = StringBuilder().append(CommonUtils.parseFloatOrNull(value)?.times(100))
                                .append("%")
                        }
                    } else {
                        infoView.findViewById<TextView>(R.id.mTvInfo).apply {
                            text = value
                        }
                    }
                    layout.findViewById<LinearLayout>(R.id.mLlBankInfo).addView(infoView)
                }
                // Tapping a method row hands that method and this fragment to
                // PaymentMethodClickListener.
                layout.setOnClickListener(PaymentMethodClickListener(paymentMethod, this))
                requireView().findViewById<LinearLayoutCompat>(R.id.mLlDepositWay)
                    .addView(layout)
            }

            requireView().findViewById<TextView>(R.id.tv_not_support).visibility = View.GONE
        }
    }

    /**
     * The match is on text: 840 matches "840", but not a zero-padded "0840".
     */
    private fun findCountryByNumberCode(numberCode: Int): CountryInfo? {
        return countries.firstOrNull {
            it.numberCode == numberCode.toString()
        }
    }

    /**
     * Returns the first currency whose code matches exactly, or null when there is none.
     */
    private fun findCurrencyByCode(code: String): Currency? {
        return currencies.firstOrNull {
            code == it.code
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The static forms the Java callbacks (BankCardDepositCallback, PaymentMethodClickListener, BankCardPickListener) call. */
    companion object {
        /**
         * These static wrappers give the Java callbacks access to the fragment's host and refresh
         * steps.
         */
        @JvmStatic
        fun hostActivityOf(fragment: BankCardRechargeFragment) = fragment.getHostActivity()

        @JvmStatic
        fun contextOf(fragment: BankCardRechargeFragment) = fragment.getHostContext()

        /** After the currencies load or change: the countries that currency can be deposited from. */
        @JvmStatic
        fun refreshCurrencyViews(fragment: BankCardRechargeFragment) = fragment.refreshAvailableCountries()

        @JvmStatic
        fun refreshPaymentView(fragment: BankCardRechargeFragment) = fragment.refreshDepositWays()

        /** The tips sheet's guide action: opens the currency picker of this page. */
        @JvmStatic
        fun handleCurrencySelected(fragment: BankCardRechargeFragment) {
            // Does nothing once the view is gone; otherwise it opens the picker just as a tap
            // would.
            fragment.view?.findViewById<View>(R.id.ll_choose_currency)?.performClick()
        }
    }

    /**
     * Only calls super; the filtered lists and selections stay in the fragment's fields.
     */
    override fun onDetach() {
        super.onDetach()
    }

}
