/*
 * Sets up the Google authenticator binding screen and at once asks the server for a new
 * authenticator key. The view listeners and the key callback each receive this activity and share
 * its public fields, which hold the key, the code typed and the login password. Control runs from
 * onCreate, which wires every input, disables the submit button and sends the signed key request,
 * to the callbacks that react to user input and to the reply.
 */
package com.garvarex.exchange.new_version.activity.personalCenter

import android.os.Bundle
import android.widget.TextView
import app.account.security.CopyGoogleKeyListener
import app.account.security.GoogleCodeInputListener
import app.account.security.GoogleKeyCallback
import app.account.security.GoogleValidationSubmitListener
import app.account.security.GoogleValidationTitleListener
import app.account.security.PasswordInputListener2
import app.api.ApiManager
import app.api.SignatureUtil
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.ComVerifyView
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.new_version.view.PwdSettingView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

/**
 * Binds the Google authenticator: fetches a new key (GoogleKeyCallback), lets the user copy it,
 * then sends key + authenticator code + login password (GoogleValidationSubmitListener).
 */
class GoogleValidationActivity : NewBaseActivity() {

    @JvmField var tag: String = GoogleValidationActivity::class.java.simpleName
    @JvmField var googleKey: String = ""
    @JvmField var googleCode: String = ""
    @JvmField var loginPwd: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_validation)
        findViewById<PersonalCenterView>(R.id.title_layout)?.setContentTitle(getString(R.string.safety_text_googleAuth))
        swipeListener = GoogleValidationTitleListener(this)
        findViewById<TextView>(R.id.tv_copy)?.setOnClickListener(CopyGoogleKeyListener(this))
        findViewById<ComVerifyView>(R.id.cet_view)?.onCodeChangeListener = GoogleCodeInputListener(this)
        findViewById<PwdSettingView>(R.id.pwd_login_pwd)?.setListener(PasswordInputListener2(this))
        findViewById<CommonlyUsedButton>(R.id.cub_next)?.let {
            // The button starts disabled, and nothing in this class enables it again.
            it.setButtonEnabled(false)
            it.setListener(GoogleValidationSubmitListener(this))
        }

        // The key request goes out on every onCreate, including a re-creation, because
        // savedInstanceState is not consulted.
        val apiManager = ApiManager.getInstance()
        val params = apiManager.getBaseParams(false)
        // Signing runs after the parameter map is complete and before the map becomes the request
        // body.
        SignatureUtil.sign(params)
        apiManager.mainApi.generateGauthKey(apiManager.toRequestBody(params))
            .subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b())
            .subscribe(GoogleKeyCallback(this))
    }

    /**
     * Returns a colour resource id, not a colour value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }
}
