/*
 * Handles changes to the fingerprint-password switch on the security settings screen. Before
 * anything else, two checks run whichever way the switch moved: hardware present but no
 * fingerprints enrolled, or an empty login token. Either one forces the switch off, updates its
 * state and shows a snackbar. Only presses by the user go further. Checking the switch builds and
 * shows a bottom password dialog, whose binder and click listener share one
 * FingerprintVerifyCallback. Unchecking sets LoginManager's loginType to 0.
 */
package app.ui.callbacks

import android.text.TextUtils
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.Switch
import app.verify.dialog.ActionRetryClickListener
import app.verify.dialog.PasswordDialogBinder
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import kotlin.jvm.internal.Ref

class SafetyFingerprintSwitchListener(
    val activity: SafetySettingActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Without fingerprint hardware the enrolment check is skipped and flow goes on to the
        // token check.
        if (activity.fingerprintManager.isHardwareDetected) {
            if (!activity.fingerprintManager.hasEnrolledFingerprints()) {
                // Both the Switch itself and the activity's recorded state are set to false.
                activity.findViewById<Switch>(R.id.switch_fingerprint_pwd).isChecked = false
                activity.updateSwitchState(activity.findViewById(R.id.switch_fingerprint_pwd), false)
                SnackbarHelper.instance.showSnackbar(
                    activity.window?.decorView,
                    activity.getString(R.string.str_open_fingerprint),
                    false
                )
                return
            }
        }

        // An empty token also forces the switch off and shows a message.
        if (TextUtils.isEmpty(LoginManager.getInstance().token)) {
            activity.findViewById<Switch>(R.id.switch_fingerprint_pwd).isChecked = false
            activity.updateSwitchState(activity.findViewById(R.id.switch_fingerprint_pwd), false)
            SnackbarHelper.instance.showSnackbar(
                activity.window?.decorView,
                activity.getString(R.string.str_exist_sms),
                false
            )
            return
        }

        // Only react to the user pressing the switch, not to changes made in code
        if (!buttonView!!.isPressed()) {
            return
        }

        if (isChecked) {
            val title = activity.getString(R.string.login_action_fogetpwdSafety)
            val verifyCallback = FingerprintVerifyCallback(activity)
            val content = activity.getString(R.string.login_pass)
            // A mutable holder, starting as "", passed to PasswordDialogBinder and shared with it.
            val input = Ref.ObjectRef<Any?>()
            input.element = ""
            val fragmentManager = activity.supportFragmentManager
            // Multiplying by 1.0 leaves the value unchanged; it is only truncated to Int. A
            // non-positive result leaves the width unset below.
            val width = (BaseDialogFragment.l(activity) * 1.0f).toInt()
            val bindListener = PasswordDialogBinder(title, content, activity, input, verifyCallback)
            // The cancel and confirm views whose clicks go to clickListener.
            val clickIds = intArrayOf(R.id.tv_security_cancel, R.id.tv_confirm)
            val clickListener = ActionRetryClickListener(verifyCallback)
            val dialog = TDialog()
            val controller = dialog.d
            controller.fragmentManager = fragmentManager
            controller.layoutRes = R.layout.dialog_security_verify
            if (width > 0) {
                controller.width = width
            }
            controller.dimAmount = 0.8f
            controller.gravity = Gravity.BOTTOM
            controller.tag = "TDialog"
            controller.ids = clickIds
            controller.isCancelableOutside = true
            controller.onViewClickListener = clickListener
            controller.onBindViewListener = bindListener
            controller.onDismissListener = null
            controller.dialogAnimationRes = R.style.DialogBottomSlideAnimation
            controller.onKeyListener = null
            // The dialog needs either a layout resource or a view
            if (controller.layoutRes <= 0 && controller.dialogView == null) {
                throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
            }
            // Falls back to a width of 600 only when neither the width nor the height was set to a
            // positive value.
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600
            }
            dialog.m()
            // Keeps a reference to the shown dialog on the activity.
            activity.dialog = dialog

        } else {
            // Unchecking shows no dialog and only resets loginType.
            LoginManager.getInstance().loginType = 0
        }
    }
}
