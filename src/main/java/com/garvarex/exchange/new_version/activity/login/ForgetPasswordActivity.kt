/*
 * Shows the forgotten-password screen with the account field focused and the send-code button
 * disabled. The text watcher, the close listener and the send-code listener each receive this
 * activity, so they can read and change its state.
 */
package com.garvarex.exchange.new_version.activity.login

import android.os.Bundle
import android.widget.ImageView
import app.auth.ui.ForgetPasswordAccountWatcher
import app.auth.ui.ForgetPasswordCloseListener
import app.auth.ui.ForgetPasswordSendCodeListener
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import kotlinx.android.synthetic.main.activity_forget_password.*

/**
 * 忘记密码
 */
class ForgetPasswordActivity:NewBaseActivity() {
  var account = ""
  /** The account typed (leading zeros of a phone number dropped), sent to recover/identify. */
  @JvmField var unusedInput = ""
  override fun isStatusBarTintEnabled(): Boolean {
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_forget_password)
    // The field must be focusable in touch mode, or requestFocus below has no effect while the
    // device is in touch mode.
    cet_view.isFocusable = true
    cet_view.isFocusableInTouchMode = true
    cet_view.requestFocus()
    // The button starts disabled because the account field is empty when the screen opens.
    cubtn_view?.setButtonEnabled(false)
    cet_view.addTextChangedListener(ForgetPasswordAccountWatcher(this))
    val mIvClose = findViewById<ImageView>(R.id.mIvClose)
    mIvClose?.setOnClickListener(ForgetPasswordCloseListener(this))
    cubtn_view?.setListener(ForgetPasswordSendCodeListener(this))
  }
}
