/*
 * Handles the result of a request made for the OTC trading detail fragment. On success it opens
 * the buy or sell screen; on failure it turns the error code into a dialog, a snackbar or nothing.
 * The constructor fixes the fragment, side, amount and user info, so each instance serves one
 * request. handleErrorCode branches first on side and then on code, and each dialog's confirm
 * listener closes over that code to pick the screen it opens. Every path uses fragment.context!!,
 * so the fragment must still be attached when the callback fires.
 */
package app.trade.listener

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import app.network.gson.BaseObserver
import app.verify.dialog.AlertActionClickListener
import app.verify.dialog.AuthLevelViewBinder
import app.verify.dialog.ConfirmDismissClickListener
import app.verify.dialog.ExchangeDialogs
import app.verify.dialog.ToggleStatusBinder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity
import com.garvarex.exchange.new_version.activity.otcTrading.NewOTCOrdersActivity
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity
import com.garvarex.exchange.new_version.fragment.FragmentNewOtcTradingDetail
import com.garvarex.exchange.otc.activity.PaymentMethodActivity
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import com.timmy.tdialog.base.TController
import kotlin.jvm.internal.Ref

/**
 * Only the exact string "buy" takes the buy flow; any other side value, including a typo, takes
 * the sell flow. amount is only parsed on success.
 */
class OtcTradingCallback(
    private val fragment: FragmentNewOtcTradingDetail,
    private val side: String,
    private val amount: String,
    private val userInfo: UserInfoData
) : BaseObserver<Any?>() {
    /**
     * The response body t is ignored, and success only decides which screen opens. amount must be
     * empty or an integer string: an empty amount gives 0 and "25" gives 25, while "2.5" makes
     * toInt throw NumberFormatException.
     */
    override fun onSuccess(t: Any?) {
        if (side == "buy") {
            NewVersionOTCBuyActivity.start(
                fragment.context!!, if (amount.isNotEmpty()) amount.toInt() else 0
            )
        } else {
            NewVersionOTCSellActivity.start(
                fragment.context!!, if (amount.isNotEmpty()) amount.toInt() else 0
            )
        }
    }

    /**
     * super runs first, so its handling applies to every code, and the branches below only add UI.
     * Code -1 matches no branch, so it gets nothing beyond super. Codes 2069 and the snackbar
     * fallback act the same on both sides, but the other codes are side-specific: for example,
     * 2078 on the buy side only shows its message in a snackbar.
     */
    override fun handleErrorCode(code: Int, message: String?) {
        super.handleErrorCode(code, message)
        if (side == "buy") {
            if (code == 2074 || code == 2055) {
                val context = fragment.context!!
                // The listener closes over code. On confirm, 2074 opens personal info. For 2055 it
                // opens real-name certification only when the constructor's userInfo has authLevel
                // 3, and otherwise shows a snackbar with a fixed note.
                val listener = object : ExchangeDialogs.OnConfirmListener {
                    override fun onConfirm() {
                        if (code == 2074) {
                            PersonalInfoActivity.start(fragment.context!!)
                        } else if (code == 2055) {

                            if (userInfo.authLevel == 3) {
                                RealNameCertificationActivity.launch(fragment.context!!)
                            } else {
                                SnackbarHelper.showSnackbar(
                                    fragment.activity?.window?.decorView,
                                    fragment.getString(R.string.certify_real_note_four),
                                    false
                                )
                            }

                        } else {
                            SafetySettingActivity.start(fragment.context!!)
                        }
                    }
                }
                // The binder gets user info read fresh from LoginManager and wrapped in a Ref. The
                // confirm decision above uses the constructor's userInfo instead, so the two come
                // from different sources.
                val userInfoRef = Ref.ObjectRef<UserInfoData>()
                userInfoRef.element = LoginManager.getInstance().getUserInfo()
                // The cast requires the fragment's host to be an AppCompatActivity; any other host
                // throws ClassCastException.
                val supportFragmentManager: FragmentManager = (context as AppCompatActivity).supportFragmentManager
                // The width is 0.8 times the value of BaseDialogFragment.l(context), truncated to
                // Int. For example, 1080 gives 864, while 1 gives 0, and then the width assignment
                // below is skipped.
                val width = (BaseDialogFragment.l(context) * 0.8f).toInt()
                val bindViewListener = AuthLevelViewBinder(context, userInfoRef)
                val ids = intArrayOf(R.id.tv_confirm, R.id.tv_cancel)
                val viewClickListener = ConfirmDismissClickListener(listener)
                // Configure the dialog's controller directly before showing it
                val dialog = TDialog()
                val controller = dialog.d
                controller.fragmentManager = supportFragmentManager
                controller.layoutRes = R.layout.dialog_to_setting
                if (width > 0) {
                    controller.width = width
                }
                controller.dimAmount = 0.8f
                controller.gravity = 17
                controller.tag = "TDialog"
                controller.ids = ids
                controller.isCancelableOutside = true
                controller.onViewClickListener = viewClickListener
                controller.onBindViewListener = bindViewListener
                controller.onDismissListener = null
                controller.dialogAnimationRes = 0
                controller.onKeyListener = null
                // With layoutRes just set, this guard throws only if that resource id is not
                // positive and no dialog view was supplied.
                if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                    throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
                }
                // This is the fallback when the scaled width was not positive and so was not
                // assigned, and height is not positive either. The dialog then gets width 600.
                if (controller.width <= 0 && controller.height <= 0) {
                    controller.width = 600
                }
                dialog.m()
            } else if (code == 2079) {
                // This alert only acknowledges: its confirm listener is NoOpAction, so the button
                // triggers no navigation. A null message is passed as an empty string.
                ExchangeDialogs.showAlertDialog(
                    fragment.context!!, message
                        ?: "",
                    NoOpAction(),
                    "",
                    fragment.getString(R.string.alert_common_iknow)
                )
            } else if (code == 2069) {
                // Confirm re-checks login with LoginManager.checkLogin before opening the orders
                // list. If that returns false, nothing is opened here.
                ExchangeDialogs.showToContinueDialog(
                    fragment.context!!, message ?: "", object : ExchangeDialogs.OnConfirmListener {
                        override fun onConfirm() {
                            if (LoginManager.checkLogin(fragment.context, true)) {
                                NewOTCOrdersActivity.start(fragment.context!!)
                            }
                        }
                    }, "", fragment.getString(R.string.alert_action_toDealWith)
                )
            } else if (code != -1) {
                // Any other code except -1, such as 2001 on the buy side, shows the server message
                // in a snackbar on the activity's decor view. A missing activity or window passes
                // null as the view.
                SnackbarHelper.showSnackbar(
                    fragment.activity?.window?.decorView, message, false
                )
            }
        } else {
            // On the sell side, 2001 and 2056 share one dialog. Its confirm opens the security
            // settings for 2001 and the payment method screen for 2056.
            if (code == 2001 || code == 2056) {
                val context = fragment.context!!
                val listener = object : ExchangeDialogs.OnConfirmListener {
                    override fun onConfirm() {
                        if (code == 2001) {
                            SafetySettingActivity.start(fragment.context!!)
                        } else {
                            PaymentMethodActivity.start(fragment.context!!)
                        }
                    }
                }
                // This is true when the fragment's userAuthStatus is non-empty, and the flag is
                // handed only to ToggleStatusBinder for this dialog.
                val hasBoundEmail = fragment.userAuthStatus.size != 0
                LoginManager.getInstance().getUserInfo()
                val supportFragmentManager: FragmentManager = (context as AppCompatActivity).supportFragmentManager
                // The values mirror the buy-side dialog: the same layout, a width of 0.8 times
                // BaseDialogFragment.l(context), the same ids and the same 17 and 0.8 numbers.
                // They are set on a TController.b instance and applied through params.a(dialog.d),
                // and there is no 600 width fallback here.
                val params = TController.b<Nothing>()
                params.a = supportFragmentManager
                params.b = R.layout.dialog_to_setting
                params.c = (BaseDialogFragment.l(context) * 0.8f).toInt()
                params.f = 17
                params.e = 0.8f
                params.i = true
                params.k = ToggleStatusBinder(hasBoundEmail)
                params.h = intArrayOf(R.id.tv_confirm, R.id.tv_cancel)
                params.j = AlertActionClickListener(listener)
                val dialog = TDialog()
                params.a(dialog.d)
                dialog.m()
            } else if (code == 2078) {
                // On confirm the transfer screen opens with the "transfer_bibi" argument and the
                // fragment's tradePair as read when the button is pressed.
                ExchangeDialogs.showCancelSubmitDialog(
                    fragment.context!!, message ?: "", object : ExchangeDialogs.OnConfirmListener {
                        override fun onConfirm() {
                            NewVersionTransferActivity.start(
                                fragment.context!!, "transfer_bibi", fragment.tradePair
                            )
                        }
                    }, "", fragment.getString(R.string.alert_action_toTransfer), fragment.getString(R.string.cancel)
                )
            } else if (code == 2069) {
                // This matches the buy-side 2069 branch: login is checked before the orders list
                // opens.
                ExchangeDialogs.showToContinueDialog(
                    fragment.context!!, message ?: "", object : ExchangeDialogs.OnConfirmListener {
                        override fun onConfirm() {
                            if (LoginManager.checkLogin(fragment.context, true)) {
                                NewOTCOrdersActivity.start(fragment.context!!)
                            }
                        }
                    }, "", fragment.getString(R.string.alert_action_toDealWith)
                )
            } else if (code != -1) {
                // This is the same fallback as on the buy side; for example, 2055 on the sell side
                // ends up here.
                SnackbarHelper.showSnackbar(
                    fragment.activity?.window?.decorView, message, false
                )
            }
        }
    }

    /**
     * A confirm listener that does nothing, for dialogs whose confirm needs no follow-up action.
     */
    class NoOpAction : ExchangeDialogs.OnConfirmListener {
        override fun onConfirm() {}
    }


}
