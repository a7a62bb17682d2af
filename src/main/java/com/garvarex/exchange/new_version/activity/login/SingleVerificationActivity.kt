/*
 * The code-entry step of login and registration. onCreate reads the intent, picks currentType and
 * otherType, and has applyType set up the code widget, and applyType also asks for the first code
 * at registration. handleVerify posts the typed code, either to confirm the login or to create the
 * account. At login the data of the reply is stored in confirmResult, which onVerified reads to
 * keep the session before launch loads the user. setupGesturePassword runs later, with the same
 * code, to get a gesture set-up token.
 */
package com.garvarex.exchange.new_version.activity.login

import android.os.Bundle
import android.view.View
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.api.ApiManager
import app.api.SignatureUtil
import app.auth.ui.SingleVerificationCallback
import app.auth.ui.SingleVerificationCallback2
import app.auth.ui.SingleVerificationLoginCallback
import app.auth.ui.SingleVerificationCodeWatcher
import app.auth.ui.SingleVerificationResendListener
import app.auth.ui.SingleVerificationTokenCallback
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.LoginInfo
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.google.gson.JsonObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_single_verification.*
import unnamed.SingleVerificationClickListener

/**
 * Second step of login (page_type 0) and of registration (page_type 1): the user types the 6-digit
 * code sent by SMS or e-mail (or, at login, a Google Authenticator code). Login posts it with the
 * identify token to login/confirm; registration posts account, password, invite code and code to
 * register. At login the user can switch to the other method the server offered.
 */
class SingleVerificationActivity : NewBaseActivity() {

    @JvmField var account: String = ""
    @JvmField var password: String = ""
    @JvmField var verifyCode: String = ""
    /** The method in use and the one the switch link offers (TYPE_*; 0 = none). */
    @JvmField var currentType: Int = 0
    @JvmField var otherType: Int = 0
    @JvmField val fingerprintManager: FingerprintManagerCompat = FingerprintManagerCompat.from(this)

    var pageType = PAGE_LOGIN
    var token = ""
    var emailAddress = ""
    var mobileNumber = ""
    var countryCode = ""
    var inviteCode = ""
    /** data of the login/confirm answer (holds the session token). */
    var confirmResult: Any? = null

    /** The account the user signs in with. */
    val accountName: String
        get() = account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_verification)
        // Every string extra falls back to "", so the later checks compare against empty text
        // rather than null.
        val extras = intent
        pageType = extras.getIntExtra("page_type", PAGE_LOGIN)
        account = extras.getStringExtra("account") ?: ""
        password = extras.getStringExtra("password") ?: ""
        countryCode = extras.getStringExtra("country_Code") ?: ""
        if (pageType == PAGE_LOGIN) {
            token = extras.getStringExtra("token") ?: ""
            emailAddress = extras.getStringExtra("email_address") ?: ""
            mobileNumber = extras.getStringExtra("mobile_number") ?: ""
            // Example: priority [2, 3] gives email now with a switch to Google. An empty array
            // gives mobile when a number was passed, else email, and no switch link.
            val priority = extras.getIntArrayExtra("verification_way_priority") ?: IntArray(0)
            currentType = priority.getOrElse(0) { if (mobileNumber.isNotEmpty()) TYPE_MOBILE else TYPE_EMAIL }
            otherType = priority.getOrElse(1) { 0 }
        } else {
            inviteCode = extras.getStringExtra("invite_code") ?: ""
            // verification_way 3 means an e-mail account; a missing extra defaults to 2 and so to
            // mobile.
            val email = extras.getIntExtra("verification_way", 2) == 3
            if (email) emailAddress = account else mobileNumber = account
            currentType = if (email) TYPE_EMAIL else TYPE_MOBILE
            otherType = 0
        }
        // The resend button starts disabled.
        cubtn_view.setButtonEnabled(false)
        cubtn_view.setListener(SingleVerificationResendListener(this))
        mCvvVerificationCode.verifyCodeListener = SingleVerificationCodeWatcher(this)
        tv_confirm.setOnClickListener(SingleVerificationClickListener(0, this))
        mTvSwitchWay.setOnClickListener(SingleVerificationClickListener(1, this))
        // The close icon leaves the same way as the back key.
        mIvClose.setOnClickListener { exitWithCleanup(true) }
        // At login the server sent the first code with the identify answer; a registration code is
        // asked for here.
        applyType(sendNow = pageType == PAGE_REGISTER)
    }

    /** Called after the switch link swapped the types: shows the new method and sends its code. */
    fun switchType(previousType: Int, newType: Int) {
        // Choosing the method already in use does nothing and keeps the typed code.
        if (previousType == newType) return
        // A code typed for the previous method is dropped before the new one is sent.
        verifyCode = ""
        applyType(sendNow = true)
    }

    private fun applyType(sendNow: Boolean) {
        // A Google code has no address to show, so target stays "".
        val target = when (currentType) {
            TYPE_MOBILE -> mobileNumber
            TYPE_EMAIL -> emailAddress
            else -> ""
        }
        tv_info.text = if (currentType == TYPE_GOOGLE) getString(R.string.verify_google_prompt)
        else getString(R.string.verify_code_sent_to, target)
        // The widget's own codes: 1 for mobile, -1 for e-mail, 0 for none.
        val widgetType = when (currentType) {
            TYPE_MOBILE -> 1
            TYPE_EMAIL -> -1
            else -> 0
        }
        // A Google code is never sent. The account is passed only when there is no token, which is
        // the registration case, since a token is read only at login.
        mCvvVerificationCode.setupVerify(
            widgetType,
            sendNow = sendNow && widgetType != 0,
            account = if (token.isEmpty()) target else "",
            token = token,
            country = countryCode
        )
        // With no second method the link is hidden; any other type besides mobile and Google shows
        // the e-mail text.
        mTvSwitchWay.visibility = if (otherType == 0) View.GONE else View.VISIBLE
        mTvSwitchWay.text = getString(
            when (otherType) {
                TYPE_MOBILE -> R.string.verify_switch_to_mobile
                TYPE_GOOGLE -> R.string.verify_switch_to_google
                else -> R.string.verify_switch_to_email
            }
        )
    }

    /**
     * After login with no gesture password anywhere: asks the server for a gesture set-up token with
     * the login password and the code just typed, then SingleVerificationTokenCallback opens the
     * gesture screen with it. A gesture already on the server needs no set-up.
     */
    fun setupGesturePassword(loginPwd: String?, gesturePwd: String?) {
        // A gesture already set on the server skips the request.
        if (!gesturePwd.isNullOrEmpty()) return
        val api = ApiManager.getInstance()
        val params = api.buildParams(false)
        params["password"] = loginPwd ?: ""
        // The field name follows the method in use, the same mapping as in handleVerify.
        params[
            when (currentType) {
                TYPE_MOBILE -> "mobile_verification_code"
                TYPE_EMAIL -> "email_verification_code"
                else -> "google_auth_code"
            }
        ] = verifyCode
        // Signed after the last field is added, so every field is in the map when it is signed.
        SignatureUtil.sign(params)
        api.appApi.confirmSetGesture(api.toRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SingleVerificationTokenCallback(this))
    }

    override fun onBackPressed() {
        exitWithCleanup(true)
    }

    companion object {
        const val PAGE_LOGIN = 0
        const val PAGE_REGISTER = 1
        /** Verification methods, numbered as in the identify answer's priority list. */
        const val TYPE_MOBILE = 1
        const val TYPE_EMAIL = 2
        const val TYPE_GOOGLE = 3

        /** Submits the typed code (the submit button and the sixth digit). */
        @JvmStatic
        fun submitCode(activity: SingleVerificationActivity) {
            handleVerify(activity, true)
        }

        /**
         * Posts the code: login/confirm with the identify token, or register with the account.
         * A code of fewer than 6 digits is not sent; with showError the user is told so.
         */
        @JvmStatic
        fun handleVerify(activity: SingleVerificationActivity, showError: Boolean) {
            val code = activity.verifyCode
            // Example: "12345" has 5 characters and stops here; with showError false it stops
            // silently.
            if (code.length < 6) {
                if (showError) {
                    SnackbarHelper.instance.showSnackbar(
                        activity.window?.decorView, activity.getString(R.string.verify_code_six_digits), false
                    )
                }
                return
            }
            // The dialog is opened before the request and is not closed in this method.
            activity.showProgressDialog(activity.getString(R.string.loading))
            val api = ApiManager.getInstance()
            val params = api.buildParams(false)
            params[
                when (activity.currentType) {
                    TYPE_MOBILE -> "mobile_verification_code"
                    TYPE_EMAIL -> "email_verification_code"
                    else -> "google_auth_code"
                }
            ] = code
            if (activity.pageType == PAGE_LOGIN) {
                // Login sends the identify token with the code, but not the account or password.
                params["token"] = activity.token
                SignatureUtil.sign(params)
                // confirmResult is stored before SingleVerificationCallback receives the reply, so
                // onVerified can read it.
                api.appApi.confirmLogin(api.toRequestBody(params))
                    .doOnNext { activity.confirmResult = it.data }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SingleVerificationCallback(activity))
            } else {
                // Registration names the account by the method in use; a mobile account also sends
                // the dialing code.
                if (activity.currentType == TYPE_EMAIL) {
                    params["email_address"] = activity.account
                } else {
                    params["mobile_number"] = activity.account
                    params["country_dialing_code"] = activity.countryCode
                }
                params["password"] = activity.password
                // An empty invite code is left out of the request.
                if (activity.inviteCode.isNotEmpty()) params["invite_code"] = activity.inviteCode
                SignatureUtil.sign(params)
                api.appApi.register(api.toRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SingleVerificationCallback2(activity))
            }
        }

        /** Login confirmed: keeps the session token and the account and password, then loads the user. */
        fun onVerified(activity: SingleVerificationActivity) {
            val result = activity.confirmResult
            // Example: a Map holding token 42 gives "42"; a missing key or another data type gives
            // "".
            val token = when (result) {
                is JsonObject -> result.get("token")?.asString
                is Map<*, *> -> result["token"]?.toString()
                else -> null
            } ?: ""
            val manager = LoginManager.getInstance()
            manager.token = token
            manager.preferences.edit().putString("LOGIN_ACCOUNT", activity.account).apply()
            manager.preferences.edit().putString("LOGIN__PWD", activity.password).apply()
            // The account and password are also written into the stored LoginInfo, which is then
            // saved.
            val info: LoginInfo = manager.loginInfo
            info.account = activity.account
            info.loginPwd = activity.password
            manager.saveLoginInfo(info)
            launch(activity)
        }

        /** Starts the signed-in session: user/info for the new token goes to SingleVerificationLoginCallback. */
        fun launch(activity: SingleVerificationActivity) {
            // Runs with the token just stored in LoginManager.
            ApiManager.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SingleVerificationLoginCallback(activity))
        }
    }
}
