/*
 * A view for entering a verification code, with a button that sends a code and a 90-second
 * countdown. Init reads the styled attributes, inflates the layout and attaches the text watcher,
 * the focus listener and the send-click listener. A code is sent either through the companion's
 * requestCode, which uses country, phone and otype, or through resendCode, which uses email and
 * otype. Before the result reaches the observer, CodeResultHandler or SendCodeResultMapper handles
 * it. For CodeResultHandler, success starts startCountdown and failure shows the message and
 * re-enables btnSendCode. Callers must set the country and phone, or the email, before any
 * request, because each value is force-unwrapped.
 */
package com.garvarex.exchange.ui.new_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ApiManager
import app.ui.callbacks.CodeTextWatcher
import app.ui.callbacks.CountdownObserver
import app.ui.callbacks.FocusBackgroundListener
import app.ui.callbacks.GetCodeClickListener
import app.ui.callbacks.GetCodeObserver
import app.ui.callbacks.GetCodeObserverAlt
import app.ui.callbacks.RemainingCountMapper
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.HttpResult
import com.garvarex.exchange.new_version.MalFinanceApp
import app.common.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.SendCodeResultMapper
import java.util.concurrent.TimeUnit

@Deprecated("samlee 2022年12月27日21:07:36 已废弃")
class ComGetCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        @JvmField val TAG = ComGetCodeView::class.java.simpleName

        @JvmStatic
        fun startCountdown(getCodeView: ComGetCodeView, context: Context) {
            // interval starts at once and ticks every second. take(91) keeps ticks 0 through 90,
            // which spans 90 seconds. Ticks run on RxJava's computation scheduler, so they are
            // moved to the main thread before they reach the observer.
            Observable.interval(0, 1L, TimeUnit.SECONDS).take(91)
                .map(RemainingCountMapper(90))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountdownObserver(getCodeView, context))
        }

        @JvmStatic
        fun requestCode(getCodeView: ComGetCodeView, context: Context, isSms: Boolean) {
            if (isSms) {
                ApiManager.getInstance()!!.sendSmsCodeLegacy(getCodeView.country!!, getCodeView.phoneNumber!!, getCodeView.otype)
                    .subscribeOn(Schedulers.io())
                    .flatMap(SendCodeResultMapper(0, getCodeView, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GetCodeObserver(getCodeView, context))
            } else {
                ApiManager.getInstance()!!.sendSmsCodeLegacy(getCodeView.country!!, getCodeView.phoneNumber!!, getCodeView.otype)
                    .subscribeOn(Schedulers.io())
                    .flatMap(SendCodeResultMapper(1, getCodeView, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GetCodeObserverAlt(getCodeView, context))
            }
        }
    }


    /**
     * Private, but the companion reads it directly because it is in the same class.
     */
    private var country: String? = null
    @JvmField var phoneNumber: String? = null
    @JvmField var email: String? = null
    /**
     * Sent with every code request, by SMS or email.
     */
    @JvmField var otype = 0
    fun setOtype(otype: Int) { this.otype = otype }
    @JvmField var needAccount = false
    fun setNeedAccount(need: Boolean) { needAccount = need }
    var code: String = ""
    private var hintText: String? = null
    @JvmField var showCodeIcon = false
    /**
     * Like textSize, it is assigned only in init from the styled attributes.
     */
    val codeIconVisible: Boolean
    val textSize: Float
    var codeLayoutVisible: Boolean = false


    /** Assigned once in init; the Java callbacks read it as a field. */
    @JvmField var etCode: EditText? = null
    /**
     * CodeResultHandler re-enables this button when a request fails.
     */
    @JvmField var btnSendCode: TextView? = null
    fun getBtnSendCode(): TextView? = btnSendCode
    private var codeLayout: LinearLayout? = null

    fun setCountry(country: String) {
        this.country = country
    }

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    fun setEmail(email: String) {
        this.email = email
    }

    fun setHintText(hintText: String) {
        this.hintText = hintText
        // etCode is set in init, so this is valid on any constructed view.
        etCode!!.hint = hintText
    }

    init {
        // Defaults apply when an attribute is absent: the icon and code layout are visible and the
        // text size comes from new_font_extra_27.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComGetCodeView)
        hintText = typedArray.getString(R.styleable.ComGetCodeView_gc_hint)
        showCodeIcon = typedArray.getBoolean(R.styleable.ComGetCodeView_gc_showCodeIcon, true)
        codeIconVisible = typedArray.getBoolean(R.styleable.ComGetCodeView_gc_codeIconVisible, true)
        textSize = typedArray.getDimension(R.styleable.ComGetCodeView_gc_textSize, resources.getDimension(R.dimen.new_font_extra_27))
        codeLayoutVisible = typedArray.getBoolean(R.styleable.ComGetCodeView_gc_codeLayoutVisible, true)
        // Every attribute is read before recycle, because a recycled TypedArray must not be read.
        typedArray.recycle()
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // this view's own children.
        val view = LayoutInflater.from(context).inflate(R.layout.new_component_get_code, this, true)
        val viewCode = view.findViewById<LinearLayout>(R.id.vCode)
        val ivCode = view.findViewById<ImageView>(R.id.ivCodeIcon)
        etCode = view.findViewById(R.id.etCode)
        btnSendCode = view.findViewById(R.id.btnSendCode)
        codeLayout = view.findViewById(R.id.code_layout)
        codeLayout!!.visibility = if (codeLayoutVisible) View.VISIBLE else View.GONE
        etCode!!.hint = hintText
        // Sets the size on the paint in pixels, as getDimension returns it.
        val paint = etCode!!.paint
        paint.textSize = textSize
        ivCode.visibility = if (!codeIconVisible) View.GONE else View.VISIBLE
        etCode!!.addTextChangedListener(CodeTextWatcher(this))
        etCode!!.onFocusChangeListener = FocusBackgroundListener(viewCode)
        btnSendCode!!.setOnClickListener(GetCodeClickListener(this, context))
    }

    // Starts the countdown when the code request succeeds, otherwise shows the message and re-enables the send button
    class CodeResultHandler(
        private val caseIndex: Int,
        private val view: ComGetCodeView,
        private val context: Context
    ) : Function<Any?, Observable<Any>?> {

        /**
         * pT must be an HttpResult. Cases 0 and 1 run the same code, and any other index throws
         * NullPointerException. Because this runs inside flatMap ahead of observeOn, it runs
         * before the switch to the main thread.
         */
        override fun apply(pT: Any?): Observable<Any>? {
            when (caseIndex) {
                0 -> {
                    val result = pT as HttpResult<Any>
                    if (result.isSuccess) {
                        startCountdown(view, context)
                    } else {
                        CommonUtils.showShortToast(result.msg)
                        view.btnSendCode!!.isEnabled = true
                    }
                } 1 -> {
                val result = pT as HttpResult<Any>
                if (result.isSuccess) {
                    startCountdown(view, context)
                } else {
                    CommonUtils.showShortToast(result.msg)
                    view.btnSendCode!!.isEnabled = true
                }
            } else -> {throw NullPointerException()}
            }
            return null
        }
    }

    /**
     * Both branches send the same sendEmailCode request with email and otype. They differ only in
     * the handler index. isEmail therefore does not change the request, but email must be
     * non-null.
     */
    fun resendCode(context: Context, isEmail: Boolean) {
        if (isEmail) {
            ApiManager.getInstance()!!.sendEmailCode(
                email!!, otype
            )
                .subscribeOn(Schedulers.io())
                .flatMap(CodeResultHandler(0, this, context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(pD: Disposable) {

                    }

                    override fun onNext(pT: Any) {

                    }

                    override fun onComplete() {
                        startCountdown(this@ComGetCodeView, context)
                    }
                    // A message is shown only when the network is unavailable. Other errors
                    // produce no message and leave the button as it is.
                    override fun onError(pE: Throwable) {
                        if (!CommonUtils.isNetworkAvailable(MalFinanceApp.getAppContext())) {
                            CommonUtils.showShortToast(MalFinanceApp.getAppContext().getString(R.string.network_exception_hint))
                        }
                    }
                })
        } else {
            ApiManager.getInstance()!!.sendEmailCode(
                email!!, otype
            )
                .subscribeOn(Schedulers.io())
                .flatMap(CodeResultHandler(1, this, context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(pD: Disposable) {

                    }

                    override fun onNext(pT: Any) {

                    }

                    override fun onComplete() {
                        startCountdown(this@ComGetCodeView, context)
                    }
                    override fun onError(pE: Throwable) {
                        if (!CommonUtils.isNetworkAvailable(MalFinanceApp.getAppContext())) {
                            CommonUtils.showShortToast(MalFinanceApp.getAppContext().getString(R.string.network_exception_hint))
                        }
                    }
                })
        }
    }

}
