/*
 * Lets the user add an internal transfer address for a coin, where the address is a mobile number,
 * an email or a user ID. initData reads the coin symbol and address type from the arguments, and
 * initView uses them to set the label, hint, input type and country-code visibility. Typing and
 * area selection both call refreshConfirmButton, which enables confirm only when the required
 * fields hold text. Area selection arrives as an EventBus CountryInfo event. On confirm, the
 * address is submitted directly when the user has no SMS check, Google auth or email; otherwise a
 * verification dialog collects codes first. Errors go through handleErrorCode, and success shows a
 * snackbar and finishes the host activity.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import app.api.ApiManager
import app.network.gson.BaseObserver
import app.main.core.data.CoinDataManager
import app.market.coin.LoginManager
import app.verify.dialog.ExchangeDialogs
import app.leverage.SnackbarHelper
import app.common.CommonUtils

import com.garvarex.exchange.R
import com.garvarex.exchange.base.BaseVisibilityFragment
import com.garvarex.exchange.bean.CountryInfo
import com.garvarex.exchange.new_version.view.CustomizeEditText
import com.garvarex.exchange.ui.activity.SelectAreaActivity
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import com.timmy.tdialog.TDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 添加站内转账地址
 */
class AddAddressInternalFragment : BaseVisibilityFragment() {

    /**
     * Filled from the "SYMBOL" argument, or left empty if that is missing. It is shown as the coin
     * name and used to look up the coin icon.
     */
    private var coinSymbol = ""
    /**
     * Expected to be "mobile", "email" or "userid". It picks the layout setup, the empty-field
     * tip, the button rule and the value sent. When it is empty, refreshConfirmButton keeps
     * confirm disabled.
     */
    private var addressType = ""
    /**
     * Read once in initData from the cached user info. It is one of the three conditions deciding
     * whether submitting needs the verification dialog.
     */
    private var hasEmail = false
    /**
     * Dialing code, set only by onEvent4Area. On submit it is prefixed to mobile numbers, so it
     * stays empty until an area is chosen.
     */
    private var countryCode = ""
    /**
     * Held so the dialog's submit callback can dismiss the dialog that invoked it.
     */
    private var verifyDialog: TDialog?= null

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_address_internal
    }

    /**
     * Must run before initView, which reads coinSymbol and addressType. The isRegistered guard
     * stops a second registration, which EventBus rejects with an exception.
     */
    override fun initData() {
        coinSymbol = arguments?.getString("SYMBOL")?:""
        addressType = arguments?.getString("address_type")?:""
        LoginManager.getInstance().userInfo.run {
            hasEmail = !TextUtils.isEmpty(email)
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {

        requireView().findViewById<TextView>(R.id.tv_add_withdraw_internal_coin_name)?.run {
            text = coinSymbol
        }

        CommonUtils.loadImage(mContext, CoinDataManager.getCoinBean(coinSymbol)?.icon, requireView().findViewById<RImageView>(R.id.iv_add_withdraw_internal_coin_logo))

        // A type outside the three cases matches no branch, so the layout keeps its XML defaults.
        when(addressType) {
            "mobile" -> {
                requireView().findViewById<RTextView>(R.id.tv_add_withdraw_internal_select_method).text = getString(R.string.US_1569924297031)
                requireView().findViewById<RTextView>(R.id.tv_add_withdraw_internal_country_code).visibility = View.VISIBLE
                requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account).hint = getString(R.string.enter_a_mobile_number)
                requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account).inputType = InputType.TYPE_CLASS_PHONE
            }
            "email" -> {
                requireView().findViewById<RTextView>(R.id.tv_add_withdraw_internal_select_method).text = getString(R.string.user_email)
                requireView().findViewById<RTextView>(R.id.tv_add_withdraw_internal_country_code).visibility = View.GONE
                requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account).hint = getString(R.string.enter_a_email)
                requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account).inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            "userid" -> {
                requireView().findViewById<RTextView>(R.id.tv_add_withdraw_internal_select_method).text = getString(R.string.user_userid)
                requireView().findViewById<RTextView>(R.id.tv_add_withdraw_internal_country_code).visibility = View.GONE
                requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account).hint = getString(R.string.enter_a_userid)
                requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account).inputType = InputType.TYPE_CLASS_NUMBER
            }
        }

        // The chosen area does not come back as an activity result. It arrives as a CountryInfo
        // event handled by onEvent4Area.
        requireView().findViewById<RTextView>(R.id.tv_add_withdraw_internal_country_code)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(mActivity, SelectAreaActivity::class.java))
            }
        })

        requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account)?.isFocusable = true
        requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account)?.isFocusableInTouchMode = true
        // After every edit, an empty field shows a tip worded for the address type and a non-empty
        // field hides it. Either way, the button state is recomputed.
        requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_add_withdraw_internal_check_tip)?.let {
                        it.visibility = View.VISIBLE

                        when(addressType) {
                            "mobile" -> {
                                requireView().findViewById<TextView>(R.id.tv_add_withdraw_internal_check_tip)?.text = getString(R.string.internal_mobile_required)
                            }
                            "email" -> {
                                requireView().findViewById<TextView>(R.id.tv_add_withdraw_internal_check_tip)?.text = getString(R.string.internal_email_required)
                            }
                            "userid"-> {
                                requireView().findViewById<TextView>(R.id.tv_add_withdraw_internal_check_tip)?.text = getString(R.string.enter_a_userid_2)
                            }
                            else -> {
                                requireView().findViewById<TextView>(R.id.tv_add_withdraw_internal_check_tip)?.text = ""
                            }
                        }
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_add_withdraw_internal_check_tip)?.let {
                        it.visibility = View.GONE
                    }
                }

                // Runs on every change, so clearing the field disables confirm again.
                refreshConfirmButton(this@AddAddressInternalFragment)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_note)?.isFocusable = true
        requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_note)?.isFocusableInTouchMode = true

        requireView().findViewById<RTextView>(R.id.cbtn_add_withdraw_internal_confirm)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val account = requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account)?.text.toString().trim()
                // Only mobile numbers carry the dialing code. For example, code "44" and account
                // "7700900000" give "44-7700900000".
                val addressValue = if (addressType == "mobile") "${countryCode}-${account}" else account
                val note = requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_note)?.text.toString().trim()
                // When userInfoData is null, tapping confirm does nothing.
                LoginManager.getInstance().userInfoData?.let {
                    // The direct path runs only when SMS check and Google status are both 0 and no
                    // email is set. The three verification values are then sent as empty strings.
                    if (it.isOpenMobileCheck == 0 && it.googleStatus == 0 && !hasEmail) {
                        ApiManager.getInstance().addWithdrawalAddress(addressType, addressValue, note, "", "", "")
                            .subscribeOn(p2.a.a.h.a.b)
                            .observeOn(p2.a.a.a.a.a.b())
                            .subscribe(object : BaseObserver<Int>() {

                                // Three known codes get their own snackbar. Any other code falls
                                // back to BaseObserver's default handling.
                                override fun onHandleError(code: Int, errorMsg: String?) {
                                    handleErrorCode(code) { super.onHandleError(code, errorMsg) }
                                }

                                // Finishing the host activity closes the screen once the address
                                // is saved.
                                override fun onSuccess(t: Int?) {
                                    SnackbarHelper.showSnackbar(
                                        mActivity.window?.decorView,
                                            getString(R.string.submit_succ), true)
                                    mActivity.finish()
                                }
                            })
                    } else {
                        // The callback receives the codes the user entered. Fund password entry is
                        // turned off for this flow.
                        verifyDialog =  ExchangeDialogs.defaultBuilder.showCoinNetworkDialog(mContext, 28, object : ExchangeDialogs.OnQuadStringCallback {
                            override fun onSubmitCallback(rSMs: String?, rGoogle: String?, rMail: String?, rFundPwd: String?) {
                                // The callback gives Google before mail, but the request takes
                                // mail before Google, so those two positions are swapped here.
                                ApiManager.getInstance().addWithdrawalAddress(addressType, addressValue, note, rSMs, rMail, rGoogle)
                                    .subscribeOn(p2.a.a.h.a.b)
                                    .observeOn(p2.a.a.a.a.a.b())
                                    .subscribe(object : BaseObserver<Int>() {

                                        override fun onHandleError(code: Int, errorMsg: String?) {
                                            handleErrorCode(code) { super.onHandleError(code, errorMsg) }
                                        }

                                        override fun onSuccess(t: Int?) {
                                            SnackbarHelper.showSnackbar(
                                                mActivity.window?.decorView,
                                                    getString(R.string.submit_succ), true)

                                            mActivity.finish()
                                        }
                                    })
                                // Dismisses the dialog right after subscribing, without waiting
                                // for the request to finish.
                                verifyDialog?.dismiss()
                            }
                        }, showFundPwd = false)
                    }
                }

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pairs with the registration in initData, so no events reach this fragment after it detaches.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread because it updates views. countryCode is stored even when the
     * view is gone, but the label and button update only while it exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent4Area(area: CountryInfo) {
        countryCode = area.dialingCode
        view?.findViewById<RTextView>(R.id.tv_add_withdraw_internal_country_code)?.text = countryCode
        refreshConfirmButton(this@AddAddressInternalFragment)
    }

    /**
     * Each listed code shows its own error snackbar. Any other code runs result, which callers
     * pass as the default error handling.
     */
    private fun handleErrorCode(errorCode: Int, result: () -> Unit) {
        when (errorCode) {
            10086 -> {
                SnackbarHelper
                    .showSnackbar(
                        mActivity.window?.decorView,
                        getString(R.string.net_error), false
                    )
            }
            10301 -> {
                SnackbarHelper
                    .showSnackbar(
                        mActivity.window?.decorView,
                        getString(R.string.add_address_failed), false
                    )
            }
            10303 -> {
                SnackbarHelper
                    .showSnackbar(
                        mActivity.window?.decorView,
                        getString(R.string.US_2022120746140), false
                    )
            }
            else -> {
                result.invoke()
            }
        }
    }

    companion object {

        /**
         * Static helper that takes the fragment so both the text watcher and the event handler can
         * share it. It does nothing when the view is gone, and requireView is reached only inside
         * that non-null branch. Mobile also needs a non-empty country-code label, while other
         * types need only non-empty account text.
         */
        fun refreshConfirmButton(fragment: AddAddressInternalFragment, byCountryCode: Boolean?= null) {
            if (fragment.addressType == "mobile") {
                fragment.view?.findViewById<RTextView>(R.id.cbtn_add_withdraw_internal_confirm)?.run {
                    this.isEnabled = fragment.addressType.isNotEmpty() && !fragment.requireView().findViewById<RTextView>(R.id.tv_add_withdraw_internal_country_code).text.isNullOrEmpty() && !fragment.requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account).text.isNullOrEmpty()
                }
            } else {
                fragment.view?.findViewById<RTextView>(R.id.cbtn_add_withdraw_internal_confirm)?.run {
                    this.isEnabled = fragment.addressType.isNotEmpty() && !fragment.requireView().findViewById<CustomizeEditText>(R.id.et_add_withdraw_internal_account).text.isNullOrEmpty()
                }
            }
        }
    }
}
