/*
 * Turns the result of a pre-trade check on the OTC person-info page into the next screen. Success
 * opens the trade activity with the parsed amount, and so does error 100106 when the user has
 * Google or mobile verification enabled. Other codes each pick a dialog or snackbar whose confirm
 * action leads to the page that resolves the problem. The user info is read through the shared
 * Ref, so its element must already hold a UserInfoData when codes 100106 or 2055 arrive.
 */
package app.otc.trading

import androidx.fragment.app.FragmentActivity
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import app.network.gson.BaseObserver
import app.verify.dialog.AlertActionClickListener
import app.verify.dialog.ExchangeDialogs
import app.verify.dialog.ToggleStatusBinder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity
import com.garvarex.exchange.new_version.activity.otcTrading.NewOTCOrdersActivity
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionPersonInfoActivity
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity
import com.garvarex.exchange.otc.activity.PaymentMethodActivity
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import com.timmy.tdialog.base.TController
import kotlin.jvm.internal.Ref

class ActionResultCallback(val activity: NewVersionPersonInfoActivity,
                           val tradeType: String,
                           val amount: String,
                           val userInfoRef: Ref.ObjectRef<Any>,
                           val enableFlag: Boolean,
                           val coinName: String
) : BaseObserver<Any>() {


    override fun handleErrorCode(code: Int, message: String?) {

        // The base handling runs first for every code, including -1, which then adds nothing
        // further.
        super.handleErrorCode(code, message)

        if (code == 100106) {
            val userInfoData = userInfoRef.element as UserInfoData
            // With Google or mobile verification enabled the trade page opens directly
            if (userInfoData.googleStatus == 1 || userInfoData.isOpenMobileCheck == 1) {

                // A tradeType of "buy" opens NewVersionOTCSellActivity and anything else opens
                // NewVersionOTCBuyActivity. An empty amount becomes 0, while a non-integer such as
                // "1.5" makes toInt throw NumberFormatException.
                if (tradeType == "buy") {
                    NewVersionOTCSellActivity.launch(activity, if (amount.isNotEmpty()) amount.toInt() else 0)
                } else {
                    NewVersionOTCBuyActivity.launch(activity, if (amount.isNotEmpty()) amount.toInt() else 0)
                }

                return
            }

            // Inside this branch code is always 100106, so the confirm action below never matches
            // 2074 or 2055 and always opens SafetySettingActivity.
            ExchangeDialogs.defaultBuilder.showDefaultDialog(
                activity,
                object : ExchangeDialogs.OnConfirmListener {
                    override fun onConfirm() {
                        when (code) {
                            2074 -> {
                                PersonalInfoActivity.start(activity)
                            }
                            2055 -> {
                                if ((userInfoRef.element as UserInfoData).authLevel == 3) {
                                    RealNameCertificationActivity.launch(activity)
                                } else {
                                    SnackbarHelper.showSnackbar(
                                            activity.window?.decorView,
                                            activity.getString(R.string.id_verify_tips),
                                            false
                                    )
                                }
                            }
                            else -> {
                                SafetySettingActivity.start(activity)
                            }
                        }
                    }
                }
            )

            return
        }

        when (code) {
            // For 2074 confirm opens PersonalInfoActivity. For 2055 it opens real-name
            // certification only at authLevel 3 and otherwise shows the id_verify_tips snackbar,
            // so the else arm inside this listener is never reached.
            2074,
            2055 -> {
                ExchangeDialogs.defaultBuilder.showDefaultDialog(
                    activity,
                    object : ExchangeDialogs.OnConfirmListener {
                        override fun onConfirm() {
                            when (code) {
                                2074 -> {
                                    PersonalInfoActivity.start(activity)
                                }
                                2055 -> {
                                    if ((userInfoRef.element as UserInfoData).authLevel == 3) {
                                        RealNameCertificationActivity.launch(activity)
                                    } else {
                                        SnackbarHelper.showSnackbar(
                                                activity.window?.decorView,
                                                activity.getString(R.string.id_verify_tips),
                                                false
                                        )
                                    }
                                }
                                else -> {
                                    SafetySettingActivity.start(activity)
                                }
                            }
                        }
                    }
                )
            }
            // Both codes clear the LoginManager session before the dialog is built; confirm then
            // goes to SafetySettingActivity for 2001 and to PaymentMethodActivity for 2056.
            2001,
            2056 -> {
                val context: FragmentActivity = activity
                val listener = object : ExchangeDialogs.OnConfirmListener {
                    override fun onConfirm() {
                        if (code == 2001) {
                            SafetySettingActivity.start(activity)
                        } else {
                            PaymentMethodActivity.start(activity)
                        }
                    }
                }
                LoginManager.getInstance().clearSession()
                val fragmentManager = context.supportFragmentManager
                // The params name the dialog_default_confirm layout, route btn_cancel and
                // btn_confirm through AlertActionClickListener wrapping the listener above, and
                // bind the view with ToggleStatusBinder carrying enableFlag.
                val params = TController.b<Any>()
                params.a = fragmentManager
                params.b = R.layout.dialog_default_confirm
                params.c = (BaseDialogFragment.l(context) * 0.8f).toInt()
                params.f = 17
                params.e = 0.8f
                params.i = true
                params.k = ToggleStatusBinder(this.enableFlag)
                params.h = intArrayOf(R.id.btn_cancel, R.id.btn_confirm)
                params.j = AlertActionClickListener(listener)
                val dialog = TDialog()
                params.a(dialog.d)
                dialog.m()
            }

            // The server message becomes the dialog text, and an absent message becomes an empty
            // string; confirm opens the OTC orders list only when
            // LoginManager.checkLogin(activity, true) returns true.
            2069 -> {
                ExchangeDialogs.defaultBuilder.showTwoButtonDialog(
                    activity,
                    message ?: "",
                    object : ExchangeDialogs.OnConfirmListener {
                        override fun onConfirm() {
                            if (LoginManager.checkLogin(activity, true)) {
                                NewOTCOrdersActivity.launch(activity)
                            }
                        }
                    },
                    "",
                    activity.getString(R.string.alert_action_toDealWith)
                )
            }
            // IKnowListener does nothing, so this dialog only shows the message with an
            // acknowledge button.
            2079 -> {
                ExchangeDialogs.defaultBuilder.showTwoButtonDialog(
                    activity,
                    message ?: "",
                    IKnowListener(),
                    "",
                    activity.getString(R.string.alert_common_iknow)
                )
            }
            // Confirm opens the transfer screen in the "transfer_bibi" mode for coinName.
            2078 -> {
                ExchangeDialogs.defaultBuilder.showTwoButtonDialog(
                    activity,
                    message ?: "",
                    object : ExchangeDialogs.OnConfirmListener {
                        override fun onConfirm() {
                            NewVersionTransferActivity.launch(
                                activity,
                                "transfer_bibi",
                                coinName
                            )
                        }
                    },
                    "",
                    activity.getString(R.string.alert_common_iknow)
                )
            }
            -1 -> return
            else -> {
                // Codes without a dedicated case just show the server message in a snackbar, and
                // that message may be null.
                SnackbarHelper.showSnackbar(
                        activity.window?.decorView,
                        message,
                        false
                )
            }
        }
    }

    /**
     * Success skips all dialogs and opens the same trade activity as the verified 100106 path,
     * with the same amount parsing rules.
     */
    override fun onSuccess(t: Any?) {
        if (tradeType == "buy") {
            NewVersionOTCSellActivity.launch(activity, if (amount.isNotEmpty()) amount.toInt() else 0)
        } else {
            NewVersionOTCBuyActivity.launch(activity, if (amount.isNotEmpty()) amount.toInt() else 0)
        }
    }

    /**
     * Used where a dialog needs a listener but the confirm button should trigger nothing.
     */
    class IKnowListener : ExchangeDialogs.OnConfirmListener {
        override fun onConfirm() {
        }
    }
}
