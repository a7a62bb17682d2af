/*
 * Binds or changes the user's mobile number or e-mail. onCreate reads the verify and validation
 * types from the extras, registers with EventBus for the area pick, hides the dialing-code row for
 * e-mail, and hooks the input, the area setting and the submit button to their listeners.
 * startBinding chooses bindEmail, bindMobile or updateMobile from bindType and validationType,
 * while submitCode sends the e-mail change; both fill unset codes with empty strings, sign the
 * parameters and hand the reply to a callback with the account. onDestroy unregisters from
 * EventBus.
 */
package com.garvarex.exchange.new_version.activity.personalCenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.security.AccountTextWatcher
import app.account.security.BindEmailAccountCallback
import app.account.security.BindEmailCallback
import app.account.security.BindMobileCallback
import app.account.security.BindMobileCallback2
import app.account.security.BindMobileSettingListener
import app.account.security.BindMobileTitleListener
import app.account.security.BindSubmitListener
import app.account.security.LineFocusListener
import app.api.ApiManager
import app.api.SignatureUtil
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.CountryInfo
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.new_version.view.PwdSettingView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Binds or changes the mobile number (verifyType 0) or e-mail (verifyType 1). The VALIDATION_TYPE
 * extra picks the flow: "VALIDATION_BIND" or "VALIDATION_CHANGE". Codes are asked for in a bottom
 * dialog (BindSubmitListener), then sent with startBinding / submitCode.
 */
class BindMobileOrEmailActivity : NewBaseActivity() {

    /**
     * Simple class name, kept as a tag.
     */
    @JvmField var tag: String = BindMobileOrEmailActivity::class.java.simpleName
    /** 0 = mobile, 1 = e-mail (same value as verifyType). */
    @JvmField var bindType = 0
    /**
     * The account both requests send, as e-mail or mobile number depending on bindType; read
     * through account.
     */
    @JvmField var mPhoneAccount: String = ""
    /**
     * Falls back to "VALIDATION_BIND" when the extra is missing; only "VALIDATION_CHANGE" changes
     * which mobile request runs.
     */
    var validationType: String = "VALIDATION_BIND"
    /**
     * Empty until an area is picked, and sent as dialing_code for mobile requests.
     */
    var countryCode: String = ""
    var dialog: TDialog? = null

    /**
     * Read-only views over bindType and mPhoneAccount.
     */
    val verifyType: Int get() = bindType
    val account: String get() = mPhoneAccount

    companion object {
        @JvmStatic
        fun launch(context: Context, verifyType: Int, validationType: String) {
            val intent = Intent(context, BindMobileOrEmailActivity::class.java)
            // These keys must match the ones onCreate reads.
            intent.putExtra("VERIFY_TYPE", verifyType)
            intent.putExtra("VALIDATION_TYPE", validationType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_mobile_or_email)
        // A missing intent or extra gives the mobile flow (0).
        bindType = intent?.getIntExtra("VERIFY_TYPE", 0) ?: 0
        validationType = intent?.getStringExtra("VALIDATION_TYPE") ?: "VALIDATION_BIND"
        // The isRegistered check keeps a second register call from happening, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // 1 gets the mail title, any other value the phone title.
        val title = if (bindType == 1) getString(R.string.safety_text_mailAuth) else getString(R.string.safety_text_phoneAuth)
        findViewById<PersonalCenterView>(R.id.title_layout)?.setContentTitle(title)
        // BindMobileTitleListener is assigned to swipeListener.
        swipeListener = BindMobileTitleListener(this)

        // The dialing-code row only applies to mobile numbers.
        val areaVisibility = if (bindType == 1) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_area)?.visibility = areaVisibility
        findViewById<PwdSettingView>(R.id.pws_view)?.let {
            it.visibility = areaVisibility
            it.setListener(BindMobileSettingListener(this))
        }
        findViewById<EditText>(R.id.et_input)?.let {
            it.addTextChangedListener(AccountTextWatcher(this))
            it.onFocusChangeListener = LineFocusListener(this)
        }
        findViewById<CommonlyUsedButton>(R.id.cub_submit)?.let {
            // The submit button starts disabled.
            it.setButtonEnabled(false)
            it.setListener(BindSubmitListener(this))
        }
    }

    /** Area picked on SelectAreaActivity (opened by BindMobileSettingListener). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent4Area(area: CountryInfo) {
        // A null dialing code becomes an empty string.
        countryCode = area.dialingCode ?: ""
        findViewById<TextView>(R.id.tv_area)?.text = area.nameAdapterLanguage
        // The code also goes into the setting view, not just countryCode.
        findViewById<PwdSettingView>(R.id.pws_view)?.setEditText(countryCode)
    }

    /**
     * Sends the codes from the dialog: binds the mobile/e-mail, or (mobile change flow) updates
     * the mobile number.
     */
    fun startBinding(mobileCode: String?, emailCode: String?, googleCode: String?) {
        val apiManager = ApiManager.getInstance()
        // Base parameters, extended before signing.
        val params = apiManager.getBaseParams(false)
        // A code not given goes as an empty string rather than being left out.
        params["mobile_verification_code"] = mobileCode ?: ""
        params["email_verification_code"] = emailCode ?: ""
        params["google_auth_code"] = googleCode ?: ""
        val account = account
        // E-mail binding sends the account as email, skips the dialing code, and returns before
        // the mobile branch.
        if (bindType == 1) {
            params["email"] = account
            SignatureUtil.sign(params)
            apiManager.mainApi.bindEmail(apiManager.toRequestBody(params))
                .subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b())
                .subscribe(BindEmailCallback(this, account))
            return
        }
        // Any bindType other than 1 takes the mobile path, so an area must have been picked first
        // for dialing_code to be non-empty.
        params["dialing_code"] = countryCode
        params["mobile_number"] = account
        // Signed after all mobile parameters are in, before the request is chosen.
        SignatureUtil.sign(params)
        // "VALIDATION_CHANGE" sends updateMobile with BindMobileCallback2; anything else sends
        // bindMobile with BindMobileCallback.
        if (validationType == "VALIDATION_CHANGE") {
            apiManager.mainApi.updateMobile(apiManager.toRequestBody(params))
                .subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b())
                .subscribe(BindMobileCallback2(this, account))
        } else {
            apiManager.mainApi.bindMobile(apiManager.toRequestBody(params))
                .subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b())
                .subscribe(BindMobileCallback(this, account))
        }
    }

    /** E-mail change flow: codes for the bound mobile/e-mail, Google, and the new e-mail. */
    fun submitCode(mobileCode: String?, emailCode: String?, googleCode: String?, newEmailCode: String) {
        val apiManager = ApiManager.getInstance()
        val params = apiManager.getBaseParams(false)
        // The account is sent as email whatever bindType is.
        params["email"] = account
        params["mobile_verification_code"] = mobileCode ?: ""
        params["email_verification_code"] = emailCode ?: ""
        params["google_auth_code"] = googleCode ?: ""
        // Parameter name inferred (see docs/api.md: user/info/email/update is undocumented).
        params["new_email_verification_code"] = newEmailCode
        // Signed only after all five entries are set.
        SignatureUtil.sign(params)
        apiManager.mainApi.updateEmail(apiManager.toRequestBody(params))
            .subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b())
            .subscribe(BindEmailAccountCallback(this, account))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered after super.onDestroy, with the same guard as the register call.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
