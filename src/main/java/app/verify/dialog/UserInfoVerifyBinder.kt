/*
 * Binds the fullest verification dialog, which gathers up to four codes. A Google code is needed
 * when googleStatus is 1, and a code from public_email_code, stored as mobileCode, when
 * isOpenMobileCheck() is 1. Two more are needed unconditionally: public_phone_code into
 * accountCode and public_email_code_f into emailCode. bind fills labels from userInfo and mobile,
 * configures each ComVerifyView and installs the submit listener. A click checks the fields in
 * that fixed order and stops at the first empty one with a toast. Otherwise the codes reach
 * submitCallback.onSubmit.
 */
package app.verify.dialog

import android.content.Context
import android.text.TextUtils
import app.ui.dialog.listener.ViewBinder
import app.verify.dialog.ExchangeDialogs.OnQuadStringListener
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.view.ComVerifyView
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import app.common.CommonUtils
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/**
 * The four ObjectRef<String> boxes receive the entered codes and are shared with whoever built the
 * binder, so values written on click are visible through the same refs.
 */
class UserInfoVerifyBinder(
    @JvmField val userInfo: Ref.ObjectRef<out Any>,
    @JvmField val mobile: String,
    @JvmField val context: Context,
    @JvmField val verifyType: Int,
    @JvmField val email: String,
    @JvmField val googleCode: Ref.ObjectRef<String>,
    @JvmField val mobileCode: Ref.ObjectRef<String>,
    @JvmField val accountCode: Ref.ObjectRef<String>,
    @JvmField val emailCode: Ref.ObjectRef<String>,
    @JvmField val submitCallback: OnQuadStringListener
) :
    ViewBinder {

    override fun bind(viewHolder: BindViewHolder) {
        viewHolder.a(R.id.binding_layer_single, false)
        viewHolder.a(R.id.email_check, true)
        viewHolder.a(R.id.binding_layer_view, false)
        // Three labels are filled: email_check_content from getMobileNumber(),
        // mobile_check_content from mobile, and emailf_phone_check_content from getEmail().
        viewHolder.d(R.id.email_check_content, (userInfo.element as UserInfoData).getMobileNumber())
        viewHolder.d(R.id.mobile_check_content, mobile)
        viewHolder.d(
            R.id.emailf_phone_check_content, (userInfo.element as UserInfoData).getEmail()
        )
        viewHolder.d(
            R.id.tv_verify_type, context.getString(R.string.google_check_code)
        )

        // A googleStatus of 1 passes true for binding_layer_pwd, and the click handler requires
        // the Google code under the same condition, so the two must change together.
        when ((userInfo.element as UserInfoData).getGoogleStatus()) {
            1 -> {
                viewHolder.a(R.id.binding_layer_pwd, true)
            }

            else -> {
                viewHolder.a(R.id.binding_layer_pwd, false)
            }
        }

        // Here the phone-check setting controls binding_layer_email and public_email_code. The
        // click handler reads public_email_code into mobileCode under the same condition.
        when ((userInfo.element as UserInfoData).isOpenMobileCheck()) {
            1 -> {
                viewHolder.a(R.id.binding_layer_email, true)
                viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.setOtypeForPhone(verifyType)
                viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.initVerify(1)
            }

            else -> {
                viewHolder.a(R.id.binding_layer_email, false)
            }
        }

        // public_email_code_f is configured with setValidation(false) and the one-argument
        // initVerify(-1). public_phone_code below gets setValidation(true) and the three-argument
        // form with mobile.
        viewHolder.a(R.id.email_check, true)
        viewHolder.getView<ComVerifyView>(R.id.public_email_code_f)?.setOtypeForEmail(verifyType)
        viewHolder.getView<ComVerifyView>(R.id.public_email_code_f)?.setValidation(false)
        viewHolder.getView<ComVerifyView>(R.id.public_email_code_f)?.initVerify(-1)

        // public_phone_code gets mobile as its account and the constructor's email through
        // setCountry. Its code becomes accountCode.
        viewHolder.a(R.id.binding_layer_phone, true)
        viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.setOtypeForEmail(verifyType)
        viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.setAccount(mobile)
        viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.setCountry(email)
        viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.setValidation(true)
        viewHolder.getView<ComVerifyView>(R.id.public_phone_code)?.initVerify(-1, true, mobile)

        // These locals are shared by every click. The local email shadows the constructor property
        // only from here on, so setCountry above still receives the constructor's email.
        var phone: String
        var account: String? = ""
        var email: String? = ""
        var pwd: String? = ""
        // The button is enabled from the start, so emptiness is checked only on click.
        viewHolder.getView<CommonlyUsedButton>(R.id.btn_submit)?.setButtonEnabled(true)
        viewHolder.getView<CommonlyUsedButton>(R.id.btn_submit)
            ?.setListener(object : CommonlyUsedButton.ButtonClickListener {
                override fun onClick() {
                    /**
                     * 若该选项开启, 必须验证
                     */
                    when ((userInfo.element as UserInfoData).getGoogleStatus()) {
                        1 -> {
                            pwd =
                                viewHolder.getView<ComVerifyView>(R.id.public_pwd_code)
                                    ?.getCode()
                            if (TextUtils.isEmpty(pwd)) {
                                pwd = context.getString(R.string.input_google_check_code)
                                CommonUtils.showToast(MalFinanceApp.appContext, pwd)
                                // return ends onClick. Later fields go unchecked, their refs are
                                // not written and onSubmit is not called.
                                return
                            } else {
                                googleCode.element =
                                    viewHolder.getView<ComVerifyView>(R.id.public_pwd_code)?.code
                                        ?: ""

                            }
                        }

                        else -> {

                        }
                    }

                    /**
                     * 若该选项开启, 必须验证
                     */
                    when ((userInfo.element as UserInfoData).isOpenMobileCheck()) {
                        // This reads public_email_code, which bind set up only when
                        // isOpenMobileCheck() is 1, and stores it in mobileCode. The toast reuses
                        // the phone-code message.
                        1 -> {
                            phone =
                                viewHolder.getView<ComVerifyView>(R.id.public_email_code)
                                    ?.getCode() ?: ""
                            if (TextUtils.isEmpty(phone)) {
                                pwd = context.getString(R.string.input_phone_check_code)
                                CommonUtils.showToast(MalFinanceApp.appContext, pwd)
                                return
                            } else {
                                mobileCode.element =
                                    viewHolder.getView<ComVerifyView>(R.id.public_email_code)?.code
                                        ?: ""
                            }

                        }

                        else -> {

                        }
                    }

                    /**
                     * 验证
                     */
                    account = viewHolder.getView<ComVerifyView>(R.id.public_phone_code)
                        ?.getCode()
                    // This check has no condition. Whatever the user's settings, an empty
                    // public_phone_code stops the submit with the phone-code toast.
                    if (TextUtils.isEmpty(account)) {
                        pwd = context.getString(R.string.input_phone_check_code)
                        CommonUtils.showToast(MalFinanceApp.appContext, pwd)
                        return
                    } else {
                        accountCode.element =
                            viewHolder.getView<ComVerifyView>(R.id.public_phone_code)
                                ?.getCode() ?: ""
                    }

                    /**
                     * 验证
                     */
                    email = viewHolder.getView<ComVerifyView>(R.id.public_email_code_f)
                        ?.getCode()
                    // This check is also unconditional. If every earlier code is filled but this
                    // one is empty, googleCode, mobileCode and accountCode have already been
                    // overwritten even though onSubmit is not called.
                    if (TextUtils.isEmpty(email)) {
                        pwd = context.getString(R.string.input_email_check_code)
                        CommonUtils.showToast(MalFinanceApp.appContext, pwd)
                        return
                    } else {
                        emailCode.element =
                            viewHolder.getView<ComVerifyView>(R.id.public_email_code_f)
                                ?.getCode() ?: ""
                    }
                    // This is reached only when every required code has been entered.
                    // Order is mobile, email, account, google.
                    submitCallback.onSubmit(
                        mobileCode.element,
                        emailCode.element,
                        accountCode.element,
                        googleCode.element
                    )

                }
            })
    }

}
