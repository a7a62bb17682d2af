/*
 * Sets up the set-password screen by reusing the registration-style layout with the info text,
 * invite code, checkbox and terms views hidden. It reads an index token from the launch intent and
 * wires each input and the confirm button to listener classes that receive this activity and use
 * its public fields. A background interval delivers ticks to SetPasswordSubscriber on the main
 * thread.
 */
package com.garvarex.exchange.new_version.activity.login

import android.os.Bundle
import android.view.View
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.auth.ui.SetPasswordCloseListener
import app.auth.ui.SetPasswordFirstListener
import app.auth.ui.SetPasswordSecondListener
import app.auth.ui.SetPasswordSubmitListener
import app.auth.ui.SetPasswordSubscriber
import app.auth.ui.InviteCodeToggleListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import kotlinx.android.synthetic.main.activity_set_pwd.*
import java.util.concurrent.TimeUnit

class SetPasswordActivity : NewBaseActivity() {
    @JvmField var disposable: p2.a.a.c.b? = null
    @JvmField var account :String = ""
    @JvmField var accountNum :String = ""
    /**
     * Holds the INDEXTOKENKEY extra, or an empty string when that extra is absent.
     */
    @JvmField var indexToken :String = ""
    /** The new password and its repetition as typed. */
    @JvmField var password: String = ""
    @JvmField var confirmPassword: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_pwd)
        // Skipped entirely when there is no intent.
        intent?.let {intent->
            intent.getStringExtra(ACCOUNTNUMKEY)
            indexToken = intent.getStringExtra(INDEXTOKENKEY) ?: ""
            intent.getStringExtra(INDEXNUMBER)
        }

        cet_pwd_view?.setFocusable(true)
        cet_pwd_view?.setFocusableInTouchMode(true)
        cet_pwd_again_view?.setFocusable(true)
        cet_pwd_again_view?.setFocusableInTouchMode(true)
        // The confirm button starts disabled, so only the password listeners can enable it.
        cubtn_view?.setButtonEnabled(false)
        // The title and button text are replaced so the shared layout reads as a set-password
        // form.
        tv_title?.setText(getString(R.string.Auth_SetPassword))
        tv_info?.setVisibility(View.GONE)
        cet_pwd_invite_code_view?.setVisibility(View.GONE)
        cb_invite_code?.setVisibility(View.GONE)
        tv_terms_service?.setVisibility(View.GONE)
        cubtn_view?.setContent(getString(R.string.confirm))
        iv_cancel?.setOnClickListener(SetPasswordCloseListener(this))
        cet_pwd_view?.setOnTextListener(SetPasswordFirstListener(this))
        cet_pwd_again_view?.setOnTextListener(SetPasswordSecondListener(this))
        cb_invite_code.setOnCheckedChangeListener(InviteCodeToggleListener(this))
        cubtn_view?.setListener(SetPasswordSubmitListener(this))

        //每5分钟执行一次
        Observable.interval(5, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread()).subscribe(SetPasswordSubscriber(this))

    }

    companion object {
        /**
         * Intent extra keys that callers must use when starting this screen.
         */
        const val ACCOUNTNUMKEY = "account_num"
        const val INDEXTOKENKEY = "index_token"
        const val INDEXNUMBER = "index_number_code"
    }

}
