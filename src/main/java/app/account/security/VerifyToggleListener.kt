/*
 * Reacts to the on/off switch for a verification method on the verify settings screen. Turning a
 * method on starts the Google validation screen (verifyType 0) or sends a signed enable-mobile
 * request (verifyType 1). Turning one off opens a code-entry dialog; its input goes to a private
 * request builder. That builder dismisses activity.dialog, builds and signs the parameters, and
 * posts a disable request whose result is handled by a callback holding the activity. A guard runs
 * first and blocks switching mobile verification off while googleStatus is not 1.
 */
package app.account.security

import android.content.Intent
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.Switch
import app.api.ApiManager
import app.api.SignatureUtil
import app.leverage.SnackbarHelper
import app.util2.AppUtils
import app.verify.dialog.DismissOnSkipClick
import app.verify.dialog.EmailPhoneVerifyBinder
import app.verify.dialog.ExchangeDialogs
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity
import com.garvarex.exchange.new_version.activity.personalCenter.NewVerifyActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import com.timmy.tdialog.base.TController
import kotlin.jvm.internal.Ref

/**
 * Keeps no state; the dialog it opens is stored on the activity so the request helpers can dismiss
 * it.
 */
class VerifyToggleListener(val activity: NewVerifyActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The non-null assertion below is only evaluated when verifyType is 1, because &&
        // short-circuits.
        val userInfoData = AppUtils.loadUserInfo("LoginManager.getInstance()")

        // Blocks turning mobile verification off when googleStatus is not 1. This check runs
        // before the isPressed test, so it applies to unpressed changes as well.
        if (activity.verifyType == 1
            && userInfoData!!.googleStatus != 1
            && !isChecked
        ) {
            SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.verify_keep_one_method), false)

            // Sets the switch back to on (isChecked is false here, so !isChecked is true). If this
            // listener is attached to that switch, the re-entry has isChecked true and passes the
            // guard.
            val gesturePwd = activity.findViewById<Switch>(R.id.switch_gesture_pwd)
            gesturePwd?.isChecked = !isChecked
            return
        }

        // Only changes made while the button is pressed go further.
        if (!buttonView!!.isPressed) {
            return
        }

        if (isChecked) {
            when (activity.verifyType) {
                // Turning the method on opens another screen instead of sending a request, and
                // finishes this one.
                0 -> {
                    //如果要进行打开，跳转到设备验证页面
                    activity.startActivity(Intent(activity, GoogleValidationActivity::class.java))
                    activity.finish()
                }
                1 -> {
                    val apiManager = ApiManager.getInstance()!!
                    val stringObjectHashMap = apiManager.buildParams(false)
                    SignatureUtil.sign(stringObjectHashMap)
                    // The parameters are signed after they are built, and the response is handled
                    // by GesturePwdCallback.
                    apiManager.appApi.enableMobileVerify(apiManager.toRequestBody(stringObjectHashMap))
                        .subscribeOn(p2.a.a.h.a.b)
                        .observeOn(p2.a.a.a.a.a.b())
                        .subscribe(GesturePwdCallback(activity))

                    // The switch background is updated right away, without waiting for the
                    // request's result.
                    val gesturePwd = activity.findViewById<Switch>(R.id.switch_gesture_pwd) ?: return
                    activity.setViewBackgroundState(gesturePwd, isChecked)
                }
                else -> {
                }
            }
        } else
        //如果要进行关闭
            when (activity.verifyType) {
                // The first and third entered values go to the disable request; the second is
                // ignored.
                0 -> activity.dialog = ExchangeDialogs.showAccountDialog(
                    activity,
                    26,
                    object : ExchangeDialogs.OnInputListener {
                        override fun onInput(value1: String?, value2: String?, value3: String?) {
                            disableGoogleGestureRequest(activity, value1, value3)
                        }
                    },
                    1
                )

                1 -> {
                    val inputListener = object : ExchangeDialogs.OnInputListener {
                        override fun onInput(value1: String?, value2: String?, value3: String?) {
                            disableSmsRequest(activity, value1, value3)
                        }
                    }
                    val emailUser = Ref.ObjectRef<UserInfoData>()
                    emailUser.element = AppUtils.loadUserInfo("LoginManager.getInstance()")
                    val twoFa = Ref.ObjectRef<String>()
                    twoFa.element = ""
                    val mobileExtCode = Ref.ObjectRef<String>()
                    mobileExtCode.element = ""
                    val email = Ref.ObjectRef<String>()
                    email.element = ""
                    val fragmentManager = activity.supportFragmentManager
                    val dialogWidth = (BaseDialogFragment.l(activity) * 1.0f).toInt()
                    // Fixed mode 14 is passed here, where the bind screen derives its mode from
                    // its flow.
                    val binder = EmailPhoneVerifyBinder(emailUser, activity, 14, email, twoFa, inputListener, mobileExtCode)
                    val ids = intArrayOf(R.id.iv_close)
                    val clickListener = DismissOnSkipClick.INSTANCE
                    val tDialog = TDialog()
                    val controller: TController = tDialog.d
                    controller.fragmentManager = fragmentManager
                    controller.layoutRes = R.layout.dialog_security_verify
                    if (dialogWidth > 0) {
                        controller.width = dialogWidth
                    }
                    controller.dimAmount = 0.8f
                    controller.gravity = Gravity.BOTTOM
                    controller.tag = "TDialog"
                    controller.ids = ids
                    controller.isCancelableOutside = false
                    controller.onViewClickListener = clickListener
                    controller.onBindViewListener = binder
                    controller.onDismissListener = null
                    controller.dialogAnimationRes = R.style.DialogBottomSlideAnimation
                    controller.onKeyListener = null
                    if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                        throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
                    }
                    if (controller.width <= 0 && controller.height <= 0) {
                        controller.width = 600
                    }
                    tDialog.m()
                    activity.dialog = tDialog
                }
                else -> {
                }
            }
    }

    /**
     * Null codes are sent as empty strings. The SMS code fills both "smsValidCode" and
     * "mobile_verification_code".
     */
    private fun disableGoogleGestureRequest(activity: NewVerifyActivity, smsCode: String?, googleCode: String?) {
        if (activity.dialog != null) {
            activity.dialog!!.dismiss()
        }
        val sms = smsCode ?: ""
        val google = googleCode ?: ""
        val apiManager = ApiManager.getInstance()!!
        val bodyParam = AppUtils.buildSortedParams(
            sms, "smsValidCode",
            google, "googleCode",
            apiManager, false,
            "mobile_verification_code",
            sms
        )
        // Added after buildSortedParams and before sign, so the signed map already contains this
        // key.
        bodyParam["google_auth_code"] = google
        SignatureUtil.sign(bodyParam)
        apiManager.appApi.disableGauth(apiManager.toRequestBody(bodyParam))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(DisableGoogleVerifyCallback(activity))
    }

    /**
     * Same shape as the Google disable request. The first value fills the SMS keys, and the second
     * fills "googleCode" and "google_auth_code".
     */
    private fun disableSmsRequest(
        activity: NewVerifyActivity,
        manual: String?,
        smsCode: String?
    ) {
        if (activity.dialog != null) {
            activity.dialog!!.dismiss()
        }
        val manualCode = manual ?: ""
        val sms = smsCode ?: ""
        val apiManager = ApiManager.getInstance()!!
        val bodyParam = AppUtils.buildSortedParams(
            manualCode, "smsValidCode",
            sms, "googleCode",
            apiManager, false,
            "mobile_verification_code",
            manualCode
        )
        bodyParam["google_auth_code"] = sms
        SignatureUtil.sign(bodyParam)
        // Targets disableMobileVerify, with the result handled by OpenMobileCheckCallback.
        apiManager.appApi.disableMobileVerify(apiManager.toRequestBody(bodyParam))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(OpenMobileCheckCallback(activity))
    }
}
