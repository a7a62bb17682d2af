/*
 * Runs the screen for sending a coin internally to another account, chosen by email, user id or
 * mobile number. initData reads the coin from the arguments and registers for EventBus country
 * events. initViewListener wires the inputs to listener classes that call back into this
 * fragment's public methods and companion helpers, then loads transfer info through ApiManager.
 * Coin, address and verification results arrive in onActivityResult, which updates the remembered
 * account values, the coin info and the matching WithdrawInternalBean before the UI is redrawn.
 * identifierType and the three remembered account values are shared state: setIdentifierType shows
 * the one for the current type, and submitWithdraw reads the type and inputs to send a signed
 * transfer.
 */
package com.garvarex.exchange.new_version.fragment

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garvarex.exchange.R
import com.garvarex.exchange.base.BaseVisibilityFragment
import com.garvarex.exchange.bean.CountryInfo
import com.garvarex.exchange.bean.WithdrawInternalAddressBean
import com.garvarex.exchange.bean.WithdrawInternalBean
import com.garvarex.exchange.bean.fund.FundCoinInfoBean
import com.garvarex.exchange.new_version.activity.asset.WithDrawDepositRecordActivity
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import app.market.coin.CoinMarketCache
import app.market.coin.LoginManager
import app.market.coin.SymbolsCache
import app.api.ApiManager
import app.api.SignatureUtil
import app.network.gson.BaseObserver
import app.verify.dialog.EmptyDialogBinder
import app.verify.dialog.WithdrawAddressClickListener
import app.trade.listener.WithDrawInternalCallback
import app.trade.listener.WithdrawAccountTextWatcher
import app.trade.listener.WithdrawAmountTextWatcher
import app.leverage.SnackbarHelper
import app.widget.DecimalInputFilter
import app.common.CommonUtils
import kotlinx.android.synthetic.main.f_withdraw_internal.*
import unnamed.FocusColorListener
import unnamed.WithdrawInternalClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the chosen coin, the account type and a remembered value for each type, so switching
 * between email, user id and mobile restores what was entered or picked for that type.
 */
class WithDrawInternalFragment : BaseVisibilityFragment() {
    /**
     * Decimal places allowed in the amount field; set in refreshCoinUi and passed to
     * DecimalInputFilter.
     */
    @JvmField var coinPrecision = 0

    @JvmField var coinName = ""
    @JvmField var accountEmail = ""
    var countryCode = ""
    @JvmField var accountMobile = ""
    @JvmField var accountUserId = ""
    /**
     * One of "email", "userid" or "mobile" in the shown calls; sent as identifier_type and
     * required to be non-empty before the confirm button is enabled.
     */
    @JvmField var identifierType = ""

    @JvmField var coinInfo = FundCoinInfoBean()
    /**
     * Transfer settings for the current coin; refreshCoinUi reads its fee and minTransferAmount,
     * so it must be chosen before that method runs.
     */
    @JvmField var withdrawBean = WithdrawInternalBean()
    /**
     * Searched by findWithdrawBeanBySymbol to pick withdrawBean for a coin symbol.
     */
    var withdrawBeanList: List<WithdrawInternalBean> = ArrayList()

    override fun initData() {
        // With no "WITHDRAW" parcelable, an empty FundCoinInfoBean is used, so coinName takes that
        // bean's default.
        coinInfo = arguments?.getParcelable<FundCoinInfoBean>("WITHDRAW") ?: FundCoinInfoBean()
        coinName = coinInfo.coinName
        // The check keeps a second initData call from registering twice; onEvent4Area only
        // receives events while registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Called with no argument, so the button state comes from the login state and the inputs.
        updateConfirmButton()
    }

    override fun initViewListener() {
        // Email is the starting type, which also fills the account field with accountEmail.
        setIdentifierType("email")

        // Each listener gets its own index, so one listener class can tell which view fired.
        et_withdraw_internal_account?.onFocusChangeListener = FocusColorListener(0, this)
        et_withdraw_internal_account?.addTextChangedListener(WithdrawAccountTextWatcher(this))
        et_withdraw_internal_amount?.onFocusChangeListener = FocusColorListener(1, this)
        et_withdraw_internal_amount?.addTextChangedListener(WithdrawAmountTextWatcher(this))
        tv_withdraw_internal_account_title?.setOnClickListener(WithdrawInternalClickListener(2, this))
        // Opens a bottom sheet of the three identifier types; the chosen type comes back through
        // the lambda into setIdentifierType.
        tv_withdraw_internal_select_method?.setOnClickListener {
            val activity: Activity = getHostActivity()
            val objectActivity = WithdrawAddressClickListener({
                setIdentifierType(it)
            }, activity)
            val manager = (activity as AppCompatActivity).supportFragmentManager
            val width = (BaseDialogFragment.l(activity) * 1f).toInt()
            TDialog().apply {
                d.apply {
                    fragmentManager = manager
                    layoutRes = R.layout.d_select_withdraw_internal_methods
                    if (width > 0) {
                        this.width = width
                    }
                    dimAmount = 0.8f
                    gravity = Gravity.BOTTOM
                    tag = "showSelectWithdrawInternalMethodDialog"
                    // The rows and info icons WithdrawAddressClickListener tells apart.
                    ids = intArrayOf(
                        R.id.rl_email_select_withdraw_internal_method,
                        R.id.rl_id_select_withdraw_internal_method,
                        R.id.rl_mobile_select_withdraw_internal_method,
                        R.id.iv_email_select_withdraw_internal_method,
                        R.id.iv_id_select_withdraw_internal_method,
                        R.id.iv_mobile_select_withdraw_internal_method
                    )
                    isCancelableOutside = true
                    onViewClickListener = objectActivity
                    onBindViewListener = EmptyDialogBinder.INSTANCE
                    onDismissListener = null
                    dialogAnimationRes = R.style.DialogBottomSlideAnimation
                    onKeyListener = null
                    // Rejects a dialog that has neither a layout resource nor a view.
                    if (getLayoutRes() <= 0 && getDialogView() == null) {
                        throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
                    }
                    // fall back to a default width when no size was given
                    if (this.width <= 0 && height <= 0) {
                        this.width = 600
                    }
                }
            }.m()
        }
        tv_withdraw_internal_country_code?.setOnClickListener(WithdrawInternalClickListener(3, this))
        iv_withdraw_internal_account_list?.setOnClickListener(WithdrawInternalClickListener(4, this))
        tv_withdraw_internal_all_amount?.setOnClickListener(WithdrawInternalClickListener(5, this))
        rl_withdraw_internal_coin?.setOnClickListener(WithdrawInternalClickListener(0, this))
        cubtn_withdraw_internal_confirm?.setOnClickListener(WithdrawInternalClickListener(1, this))

        // The progress dialog is shown only when the host is a NewBaseActivity; other hosts just
        // start the request.
        getHostActivity().apply {
            if (this is NewBaseActivity) this.showProgressDialog()
        }
        // lazily create the shared API client
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        // The signed parameters go to listInternalTransferInfo, and WithDrawInternalCallback
        // receives the reply on the observing scheduler.
        ApiManager.instance!!.apply {
            val map = this.buildParams(false)
            SignatureUtil.sign(map)
            this.fiatApi.listInternalTransferInfo(map)
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(WithDrawInternalCallback(this@WithDrawInternalFragment))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            10011 -> {
                // A verification result is turned into a submit with type 4 and the user's
                // gesturePwd, or an empty code when there is no user info.
                var verificationCode: String = LoginManager.getInstance().userInfo?.gesturePwd ?: ""
                submitWithdraw(4, verificationCode)
            }

            321 -> {
                // Both fields are cleared because the previous account and amount do not apply to
                // the new coin; setIdentifierType then refills the account field with
                // accountEmail.
                et_withdraw_internal_account?.setText("")
                et_withdraw_internal_amount?.setText("")
                setIdentifierType("email")
                coinName = data?.getStringExtra("selected_coin") ?: ""
                // The shared symbol cache is created on first use before the coin is looked up.
                if (SymbolsCache.instance == null) {
                    SymbolsCache.instance = SymbolsCache()
                }
                coinInfo = SymbolsCache.instance!!.getFundCoinInfo(coinName)
                // The bean must be chosen before refreshCoinUi, which reads its fee and minimum
                // amount.
                findWithdrawBeanBySymbol(coinName)
                refreshCoinUi()
            }

            2088 -> {
                // An address picked from the list is stored in the field for its type and then
                // shown by switching to that type.
                val addressBean = data?.getParcelableExtra<WithdrawInternalAddressBean>("address")
                if (addressBean != null) {
                    when (addressBean.identifierType) {
                        "email" -> {
                            accountEmail = addressBean.identifierValue
                        }
                        "userid" -> {
                            accountUserId = addressBean.identifierValue
                        }
                        "mobile" -> {
                            // A mobile value is split on "-": "44-12345" gives country code "44"
                            // and number "12345"; any other count of parts, such as "1-2-3" or
                            // "12345", puts the whole string in accountMobile and keeps the old
                            // country code.
                            val info = addressBean.identifierValue.split("-")
                            if (info.size == 2) {
                                countryCode = info[0]
                                accountMobile = info[1]
                            } else {
                                accountMobile = addressBean.identifierValue
                            }
                        }
                    }
                    // An unknown type stores nothing, and setIdentifierType matches no branch, so
                    // only identifierType changes.
                    setIdentifierType(addressBean.identifierType)
                }
            }
        }
    }

    /**
     * Posted on the main thread so the country code label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent4Area(area: CountryInfo) {
        countryCode = area.dialingCode
        tv_withdraw_internal_country_code?.text = countryCode
    }

    /**
     * Sends the transfer with whatever is in the fields; verificationType and verificationCode
     * come from the verification flow.
     */
    private fun submitWithdraw(
        verificationType: Int,
        verificationCode: String
    ) {
        getHostActivity().apply {
            if (this is NewBaseActivity) this.showProgressDialog()
        }
        val amount = et_withdraw_internal_amount?.text?.toString() ?: ""
        // A mobile value joins country code and number with "-", so "44" and "12345" become
        // "44-12345", the same form onActivityResult splits.
        val identifierValue = if (identifierType == "mobile") {
            (countryCode + "-" + (et_withdraw_internal_account?.text?.toString() ?: "")).toString()
        } else {
            et_withdraw_internal_account?.text?.toString() ?: ""
        }
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        ApiManager.instance!!.apply {
            val map = this.buildParams(false).apply {
                this["verification_type"] = verificationType.toString()
                this["verification_code"] = verificationCode
                this["identifier_type"] = identifierType
                this["identifier_value"] = identifierValue
                this["coin_symbol"] = coinName
                this["amount"] = amount
            }
            // sign is called after all six fields are put in, so it sees the full map.
            SignatureUtil.sign(map)
            this.fiatApi.sendInternalTransfer(this.toRequestBody(map))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(object : BaseObserver<Double>() {
                    // Every error closes the progress dialog; code 10304 shows the phone_not_exsit
                    // text, any other code shows the server message.
                    override fun handleErrorCode(code: Int, msg: String?) {
                        super.handleErrorCode(code, msg)
                        getHostActivity().apply {
                            if (this is NewBaseActivity) this.dismissProgressDialog()
                        }
                        if (code == 10304) {
                            SnackbarHelper.showSnackbar(getHostActivity().window?.decorView, getString(R.string.phone_not_exsit), false)
                        }else{
                            SnackbarHelper.showSnackbar(getHostActivity().window?.decorView, msg, false)
                        }
                    }

                    override fun onSuccess(result: Double) {
                        // Returns early when the host is finishing or destroyed, leaving the
                        // progress dialog untouched.
                        if (getHostActivity().isFinishing || getHostActivity().isDestroyed) return
                        getHostActivity().apply {
                            if (this is NewBaseActivity) this.dismissProgressDialog()
                        }
                        SnackbarHelper.showSnackbar(getHostActivity().window?.decorView, getString(R.string.withdrawal_success), true)
                        // On success the user is moved to the deposit and withdrawal record
                        // screen.
                        WithDrawDepositRecordActivity.start(getHostContext())
                    }

                })
        }
    }

    /**
     * Redraws the coin section from coinName, coinInfo and withdrawBean, so callers must set all
     * three first.
     */
    fun refreshCoinUi() {
        tv_withdraw_internal_coin_name?.text = coinName
        tv_withdraw_internal_amount_coin_name?.text = coinName
        CommonUtils.loadImage(getHostContext(), coinInfo.coinLogo, iv_withdraw_internal_coin_logo)
        // The precision from the market cache drives the input filter below.
        coinPrecision = CoinMarketCache.lookup.getInstance().getPrecision(coinName)
        tv_withdraw_internal_real_amount?.visibility = View.VISIBLE
        // The received-amount label starts at "0" for the new coin.
        tv_withdraw_internal_real_amount?.text = String.format(
            getString(R.string.get_amount),
            "0",
            coinName
        )
        et_withdraw_internal_amount?.isFocusable = true
        et_withdraw_internal_amount?.isFocusableInTouchMode = true
        et_withdraw_internal_amount?.filters = arrayOf(
            DecimalInputFilter(coinPrecision)
        )
        // The available amount is the value subtract returns for normalBalance and the fee, as a
        // double; a negative result, when the fee exceeds the balance, is shown as "0".
        val available = CommonUtils.subtract(coinInfo.normalBalance, withdrawBean.fee.toString()).toDouble()
        val minTransferAmount = CommonUtils.formatAmount(withdrawBean.minTransferAmount.toString())
        // The hint shows the minimum transfer amount after formatAmount.
        et_withdraw_internal_amount?.hint = StringBuilder(getString(R.string.withdraw_at_least_amount)).append(" ").append(minTransferAmount)
        tv_withdraw_available_amount?.text = (StringBuilder(if (available < 0) "0" else CommonUtils.formatDecimal(available).toString()).append(" ").append(coinInfo.coinName).toString())
    }

    /**
     * Each bean is checked, so with duplicate symbols the last match wins; with no match
     * withdrawBean keeps its previous value.
     */
    fun findWithdrawBeanBySymbol(symbol: String) {
        withdrawBeanList.forEach {
            if (it.coinSymbol == symbol) {
                withdrawBean = it
            }
        }
    }

    /**
     * 设置账户标识类型
     *
     * @param type   标识类型 -> email userid mobile
     */
    fun setIdentifierType(
        type: String,
    ) {
        // Stored before the views change, so even a type matching no branch below counts as set
        // for updateConfirmButton.
        identifierType = type
        when (type) {
            "email" -> {
                tv_withdraw_internal_select_method?.text = getString(R.string.email_address)
                // The country code picker is visible only for mobile; email and user id hide it.
                tv_withdraw_internal_country_code?.visibility = View.GONE
                et_withdraw_internal_account?.apply {
                    hint = getString(R.string.email_address_hint)
                    inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    setText(accountEmail)
                }
            }
            "userid" -> {
                tv_withdraw_internal_select_method?.text = getString(R.string.user_id)
                tv_withdraw_internal_country_code?.visibility = View.GONE
                et_withdraw_internal_account?.apply {
                    hint = getString(R.string.user_id_hint)
                    inputType = InputType.TYPE_CLASS_NUMBER
                    setText(accountUserId)
                }
            }
            "mobile" -> {
                tv_withdraw_internal_select_method?.text = getString(R.string.mobile)
                tv_withdraw_internal_country_code?.visibility = View.VISIBLE

                // Shows the country code kept from the last area event or picked address.
                tv_withdraw_internal_country_code?.text = countryCode
                et_withdraw_internal_account?.apply {
                    hint = getString(R.string.mobile_hint)
                    inputType = InputType.TYPE_CLASS_PHONE
                    setText(accountMobile)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.f_withdraw_internal

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Pass enabled to force the state; with null it is derived from the amount, account and type.
     * The login check comes first and overrides both.
     */
    fun updateConfirmButton(enabled: Boolean? = null) {
        val userInfo = LoginManager.getInstance().userInfo
        // Any authLevel other than 1 disables the button and shows account_freeze text, whatever
        // enabled says.
        if (userInfo.authLevel != 1) {
            cubtn_withdraw_internal_confirm?.isEnabled = false
            cubtn_withdraw_internal_confirm?.text = getString(R.string.account_freeze)
            return
        }
        cubtn_withdraw_internal_confirm?.text = getString(R.string.withdraw)
        if (enabled == null) {
            cubtn_withdraw_internal_confirm?.apply {
                // Enabled only when amount and account are non-empty and a type is set.
                this.isEnabled =
                    !et_withdraw_internal_amount?.text.isNullOrEmpty() &&
                            !et_withdraw_internal_account?.text.isNullOrEmpty() &&
                            identifierType.isNotEmpty()
            }
        } else {
            cubtn_withdraw_internal_confirm?.isEnabled = enabled
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // requireActivity()/requireContext() under the short names the click handler calls.
    fun l(): Activity = requireActivity()
    /**
     * Used by the listener classes; throws when the fragment is not attached.
     */
    fun m(): android.content.Context = requireContext()

    /**
     * Static entry points for the listener and callback classes. With checkAccount, mask 1 ignores
     * enabled and derives the state, while mask 0 with enabled true forces the button on.
     */
    companion object {
        /** The host activity, in the static form the callback classes call. */
        @JvmStatic
        fun activityOf(fragment: WithDrawInternalFragment): Activity = fragment.hostActivity

        /** The host context, in the static form the click handler calls. */
        @JvmStatic
        fun contextOf(fragment: WithDrawInternalFragment): android.content.Context = fragment.hostContext

        /**
         * updateConfirmButton in the static form with a defaults mask: bit 0 set means no value
         * given, so the state is derived from the amount, account and identifier type.
         */
        @JvmStatic
        fun checkAccount(fragment: WithDrawInternalFragment, enabled: Boolean?, mask: Int) =
            fragment.updateConfirmButton(if (mask and 1 != 0) null else enabled)

        /** Sends the transfer with the code of the given verification type (1-4). */
        @JvmStatic
        fun requestVerification(fragment: WithDrawInternalFragment, verificationType: Int, code: String?) =
            fragment.submitWithdraw(verificationType, code ?: "")
    }
}
