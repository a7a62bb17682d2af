/*
 * Binds a verification dialog whose fields depend on mode. Mode -1 follows the user's settings:
 * Google and phone fields appear as UserInfoData enables them, plus an email field for account.
 * Modes 0, 1 and 2 each show one field, for Google, phone or email. bind passes false to a for all
 * five layers, then true only for those the mode uses. The submit click collects codes into
 * pwdCode, phoneCode and emailCode by the same mode, and every click ends by calling
 * submitCallback.onInput with the phone, email and Google codes in that order.
 */
package app.verify.dialog

import android.content.Context
import android.text.TextUtils
import app.ui.dialog.listener.ViewBinder
import app.verify.dialog.ExchangeDialogs.OnInputListener
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.view.ComVerifyView
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import app.common.CommonUtils
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/**
 *  @desc: 验证码模式 ， -1:按用户设置的组合验证; 0:google验证; 1:短信验证; 2:邮件验证
 */

class VerifyModeBinder(
    @JvmField val mode: Int,
    @JvmField val context: Context,
    @JvmField val account: String,
    @JvmField val verifyType: Int,
    @JvmField val userInfo: Ref.ObjectRef<out Any>,
    @JvmField val pwdCode: Ref.ObjectRef<String>,
    @JvmField val phoneCode: Ref.ObjectRef<String>,
    @JvmField val emailCode: Ref.ObjectRef<String>,
    @JvmField val submitCallback: OnInputListener
) : ViewBinder {

    /**
     * userInfo is cast to UserInfoData only in the mode -1 branch, so modes 0, 1 and 2 run even if
     * the ref holds some other type.
     */
    override fun bind(viewHolder: BindViewHolder) {
        // 默认隐藏所有状态
        viewHolder.a(R.id.binding_layer_pwd, false)
        // After this reset, a layer that a mode branch below does not mention stays false.
        viewHolder.a(R.id.binding_layer_phone, false)
        viewHolder.a(R.id.binding_layer_email, false)
        viewHolder.a(R.id.binding_layer_single, false)
        viewHolder.a(R.id.binding_layer_view, false)

        // A mode other than -1, 0, 1 or 2 matches no branch. The submit button is still enabled,
        // and a click still fires onInput with whatever the refs already hold.
        when (mode) {
            -1 -> {
                // In mode -1 the Google field is shown only for a googleStatus of 1, yet the click
                // handler reads public_pwd_code in mode -1 regardless.
                if ((userInfo.element as UserInfoData).googleStatus == 1) {
                    viewHolder.d(R.id.tv_verify_type, context.getString(R.string.google_check_code))
                    viewHolder.a(R.id.binding_layer_pwd, true)
                }

                // An isOpenMobileCheck() of 1 shows the phone field labelled with the user's own
                // mobileNumber, and any other value passes false for binding_layer_phone.
                val isOpenMobileCheck = (userInfo.element as UserInfoData).isOpenMobileCheck()

                if (isOpenMobileCheck == 1) {
                    viewHolder.d(
                        R.id.mobile_check_content, (userInfo.element as UserInfoData).mobileNumber
                    )
                    viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.setOtypeForPhone(
                        verifyType
                    )
                    viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.initVerify(1)
                    viewHolder.a(R.id.binding_layer_phone, true)
                } else {
                    viewHolder.a(R.id.binding_layer_phone, false)
                }
                // In mode -1 the email field is always set up, and account serves both as its
                // label and as the account given to public_email_code.
                viewHolder.d(R.id.email_check_content, account)
                viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.setAccount(account)
                viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.setValidation(true)
                viewHolder.getView<ComVerifyView>(R.id.public_email_code)
                    ?.setOtypeForEmail(verifyType)
                viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.initVerify(-1, true, account)
                viewHolder.a(R.id.binding_layer_email, true)
            }

            // Mode 0 needs only the Google layer and its label. No ComVerifyView is configured for
            // it.
            0 -> {
                viewHolder.a(R.id.binding_layer_pwd, true)
                viewHolder.d(
                    R.id.tv_verify_type, context.getString(R.string.google_check_code)
                )
            }

            1 -> {
                viewHolder.a(R.id.binding_layer_phone, true)
                // In modes 1 and 2, account is shown as the phone number or the email, so the
                // caller chooses what account holds.
                viewHolder.d(R.id.mobile_check_content, account)
                viewHolder.getView<ComVerifyView>(R.id.public_phone_code)
                    ?.setOtypeForPhone(verifyType)
                viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.initVerify(1)
            }

            2 -> {
                viewHolder.a(R.id.binding_layer_email, true)
                viewHolder.d(R.id.email_check_content, account)
                viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.setAccount(account)
                viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.setValidation(true)
                viewHolder.getView<ComVerifyView>(R.id.public_email_code)
                    ?.setOtypeForEmail(verifyType)
                viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.initVerify(-1, true, account)
            }
        }

        // These locals are captured by the click listener, and in every branch pwd also carries
        // the toast text.
        var phone: String? = ""
        var email: String? = ""
        var pwd: String? = ""
        viewHolder.getView<CommonlyUsedButton>(R.id.btn_submit)?.setButtonEnabled(true)
        viewHolder.getView<CommonlyUsedButton>(R.id.btn_submit)
            ?.setListener(object : CommonlyUsedButton.ButtonClickListener {
                override fun onClick() {
                    // Mode -1 copies all three codes without checking for empty input. A view that
                    // is absent yields "". Any emptiness check is left to the receiver of
                    // onInput.
                    when (mode) {
                        -1 -> {
                            /**
                             * 三者皆提供，回调给到上一级，一并验证
                             */
                            pwdCode.element =
                                viewHolder.getView<ComVerifyView>(R.id.public_pwd_code)?.code ?: ""
                            phoneCode.element = viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.code ?: ""
                            emailCode.element =
                                viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.code ?: ""
                        }

                        // In mode 0 an empty Google code shows a toast but does not return.
                        // onInput below still runs and passes pwdCode as it stood before this
                        // click.
                        0 -> {
                            /**
                             * 1.判断是否为空
                             * 2.返回上去
                             */
                            pwd = viewHolder.getView<ComVerifyView>(R.id.public_pwd_code)?.code
                            if (TextUtils.isEmpty(pwd)) {
                                pwd = context.getString(R.string.input_google_check_code)
                                CommonUtils.showToast(MalFinanceApp.appContext, pwd)
                            } else {
                                pwdCode.element =
                                    viewHolder.getView<ComVerifyView>(R.id.public_pwd_code)?.code
                                        ?: ""
                            }
                        }

                        // Mode 1 follows the same pattern. A filled code replaces phoneCode, while
                        // an empty one leaves phoneCode unchanged and still reaches onInput.
                        1 -> {
                            phone =
                                viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.code
                            if (TextUtils.isEmpty(phone)) {
                                pwd = context.getString(R.string.input_phone_check_code)
                                CommonUtils.showToast(MalFinanceApp.appContext, pwd!!)
                            } else {
                                phoneCode.element =
                                    viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.code
                                        ?: ""
                            }
                        }

                        // Mode 2 does the same for emailCode.
                        2 -> {
                            email = viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.code
                            if (TextUtils.isEmpty(email)) {
                                pwd = context.getString(R.string.input_email_check_code)
                                CommonUtils.showToast(MalFinanceApp.appContext, pwd)
                            } else {
                                emailCode.element =
                                    viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.code
                                        ?: ""
                            }
                        }
                    }
                    // This is reached on every click in every mode. For example, in mode 1 with
                    // "123456" typed, onInput receives "123456" first, then the current emailCode
                    // and pwdCode.
                    submitCallback.onInput(
                        phoneCode.element, emailCode.element, pwdCode.element
                    )
                }
            })
    }
}
