/*
 * Builds the login screen and fills the account field from the value stored under LOGIN_ACCOUNT in
 * the login manager's preferences. It then focuses whichever field still needs input. The account
 * watcher, the password listener and the login button action all receive this activity. Close,
 * register and forgot-password taps share one ClickListener, whose type code picks the action.
 * Both the close tap and a back press end in exitWithCleanup(true).
 */
package com.garvarex.exchange.new_version.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.market.coin.LoginManager
import app.auth.ui.LoginAccountWatcher
import app.auth.ui.LoginButtonAction
import app.auth.ui.LoginPasswordListener
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录页面
 */

class LoginActivity : NewBaseActivity() {
  var account: String = ""
  var password: String = ""
  /** Account and password as typed (read by the watchers and the login button). */
  @JvmField var mAccount: String = ""
  @JvmField var mPassword: String = ""
  val TAG5 = LoginActivity::class.java.simpleName
  // The type code selects the action: 0 closes, 1 opens RegisterActivity and 2 opens
  // ForgetPasswordActivity. Any other value does nothing.
  internal class ClickListener(var type: Int, private val mActivity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
      when (type) {
        0 -> close(mActivity)
        1 -> mActivity.startActivity(Intent(mActivity, RegisterActivity::class.java))
        2 -> mActivity.startActivity(Intent(mActivity, ForgetPasswordActivity::class.java))
      }
    }

    companion object {
      /**
       * Goes through closeWithResult with true, so a close tap ends the screen the same way as
       * onBackPressed.
       */
      fun close(mActivity: LoginActivity) {
        closeWithResult(mActivity, true)
      }
    }


  }
  companion object {

    @JvmStatic
    fun launch(context: Context) {
      context.startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * Passes the flag straight to exitWithCleanup. Inside the file it is only called with true.
     */
    internal fun closeWithResult(activity: LoginActivity, b: Boolean) {
      activity.exitWithCleanup(b)
    }
  }

  override fun onBackPressed() {
    exitWithCleanup(true)

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_login)
    mCetAccount?.isFocusable = true
    mCetAccount?.isFocusableInTouchMode = true
    mCubLogin?.setButtonEnabled(false)
    mCetAccount?.addTextChangedListener(LoginAccountWatcher(this))
    val loginManager = LoginManager.getInstance()
    // The elvis operator turns a null result into "", so loginAccount is never null here. It is
    // empty when nothing has been stored.
    val loginAccount = loginManager.sp.getString("LOGIN_ACCOUNT", "") ?: ""
    // The range 0 to loginAccount.length copies the whole stored string into the field.
    mCetAccount.setText(loginAccount.toCharArray(), 0, loginAccount.length)

    // If a stored account such as "abc" was filled in, focus moves to the password field;
    // otherwise the empty account field gets focus.
    if (mCetAccount.getText().toString().length == 0) {
      mCetAccount.requestFocus()
    } else {
      mPsvPwd.requestFocus()
    }
    mPsvPwd?.setListener(LoginPasswordListener(this))
    mIvClose?.setOnClickListener(ClickListener(0, this))

    mTvRegister?.setOnClickListener(ClickListener(1, this))

    mTvForgetPwd?.setOnClickListener(ClickListener(2, this))

    mCubLogin?.setListener(LoginButtonAction(this))
  }
}
