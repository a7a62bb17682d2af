/*
 * Collects the password-change form in public fields that the input listeners fill in, each of
 * them given this activity. buttonState enables the confirm button only once every visible field
 * holds something. submit then checks the new password's format and repetition locally and, only
 * if both pass, sends the signed request, whose reply goes to SetPwdCallback along with the new
 * password. Whether the Google code is shown, required and sent is decided once, in onCreate, from
 * the user's googleStatus.
 */
package com.garvarex.exchange.new_version.activity.personalCenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.account.security.ConfirmPwdListener
import app.account.security.PasswordInputListener
import app.account.security.PwdInputListener
import app.account.security.SetPwdCallback
import app.account.security.SetPwdInputListener
import app.account.security.TitleLayoutListener2
import app.api.ApiManager
import app.api.SignatureUtil
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.new_version.view.TextViewAddEditTextView
import com.garvarex.exchange.new_version.view.TextViewAndPwdView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

/**
 * Changes the login password: current password, new password twice and, while the Google
 * authenticator is on, its code; sent to user/security/auth/password/update (SetPwdCallback keeps
 * the new password and closes the screen).
 */
class SetOrModifyPwdActivity : NewBaseActivity() {

    /** The current login password. */
    @JvmField var contentString: String = ""
    @JvmField var password: String = ""
    @JvmField var confirmPassword: String = ""
    /** The Google authenticator code. */
    @JvmField var inputText: String = ""
    @JvmField var type: String = ""
    @JvmField var from: String = ""
    /**
     * Fixed in onCreate; a later change of googleStatus does not update the form.
     */
    private var needsGoogleCode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_or_modify_pwd)
        // Without a type extra, the screen counts as a reset.
        type = intent.getStringExtra(KEY_TYPE) ?: TYPE_RESET
        from = intent.getStringExtra(KEY_FROM) ?: ""
        needsGoogleCode = LoginManager.getInstance().userInfo.googleStatus == 1

        findViewById<PersonalCenterView>(R.id.title_layout)?.setContentTitle(getString(R.string.enter_login_pwd))
        swipeListener = TitleLayoutListener2(this)
        findViewById<TextViewAndPwdView>(R.id.tap_old_pwd)?.setListener(PasswordInputListener(this))
        findViewById<TextViewAndPwdView>(R.id.tap_new_pwd)?.setListener(PwdInputListener(this))
        findViewById<TextViewAndPwdView>(R.id.tap_confirm_pwd)?.setListener(ConfirmPwdListener(this))
        findViewById<TextViewAddEditTextView>(R.id.tae_google_code)?.let {
            // A hidden code field is never required by buttonState and never sent.
            it.visibility = if (needsGoogleCode) View.VISIBLE else View.GONE
            it.setListener(SetPwdInputListener(this))
        }
        findViewById<CommonlyUsedButton>(R.id.cub_next)?.let {
            it.setContent(getString(R.string.confirm))
            // Disabled until buttonState finds every field filled.
            it.setButtonEnabled(false)
            it.setListener(object : CommonlyUsedButton.ButtonClickListener {
                override fun onClick() {
                    // Qualified: the listener interface has a submit() of its own.
                    this@SetOrModifyPwdActivity.submit()
                }
            })
        }
    }

    /** After a change of the new password, its repetition or the code: refreshes the button. */
    fun checkInput() {
        // Only refreshes the button; the format checks wait for submit.
        buttonState()
    }

    /** The button is enabled once every shown field holds something. */
    fun buttonState() {
        // For example, with the passwords filled and the code shown but empty, filled is false;
        // with the code hidden, the three passwords are enough.
        val filled = contentString.isNotEmpty() && password.isNotEmpty() && confirmPassword.isNotEmpty() &&
            (!needsGoogleCode || inputText.isNotEmpty())
        findViewById<CommonlyUsedButton>(R.id.cub_next)?.setButtonEnabled(filled)
    }

    private fun submit() {
        // Checks run in order and only the first failure is shown, so a bad format is reported
        // even when the two entries also differ.
        val error = when {
            // For example, abc12345 passes, abcdefgh lacks a digit, 12345678 lacks a letter, and 7
            // or 21 characters fail the length rule.
            !PASSWORD_RULE.matches(password) -> getString(R.string.password_format_invalid)
            password != confirmPassword -> getString(R.string.auth_password_again_hint)
            else -> null
        }
        if (error != null) {
            SnackbarHelper.showSnackbar(window?.decorView, error, true)
            // No request is sent while an error stands.
            return
        }
        val api = ApiManager.getInstance()
        val params = api.getBaseParams(false)
        params["old_password"] = contentString
        params["new_password"] = password
        // The repetition is sent to the server as well as compared locally.
        params["confirmation_password"] = confirmPassword
        if (needsGoogleCode) {
            params["google_auth_code"] = inputText
        }
        // sign runs after the last key is put, so the optional code is in the map it signs.
        SignatureUtil.sign(params)
        // SetPwdCallback receives the new password along with this activity.
        api.mainApi.updatePassword(api.toRequestBody(params))
            .subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b())
            .subscribe(SetPwdCallback(this, password))
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_FROM = "from"
        const val TYPE_RESET = "RESET_PWD"

        /** 8 to 20 characters with at least one letter and one digit. */
        private val PASSWORD_RULE = Regex("^(?=.*[A-Za-z])(?=.*\\d).{8,20}$")

        /** Opens the screen; type is e.g. "RESET_PWD", from where it was opened (e.g. "FROM_LOGIN"). */
        @JvmStatic
        fun launch(activity: Activity, type: String, from: String) {
            val intent = Intent(activity, SetOrModifyPwdActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_FROM, from)
            activity.startActivity(intent)
        }
    }
}
