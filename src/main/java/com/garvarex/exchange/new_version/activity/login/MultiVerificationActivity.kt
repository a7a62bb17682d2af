/*
 * Lets a user recovering access prove identity in whichever ways the caller enables: email code,
 * mobile code, ID document number or Google authenticator code. onCreate reads the token, the
 * addresses and the status flags from intent extras. It shows only the rows with a non-empty
 * address or a nonzero status, and passes the token to the code views. submitVerification later
 * gathers the entered values into signed params, posts them to verifyRecover and hands the
 * response to VerifyToSetPasswordCallback.
 */
package com.garvarex.exchange.new_version.activity.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.api.ApiManager
import app.api.SignatureUtil
import app.auth.ui.MultiVerifyButtonAction
import app.auth.ui.MultiVerifyCloseListener
import app.auth.ui.VerifyToSetPasswordCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import kotlinx.android.synthetic.main.activity_multi_verification.*

class MultiVerificationActivity : NewBaseActivity() {
  @JvmField var account: String = ""
  var email: String = ""
  var mobile: String = ""
  var selectedIdStatus = 0
  var selectedGoogleStatus = 0
  @JvmField var token: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_multi_verification)
    val manager = FingerprintManagerCompat.from(this)
    // A missing string extra becomes "" and a missing int extra becomes 0, and either value hides
    // its row below.
    if (intent != null) {
      token = intent.getStringExtra("token") ?: ""
      account = intent.getStringExtra("key_account") ?: ""
      email = intent.getStringExtra("key_email_address") ?: ""
      mobile = intent.getStringExtra("key_mobile_address") ?: ""
      selectedIdStatus = intent.getIntExtra("key_id_status", 0)
      selectedGoogleStatus = intent.getIntExtra("key_google_auth_status", 0)
    }
    // Unlike the login screens, the next button here is enabled from the start.
    mBtnNext.setButtonEnabled(true)

    if (TextUtils.isEmpty(email)) {
      mLlEmailWay.visibility = View.GONE
    } else {
      mLlEmailWay.visibility = View.VISIBLE
      mTvEmailAddress.text = email
      mCvvEmailCode.otypeForEmail = 3
      // The email code view receives the same recovery token that submitVerification later sends.
      mCvvEmailCode.setupVerify(-1, token = token)

    }

    if (TextUtils.isEmpty(mobile)) {
      mLlMobileWay.visibility = View.GONE
    } else {
      mLlMobileWay.visibility = View.VISIBLE
      mTvMobileAddress.text = mobile
      mCvvMobileCode.otypeForPhone = 24
      mCvvMobileCode.setupVerify(1, token = token)
    }

    // Any nonzero status shows the row; for example, a key_id_status of 2 makes the ID-card row
    // visible.
    if (selectedIdStatus == 0) {
      mLlIDCardWay.visibility = View.GONE
    } else {
      mLlIDCardWay.visibility = View.VISIBLE
    }

    if (selectedGoogleStatus == 0) {
      mLlGoogleAuthWay.visibility = View.GONE
    } else {
      mLlGoogleAuthWay.visibility = View.VISIBLE
    }

    mIvClose?.setOnClickListener(MultiVerifyCloseListener(this))
    mBtnNext.setListener(MultiVerifyButtonAction(this))
  }

  companion object {
    @JvmStatic
    fun submitVerification(activity: MultiVerificationActivity) {
      // The !! throws if ApiManager has no instance at this point.
      val apiManager = ApiManager.instance!!
      val token = activity.token
      val verify = activity.mCvvEmailCode.code
      val verifyPhone = activity.mCvvMobileCode.code
      val idCardNumber = activity.mCvvIdCardNumber.text.toString()
      val googleVerify = activity.mCvvGoogleAuthCode.code
      val params = apiManager.buildParams(false)
      params["token"] = token
      // A null code is left out of params. The identity number is always added, even when it is
      // empty, because toString() on the field text never returns null.
      if (verify != null)
        params["email_verification_code"] = verify
      if (verifyPhone != null)
        params["mobile_verification_code"] = verifyPhone
      params["identity_document_number"] = idCardNumber
      if (googleVerify != null)
        params["google_auth_code"] = googleVerify
      // Signing runs after every field has been put into params, so it sees the complete set.
      SignatureUtil.sign(params)
      // subscribeOn and observeOn pick the schedulers for the request and for the callback. The
      // callback holds the activity so it can act on the result.
      apiManager.api.verifyRecover(apiManager.buildBody(params))
          .subscribeOn(p2.a.a.h.a.b)
          .observeOn(p2.a.a.a.a.a.b())
          .subscribe(VerifyToSetPasswordCallback(activity))
    }
  }
}
