/*
 * Builds a code field and a send button in code and keeps the request state (type, account,
 * country, token, validation) that sendCode reads. setupVerify, also reached through initVerify,
 * startVerify and configure, fills that state and shows the button only for SMS or e-mail.
 * sendCode disables the button and subscribes ClickCallback or ClickHandler to the request. Their
 * reply either calls startCountdown, whose onFinish enables the button again, or calls
 * requestFailed. One CountDownTimer at a time lives in timer, and it is cancelled on detach.
 */
package com.garvarex.exchange.new_version.view

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ApiManager
import app.exchange.screening.listener.VerifyFirstClickEnabler
import app.exchange.screening.listener.VerifySecondClickEnabler
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import com.garvarex.exchange.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.ClickableEnableRunnable
import unnamed.ClickableResetRunnable

/**
 * A verification-code row: a 6-digit code field and a "get code" button that asks the server to
 * send a code by SMS (type 1) or e-mail (type -1), then counts down 60 s before it can resend.
 * The code goes to the server by the flow token when one is set, else by account (and country
 * code for SMS). Every change of the code is passed to the VerifyCodeListener and the
 * OnCodeChangeListener. While a request runs the button takes no taps; a failed request makes it
 * tappable again at once, a sent code when the countdown ends.
 */
class ComVerifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Gets each new code text; returns it. */
    interface VerifyCodeListener {
        fun onVerifyCodeChanged(verifyCode: String): String
    }

    /** operation_type sent with an e-mail code request. */
    var otypeForEmail: Int = 0
        /**
         * The JVM name stops the setter from compiling to a setOtypeForEmail method, which would
         * clash with the function of that name below.
         */
        @JvmName("assignOtypeForEmail") set
    /** operation_type sent with an SMS code request. */
    var otypeForPhone: Int = 0
        /**
         * Renamed for the same clash with setOtypeForPhone.
         */
        @JvmName("assignOtypeForPhone") set

    // The dialogs call the setters by name, so they are declared as functions too.
    fun setOtypeForEmail(otype: Int) {
        otypeForEmail = otype
    }

    fun setOtypeForPhone(otype: Int) {
        otypeForPhone = otype
    }
    var verifyCodeListener: VerifyCodeListener? = null

    /** Gets each new code text (the Google-verify form's name); returns it. */
    interface OnCodeChangeListener {
        fun onCodeChanged(text: String): String
    }

    var onCodeChangeListener: OnCodeChangeListener? = null

    /**
     * Handles the reply to an SMS code request made by a tap on clickedView: a sent code starts the
     * countdown, a failure makes clickedView tappable again.
     */
    inner class ClickHandler(@JvmField val clickedView: View) : BaseObserver<Any>() {
        override fun onSuccess(t: Any?) {
            // The request reached the server, so the button stays disabled for the 60 s countdown.
            startCountdown(ClickableResetRunnable(0, this))
        }

        override fun handleErrorCode(code: Int, msg: String?) {
            super.handleErrorCode(code, msg)
            // A failed reply comes here twice (code -1 with the message, then its own code).
            requestFailed(if (code == -1) msg else null)
            // Posted to the view's queue, so it runs on the main thread after this callback
            // returns.
            clickedView.post(VerifyFirstClickEnabler(this))
        }
    }

    /** As ClickHandler, for an e-mail code request made by a tap on view. */
    inner class ClickCallback(@JvmField val view: View) : BaseObserver<Any>() {
        override fun onSuccess(t: Any?) {
            startCountdown(ClickableEnableRunnable(0, this))
        }

        override fun handleErrorCode(code: Int, msg: String?) {
            super.handleErrorCode(code, msg)
            // A failed reply comes here twice (code -1 with the message, then its own code).
            requestFailed(if (code == -1) msg else null)
            view.post(VerifySecondClickEnabler(this))
        }
    }

    private var type = 0
    private var account = ""
    private var country = ""
    private var token = ""
    /** True: codes go to the account set here (an address being bound); false: to the user's own. */
    private var validation = true
    /**
     * Only one countdown exists: startCountdown cancels the old timer before making a new one, and
     * detaching cancels it.
     */
    private var timer: CountDownTimer? = null

    private val input = EditText(context)
    private val sendButton = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        input.inputType = InputType.TYPE_CLASS_NUMBER
        // Input stops at 6 characters; the number input type asks for a digit keyboard.
        input.filters = arrayOf(InputFilter.LengthFilter(6))
        input.setSingleLine(true)
        input.hint = context.getString(R.string.hint_enter_verification_code)
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        sendButton.text = context.getString(R.string.verify_get_code)
        sendButton.setPadding(16, 8, 16, 8)
        addView(sendButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        sendButton.setOnClickListener { sendCode() }
        // Hidden until setupVerify picks SMS or e-mail.
        sendButton.visibility = GONE
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes "", so listeners never get null and "" means the field
                // is empty.
                val text = s?.toString() ?: ""
                verifyCodeListener?.onVerifyCodeChanged(text)
                onCodeChangeListener?.onCodeChanged(text)
            }
        })
    }

    /**
     * Prepares the row: type 1 sends codes by SMS, -1 by e-mail, 0 only takes a typed code; with a token the server finds the
     * address from it, else account (and country for SMS) name it. With sendNow the first code is
     * requested at once.
     */
    fun setupVerify(type: Int, sendNow: Boolean = false, account: String = "", token: String = "", country: String = "") {
        this.type = type
        // Clearing the field runs afterTextChanged, so both listeners get "" on every setup.
        input.setText("")
        this.account = account
        this.token = token
        this.country = country
        // Only SMS and e-mail codes are sent; any other type (a Google code) is typed only.
        sendButton.visibility = if (type == 1 || type == -1) VISIBLE else GONE
        // sendCode reads the fields set above, so it must come after them.
        if (sendNow) sendCode()
    }

    /** Prepares the row (see setupVerify), keeping the country set with setCountry. */
    @JvmOverloads
    fun initVerify(type: Int, sendNow: Boolean = false, account: String = this.account, token: String = "") {
        // Passing the stored country is what keeps setCountry's value; account also defaults to
        // the stored one, while token goes back to "" unless given.
        setupVerify(type, sendNow, account, token, country)
    }

    /** Prepares the row for SMS (1), e-mail (-1) or a typed code (0); the user taps to send. */
    fun startVerify(type: Int) {
        // E.g. startVerify(-1) is setupVerify(-1, false, stored account, "", stored country).
        initVerify(type)
    }

    fun setAccount(account: String?) {
        this.account = account ?: ""
    }

    fun setCountry(country: String?) {
        this.country = country ?: ""
    }

    fun setValidation(validation: Boolean) {
        this.validation = validation
    }

    /** The code typed, or "" while the field is empty. */
    fun getCodeNum(): String = code ?: ""

    /** The code typed, or null while the field is empty. */
    val code: String?
        @JvmName("codeOrNull") get() = getCode()

    /**
     * takeIf turns an empty text into null.
     */
    fun getCode(): String? = input.text?.toString()?.takeIf { it.isNotEmpty() }

    /** Asks the server for a code and starts the resend countdown. */
    fun sendCode() {
        val api = ApiManager.getInstance()
        // With validation false the account is sent blank even when one is set.
        val to = if (validation) account else ""
        // Both flags are cleared before the request so a second tap cannot send again;
        // requestFailed or the countdown's onFinish sets isEnabled back.
        sendButton.isEnabled = false
        sendButton.isClickable = false
        if (type == -1) {
            // The request runs on the IO scheduler and its reply is observed on the main thread,
            // where the observers change the button.
            ApiManager.requestEmailCode(api, to, otypeForEmail, token, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClickCallback(sendButton))
        } else {
            api.sendSmsCode(country, to, otypeForPhone, token, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClickHandler(sendButton))
        }
    }

    private fun requestFailed(msg: String?) {
        // Only isEnabled is restored here; clickability is left to the enabler that the observer
        // posts.
        sendButton.isEnabled = true
        if (!msg.isNullOrEmpty()) {
            // An empty or null message shows nothing; rootView is the top view of this view's
            // hierarchy.
            SnackbarHelper.instance.showSnackbar(rootView, msg, false)
        }
    }

    /** Counts down 60 s, then shows "resend" and runs makeClickable. */
    private fun startCountdown(makeClickable: Runnable) {
        // Without this cancel, a second sent code would leave two timers writing the same label.
        timer?.cancel()
        timer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction: 42 700 ms left shows 42.
                sendButton.text = context.getString(R.string.verify_resend_in, (millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                sendButton.isEnabled = true
                sendButton.text = context.getString(R.string.resend_code)
                // Posted so the runnable runs after onFinish has updated the button.
                sendButton.post(makeClickable)
            }
        }.start()
    }

    companion object {
        /**
         * initVerify for Java callers that name only some arguments: bit 1 of mask keeps sendNow at
         * false, bit 2 account at the one set, bit 3 token at "".
         */
        @JvmStatic
        fun configure(view: ComVerifyView, type: Int, sendNow: Boolean, account: String?, token: String?, mask: Int) {
            // E.g. mask 6 (values 2 and 4) gives sendNow false, the stored account and the token
            // as passed; mask 0 passes everything through, with a null account or token sent as
            // "".
            view.initVerify(
                type,
                if (mask and 2 != 0) false else sendNow,
                if (mask and 4 != 0) view.account else account ?: "",
                if (mask and 8 != 0) "" else token ?: ""
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops ticks and onFinish from touching a view that has left the window.
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
