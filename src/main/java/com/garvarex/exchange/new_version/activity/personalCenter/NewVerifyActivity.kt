/*
 * Shows one verification screen whose content depends on an integer verify type passed in the
 * launching Intent. Type 0 uses the safety_text_googleAuth title with the phone row and the
 * toggle, type 1 the phone-auth title, and type 2 the mail-auth title with the phone row hidden.
 * onCreate reads the type, shows a loading indicator and subscribes SafetyInfoCallback to a
 * user-info request. It then sets up the views for that type and attaches the title and toggle
 * listeners. dismissLoading closes the indicator, and setViewBackgroundState maps a boolean onto
 * one of two toggle drawables.
 */
package com.garvarex.exchange.new_version.activity.personalCenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.ui.new_ui.AccountItemView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import app.account.security.SafetyInfoCallback
import app.account.security.TitleLayoutListener
import app.account.security.VerifyToggleListener
import app.api.ApiManager

class NewVerifyActivity : NewBaseActivity() {

    /**
     * Set from the VERIFY_TYPE extra. Only 0, 1 and 2 change the views; any other value leaves the
     * layout as inflated.
     */
    @JvmField var verifyType = 0
    @JvmField var tag = NewVerifyActivity::class.java.simpleName
    var dialog: TDialog? = null
    /**
     * Null until something assigns it; the toggle setup in onCreate reads whatever value it holds
     * at that moment.
     */
    @JvmField var userInfo: UserInfoData? = null

    companion object {
        @JvmStatic
        fun launch(context: Context, verifyType: Int) {
            val intent = Intent()
            intent.setClass(context, NewVerifyActivity::class.java)
            intent.putExtra("VERIFY_TYPE", verifyType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_verify_activity)
        // getIntExtra returns 0 when the extra is missing, so a start that bypasses launch shows
        // the type-0 layout.
        if (intent != null) {
            verifyType = this.intent.getIntExtra("VERIFY_TYPE", 0)
        }
        // Opened before the request is made; dismissLoading is the matching close.
        showLoading()
        // Lazily create the shared ApiManager instance
        if (ApiManager.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val apiManager = ApiManager.instance!!
        // SafetyInfoCallback is bound to this activity and receives the result or error of the
        // user-info request.
        apiManager.getUserInfo().subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(SafetyInfoCallback(this))
        when (verifyType) {
            0 -> {
                findViewById<RelativeLayout>(R.id.rl_phone_layout)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.line_phone)?.visibility = View.VISIBLE
                findViewById<PersonalCenterView>(R.id.title_layout)?.setContentTitle(getString(R.string.safety_text_googleAuth))
                findViewById<TextView>(R.id.tv_title_name)?.setText(getString(R.string.goole_verify))
                findViewById<AccountItemView>(R.id.aiv_account)?.visibility = View.GONE
                // Only a non-null userInfo with googleStatus 0 gives false. A null userInfo, or
                // any other status such as 1, leaves the switch checked.
                findViewById<Switch>(R.id.switch_gesture_pwd)?.isChecked =
                    !(userInfo != null && userInfo?.googleStatus == 0)
                findViewById<Switch>(R.id.switch_gesture_pwd)?.let {
                    // The same expression picks the switch background through
                    // setViewBackgroundState.
                    setViewBackgroundState(
                        it,
                        !(userInfo != null && userInfo?.googleStatus == 0)
                    )
                }
            }
            1 -> {
                findViewById<RelativeLayout>(R.id.rl_phone_layout)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.line_phone)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_title_name)?.setText(getString(R.string.safety_text_phoneAuth))
                findViewById<PersonalCenterView>(R.id.title_layout)?.setContentTitle(getString(R.string.safety_text_phoneAuth))
                // Types 1 and 2 keep the account row and give it the verify status text; type 0
                // hides that row.
                findViewById<AccountItemView>(R.id.aiv_account)?.setStatusText(
                    getString(
                        R.string.verify
                    )
                )
            }
            2 -> {
                findViewById<RelativeLayout>(R.id.rl_phone_layout)?.setVisibility(View.GONE)
                findViewById<View>(R.id.line_phone)?.visibility = View.GONE
                findViewById<PersonalCenterView>(R.id.title_layout)?.setContentTitle(getString(R.string.safety_text_mailAuth))
                findViewById<TextView>(R.id.tv_title_name)?.setText(getString(R.string.safety_text_mailAuth))
                findViewById<AccountItemView>(R.id.aiv_account)?.setStatusText(
                    getString(
                        R.string.verify
                    )
                )
            }
        }

        swipeListener = TitleLayoutListener(this@NewVerifyActivity)
        // The listener is attached after isChecked was set above, so that initial state is not
        // passed to VerifyToggleListener.
        findViewById<Switch>(R.id.switch_gesture_pwd)?.setOnCheckedChangeListener(
            VerifyToggleListener(
                this
            )
        )
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    /** Closes the loading dialog opened while the user info loads. */
    fun dismissLoading() = dismissProgressDialog()

    /**
     * Passing true selects toggle_button_not_checked and false selects toggle_button_checked. The
     * caller in onCreate passes the same value it just gave isChecked.
     */
    fun setViewBackgroundState(view: View, select: Boolean) {
        if (select) {
            view.setBackgroundResource(R.drawable.toggle_button_not_checked)
        } else {
            view.setBackgroundResource(R.drawable.toggle_button_checked)
        }
    }
}
