/*
 * Fills a verification dialog that can also collect a new password. The Google, mobile and mail
 * code blocks are configured from the user's googleStatus, isOpenMobileCheck and email, and from
 * verificationType. The next button gathers the entered values into the caller's ObjectRefs and
 * then calls submitListener.onSubmit with the mobile code, email code, Google code and password.
 * The same flags decide which fields onClick checks, so layout setup and validation have to be
 * kept in step.
 */
package app.verify.dialog

import android.content.Context
import android.text.TextUtils
import app.common.CommonUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.view.ComVerifyView
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PwdSettingView
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/**
 * 功能描述：密码设置ViewBinder
 */
class PasswordSettingBinder(
    private val userInfo: Ref.ObjectRef<UserInfoData>,
    private val context: Context,
    private val isFirstRequest: Boolean,
    private val verifyType: Int,
    private val verificationType: Int,
    private val googleCode: Ref.ObjectRef<String>,
    private val mobileCode: Ref.ObjectRef<String>,
    private val password: Ref.ObjectRef<String>,
    private val emailCode: Ref.ObjectRef<String>,
    private val submitListener: ExchangeDialogs.OnQuadStringListener
) : e.u.a.b.a {
    /**
     * Unlike the other two binders, a missing required entry shows a toast and returns, so
     * onSubmit runs only once the Google code (when enabled), the mobile code (when enabled) and,
     * on a first request, the password are present.
     */
    override fun a(holder: BindViewHolder) {
        holder.a(R.id.verification_code_tv_modify_phone_one, false)
        holder.a(R.id.verification_code_tv_google_one, false)
        holder.a(R.id.verification_code_vn_verification_one, true)
        // Unlike the other verify binders, the area view is given the email and the city view the
        // mobile number.
        holder.d(R.id.verification_code_v_area_one, userInfo.element.email)
        holder.d(R.id.verification_code_tv_city_one, userInfo.element.mobileNumber)
        holder.d(R.id.verification_code_vn_security_verification_one, context.getString(R.string.re_verification_title))
        holder.a(R.id.verification_code_vn_verification_one, isFirstRequest)

        if (userInfo.element.googleStatus == 1) {
            holder.a(R.id.cl_google_code_one, true)
        } else {
            holder.a(R.id.cl_google_code_one, false)
        }

        // When isOpenMobileCheck is 1, the mobile code view is configured with verifyType and
        // initVerify(1), and the mobile code later becomes mandatory on click.
        if (userInfo.element.isOpenMobileCheck == 1) {
            holder.a(R.id.cl_mobile_code_one, true)
            (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.setOtypeForPhone(verifyType)
            (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.initVerify(1)
        } else {
            holder.a(R.id.cl_mobile_code_one, false)
        }

        // The mail block is set up only when verificationType is 0 and the email is non-empty. For
        // example, verificationType 1 gives false even with an email present, and so does
        // verificationType 0 with an empty email.
        if (verificationType == 0) {
            if (!TextUtils.isEmpty(userInfo.element.email)) {
                holder.a(R.id.cl_mail_code_one, true)
                (holder.getView(R.id.cv_mail_code_one) as ComVerifyView?)?.setOtypeForEmail(verifyType)
                (holder.getView(R.id.cv_mail_code_one) as ComVerifyView?)?.initVerify(-1)
            } else {
                holder.a(R.id.cl_mail_code_one, false)
            }
        } else {
            holder.a(R.id.cl_mail_code_one, false)
        }

        (holder.getView(R.id.btn_next_one) as CommonlyUsedButton?)?.setButtonEnabled(true)
        (holder.getView(R.id.btn_next_one) as CommonlyUsedButton?)?.setListener(object : CommonlyUsedButton.ButtonClickListener {
            override fun onClick() {
                if (userInfo.element.googleStatus == 1) {
                    val googleVerifyCode: String? =
                        (holder.getView(R.id.cv_google_code_one) as ComVerifyView?)?.getCode()
                    // TextUtils.isEmpty treats null as empty, so the toast also appears when the
                    // Google view or its code is null.
                    if (TextUtils.isEmpty(googleVerifyCode)) {
                        CommonUtils.showToast(
                            MalFinanceApp.appContext,
                            context.getString(R.string.enter_google_vertify_code)
                        )
                        return

                    } else {
                        googleCode.element =
                            (holder.getView(R.id.cv_google_code_one) as ComVerifyView?)?.getCode() ?: ""
                    }
                }
                // When isOpenMobileCheck is not 1, mobileCode is not written, and onSubmit
                // receives the ref's previous value.
                if (userInfo.element.isOpenMobileCheck == 1) {
                    val code: String? =
                        (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.getCode()
                    if (TextUtils.isEmpty(code)) {
                        CommonUtils.showToast(
                            MalFinanceApp.appContext,
                            context.getString(R.string.enter_phone_verification_code)
                        )
                        return
                    } else {
                        mobileCode.element =
                            (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.getCode() ?: ""
                    }
                }
                if (isFirstRequest) {
                    val text = (holder.getView(R.id.cl_setting_pwd_one) as PwdSettingView?)?.getText()
                    if (TextUtils.isEmpty(text)) {
                        CommonUtils.showToast(
                            MalFinanceApp.appContext,
                            context.getString(R.string.pwd_hint)
                        )
                        return
                    }
                }
                // password is written whether or not this is a first request. On later requests a
                // missing view therefore stores an empty string rather than leaving the ref
                // untouched.
                password.element = (holder.getView(R.id.cl_setting_pwd_one) as PwdSettingView?)?.getText() ?: ""

                // The mail code is optional. An empty field is not rejected and leaves emailCode
                // at its earlier value. The condition mirrors the one that configured the mail
                // block.
                if (verificationType == 0 && !TextUtils.isEmpty(userInfo.element.email)) {
                    val code: String? =
                        (holder.getView(R.id.cv_mail_code_one) as ComVerifyView?)?.getCode()
                    if (!TextUtils.isEmpty(code)) {
                        emailCode.element =
                            (holder.getView(R.id.cv_mail_code_one) as ComVerifyView?)?.getCode() ?: ""
                    }
                }
                // The three codes come first in the same order the other binders pass to onInput,
                // and the password is added last.
                submitListener.onSubmit(
                    mobileCode.element, emailCode.element, googleCode.element, password.element
                )
            }
        })
    }
}
