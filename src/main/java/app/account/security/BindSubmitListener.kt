/*
 * Turns the submit button of the bind/change account screen into a security-verification dialog
 * for the entered email or phone number. onSubmit first derives a numeric dialog mode from the
 * activity's validationType and verifyType. It then checks the account's format, and on success
 * builds a bottom-sheet TDialog with one of four binders chosen by account type and flow. Each
 * binder gets the mode, the current user info and empty mutable string holders. When the user
 * finishes, the dialog stored in activity.dialog is dismissed and the codes are passed back to
 * startBinding or submitCode on the activity.
 */
package app.account.security

import android.view.Gravity
import app.leverage.SnackbarHelper
import app.util2.AppUtils
import app.verify.dialog.DismissOnDismissClick
import app.verify.dialog.DismissOnDoneClick
import app.verify.dialog.DismissOnIgnoreClick
import app.verify.dialog.DismissOnNotNowClick
import app.verify.dialog.ExchangeDialogs
import app.verify.dialog.MobileVerifyBinder
import app.verify.dialog.PhoneEmailVerifyBinder
import app.verify.dialog.UserInfoVerifyBinder
import app.verify.dialog.VerifyModeBinder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import com.timmy.tdialog.base.TController
import e.g.a.a.i
import e.l.a.l
import kotlin.jvm.internal.Ref

/**
 * Holds no state of its own; every value it reads or writes lives on the activity.
 */
class BindSubmitListener(val activity: BindMobileOrEmailActivity) : CommonlyUsedButton.ButtonClickListener {

    /**
     * Every path either shows a snackbar and returns, builds one dialog and stores it in
     * activity.dialog, or does nothing when verifyType is neither 0 nor 1.
     */
    override fun onSubmit() {
        // dialog mode for the current flow (bind or change) and account type
        var validationMode = 0
        // Mapping: bind+phone gives 2, bind+email 4, change+phone 3, change+email 15. Any other
        // pair leaves 0. For example, validationType "X" with verifyType 1 keeps mode 0 and still
        // reaches the non-bind email dialog below, because that branch is the else of a check for
        // "VALIDATION_BIND".
        when (activity.validationType) {
            "VALIDATION_BIND" -> when (activity.verifyType) {
                0 -> validationMode = 2
                1 -> validationMode = 4
            }
            "VALIDATION_CHANGE" -> when (activity.verifyType) {
                0 -> validationMode = 3
                1 -> validationMode = 15
            }
        }
        // 1 is the email path and 0 the phone path; any other verifyType skips all validation and
        // shows nothing.
        when (activity.verifyType) {
            1 -> {
                val pattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
                // The account is rejected when i.a returns false for this pattern or when it has
                // fewer than 6 characters, so a 5-character string fails even if i.a accepts it.
                val patternCheak = i.a(pattern, activity.account)
                if (!patternCheak || activity.account.length < 6) {
                    SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.email_format_invalid), false)
                    return
                }
                if (activity.validationType == "VALIDATION_BIND") {
                    // The dialog is read from activity.dialog when the input arrives rather than
                    // captured here, so it relies on the assignment made after the dialog is
                    // built.
                    val inputListener = object : ExchangeDialogs.OnInputListener {
                        override fun onInput(value1: String?, value2: String?, value3: String?) {
                            if (activity.dialog != null) {
                                activity.dialog!!.dismiss()
                            }
                            activity.startBinding(value1, value2, value3)
                        }
                    }
                    // Each holder starts as an empty string and is a mutable box, so the binder
                    // can keep and replace its value while the dialog is open.
                    val twoFa = Ref.ObjectRef<String>()
                    twoFa.element = ""
                    val mobileExtCode = Ref.ObjectRef<String>()
                    mobileExtCode.element = ""
                    val email = Ref.ObjectRef<String>()
                    email.element = ""
                    val value = Ref.ObjectRef<UserInfoData>()
                    value.element = AppUtils.loadUserInfo("LoginManager.getInstance()")
                    val dialog = activity.supportFragmentManager
                    val screenWidth = BaseDialogFragment.l(activity)
                    // The value from BaseDialogFragment.l is truncated to an Int. It is applied
                    // only when positive; otherwise the fallback check further down may set the
                    // width to 600.
                    val dialogwidth = (1.0f * screenWidth).toInt()
                    val binder = VerifyModeBinder(-1, activity, activity.account, validationMode, value, email, mobileExtCode, twoFa, inputListener)
                    val id = intArrayOf(R.id.iv_close)
                    val clickListener = DismissOnDoneClick.INSTANCE
                    val tDialog = TDialog()
                    val controller: TController = tDialog.d
                    controller.fragmentManager = dialog
                    controller.layoutRes = R.layout.dialog_security_verify
                    if (dialogwidth > 0) {
                        controller.width = dialogwidth
                    }
                    controller.dimAmount = 0.8f
                    controller.gravity = Gravity.BOTTOM
                    controller.tag = "TDialog"
                    controller.ids = id
                    // This is the only one of the four dialogs that can be dismissed by tapping
                    // outside it.
                    controller.isCancelableOutside = true
                    controller.onViewClickListener = clickListener
                    controller.onBindViewListener = binder
                    controller.onDismissListener = null
                    controller.dialogAnimationRes = R.style.DialogBottomSlideAnimation
                    controller.onKeyListener = null
                    // The layout resource is assigned just above, so this only throws if neither a
                    // positive layout resource nor a dialog view is present.
                    if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                        throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
                    }
                    // Example: if the computed width was 0 and no positive width or height was
                    // already on the controller, the width becomes 600.
                    if (controller.width <= 0 && controller.height <= 0) {
                        controller.width = 600
                    }
                    tDialog.m()
                    // Stored after m() so the input listener and any later dismiss act on this
                    // dialog.
                    activity.dialog = tDialog
                } else {
                    // The change-email flow takes four values instead of three and calls
                    // submitCode instead of startBinding.
                    val inputListener = object : ExchangeDialogs.OnQuadStringListener {
                        override fun onSubmit(value1: String?, value2: String?, value3: String?, value4: String?) {
                            if (activity.dialog != null) {
                                activity.dialog!!.dismiss()
                            }
                            // The third and fourth values are passed to submitCode in swapped
                            // order, and a null third value becomes an empty string.
                            activity.submitCode(value1, value2, value4, value3 ?: "")
                        }
                    }
                    val account = activity.account
                    val value = Ref.ObjectRef<UserInfoData>()
                    value.element = AppUtils.loadUserInfo("LoginManager.getInstance()")
                    val address = Ref.ObjectRef<String>()
                    address.element = ""
                    val email = Ref.ObjectRef<String>()
                    email.element = ""
                    val twoFa = Ref.ObjectRef<String>()
                    twoFa.element = ""
                    val manual = Ref.ObjectRef<String>()
                    manual.element = ""


                    val dialog = activity.supportFragmentManager
                    val screenWidth = BaseDialogFragment.l(activity)
                    val dialogwidth = (1.0f * screenWidth).toInt()
                    // Unlike the other binders, this one also receives a literal empty string and
                    // a "manual" holder, alongside the address, email and two-factor holders.
                    val binder = UserInfoVerifyBinder(value, account, activity, validationMode, "", manual, address, email, twoFa, inputListener)
                    val id = intArrayOf(R.id.iv_close)
                    val clickListener = DismissOnIgnoreClick.INSTANCE
                    val tDialog = TDialog()
                    val controller: TController = tDialog.d
                    controller.fragmentManager = dialog
                    controller.layoutRes = R.layout.dialog_security_verify
                    if (dialogwidth > 0) {
                        controller.width = dialogwidth
                    }
                    controller.dimAmount = 0.8f
                    controller.gravity = Gravity.BOTTOM
                    controller.tag = "TDialog"
                    controller.ids = id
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
            }
            // The phone account is rejected when l.s0 returns false or it has fewer than 5
            // characters. The phone path therefore accepts one character less than the email
            // path's minimum of 6.
            0 -> if (!l.s0(activity.account) || activity.account.length < 5) {
                SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.mobile_format_invalid), false)
                return
            } else {
                if (activity.validationType == "VALIDATION_BIND") {
                    val inputListener = object : ExchangeDialogs.OnInputListener {
                        override fun onInput(value1: String?, value2: String?, value3: String?) {
                            if (activity.dialog != null) {
                                activity.dialog!!.dismiss()
                            }
                            activity.startBinding(value1, value2, value3)
                        }
                    }
                    val account = activity.account
                    val countryCode = activity.countryCode
                    val info = Ref.ObjectRef<UserInfoData>()
                    info.element = AppUtils.loadUserInfo("LoginManager.getInstance()")
                    val twoFa = Ref.ObjectRef<String>()
                    twoFa.element = ""
                    val mobileExtCode = Ref.ObjectRef<String>()
                    mobileExtCode.element = ""
                    val email = Ref.ObjectRef<String>()
                    email.element = ""


                    val dialog = activity.supportFragmentManager
                    val screenWidth = BaseDialogFragment.l(activity)
                    val dialogwidth = (1.0f * screenWidth).toInt()
                    // The parameter order differs from the other binders: the input listener comes
                    // before the two-factor holder. This binder also receives the activity's
                    // country code.
                    val binder = MobileVerifyBinder(info, account, activity, validationMode, countryCode, email, mobileExtCode, inputListener, twoFa)
                    val id = intArrayOf(R.id.iv_close)
                    val clickListener = DismissOnDismissClick.INSTANCE
                    val tDialog = TDialog()
                    val controller: TController = tDialog.d
                    controller.fragmentManager = dialog
                    controller.layoutRes = R.layout.dialog_security_verify
                    if (dialogwidth > 0) {
                        controller.width = dialogwidth
                    }
                    controller.dimAmount = 0.8f
                    controller.gravity = Gravity.BOTTOM
                    controller.tag = "TDialog"
                    controller.ids = id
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
                } else {
                    // Like the bind branch, this forwards the three values to startBinding; only
                    // the binder and the close-click listener differ.
                    val inputListener = object : ExchangeDialogs.OnInputListener {
                        override fun onInput(value1: String?, value2: String?, value3: String?) {
                            if (activity.dialog != null) {
                                activity.dialog!!.dismiss()
                            }
                            activity.startBinding(value1, value2, value3)
                        }
                    }
                    val account = activity.account
                    val countryCode = activity.countryCode
                    val value = Ref.ObjectRef<UserInfoData>()
                    value.element = AppUtils.loadUserInfo("LoginManager.getInstance()")
                    val twoFa = Ref.ObjectRef<String>()
                    twoFa.element = ""
                    val mobileExtCode = Ref.ObjectRef<String>()
                    mobileExtCode.element = ""
                    val email = Ref.ObjectRef<String>()
                    email.element = ""

                    val dialog = activity.supportFragmentManager
                    val screenWidth = BaseDialogFragment.l(activity)
                    val dialogwidth = (1.0f * screenWidth).toInt()
                    // Receives the same arguments as the mobile bind binder, with the two-factor
                    // holder placed before the input listener.
                    val binder = PhoneEmailVerifyBinder(value, account, activity, validationMode, countryCode, email, mobileExtCode, twoFa, inputListener)
                    val id = intArrayOf(R.id.iv_close)
                    val clickListener = DismissOnNotNowClick.INSTANCE
                    val tDialog = TDialog()
                    val controller: TController = tDialog.d
                    controller.fragmentManager = dialog
                    controller.layoutRes = R.layout.dialog_security_verify
                    if (dialogwidth > 0) {
                        controller.width = dialogwidth
                    }
                    controller.dimAmount = 0.8f
                    controller.gravity = Gravity.BOTTOM
                    controller.tag = "TDialog"
                    controller.ids = id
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
                    // Replaces whatever dialog reference the activity held before, so only the
                    // newest dialog is dismissed by the listeners above.
                    activity.dialog = tDialog
                }
            }
        }
    }

}
