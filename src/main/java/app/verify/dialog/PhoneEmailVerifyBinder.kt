/*
 * Fills a re-verification dialog that can ask for a Google code, a phone code and a mail code,
 * configuring its views from googleStatus, isOpenMobileCheck, account and country. On the next
 * button it checks these codes and stores each one into the caller's ObjectRefs. It then calls
 * submitListener.onInput with the mobile, email and Google codes.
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
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/**
 * 功能描述：验证ViewBinder
 */
class PhoneEmailVerifyBinder(
    private val userInfo: Ref.ObjectRef<UserInfoData>,
    private val account: String,
    private val context: Context,
    private val verifyType: Int,
    private val country: String,
    private val googleCode: Ref.ObjectRef<String>,
    private val mobileCode: Ref.ObjectRef<String>,
    private val emailCode: Ref.ObjectRef<String>,
    private val submitListener: ExchangeDialogs.OnInputListener
) : e.u.a.b.a {
    /**
     * Uses the same layout ids as MobileVerifyBinder, but the second onInput slot carries the
     * mail code rather than a value from outside.
     */
    override fun a(holder: BindViewHolder) {
        holder.a(R.id.verification_code_tv_modify_phone_one, false)
        holder.a(R.id.verification_code_tv_google_one, false)
        // As in MobileVerifyBinder, the area view shows the mobile number and the city view shows
        // the account.
        holder.d(R.id.verification_code_v_area_one, userInfo.element.mobileNumber)
        holder.d(R.id.verification_code_tv_city_one, account)
        holder.d(R.id.verification_code_vn_security_verification_one, context.getString(R.string.re_verification_title))
        // holder.a receives true for cl_google_code_one only when googleStatus is 1, which matches
        // the test in onClick.
        if (userInfo.element.googleStatus == 1) {
            holder.a(R.id.cl_google_code_one, true)
        } else {
            holder.a(R.id.cl_google_code_one, false)
        }

        if (userInfo.element.isOpenMobileCheck == 1) {
            holder.a(R.id.cl_mail_code_one, true)
            (holder.getView(R.id.cv_mail_code_one) as ComVerifyView?)?.setOtypeForPhone(verifyType)
            (holder.getView(R.id.cv_mail_code_one) as ComVerifyView?)?.initVerify(1)
        } else {
            holder.a(R.id.cl_mobile_code_one, false)
        }
        // The phone code view is configured here in every case, after the isOpenMobileCheck
        // branch, with initVerify(1, false, account). MobileVerifyBinder passes true as the second
        // argument instead.
        holder.a(R.id.cl_mobile_code_one, true)
        (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.setOtypeForPhone(verifyType)
        (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.setAccount(account)
        (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.setCountry(country)
        (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.initVerify(
            1, false, account
        )
        (holder.getView(R.id.btn_next_one) as CommonlyUsedButton?)?.setButtonEnabled(true)
        (holder.getView(R.id.btn_next_one) as CommonlyUsedButton?)?.setListener(object : CommonlyUsedButton.ButtonClickListener {
            // Each check shows a toast and returns when its field is empty, so onInput runs only
            // once every code checked below has been entered.
            override fun onClick() {
                // Checks run in the order Google, phone, mail. The first empty field ends the tap,
                // so the fields after it are not read.
                if (userInfo.element.googleStatus == 1) {
                    val googleVerifyCode: String? =
                        (holder.getView(R.id.cv_google_code_one) as ComVerifyView?)?.getCode()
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

                // When isOpenMobileCheck is not 1, the phone code is not checked and mobileCode
                // keeps its earlier value.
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

                // Any email longer than zero characters makes the mail code mandatory. An empty
                // email skips this check and leaves emailCode unchanged.
                val emailVerify = userInfo.element.email.length > 0
                if (emailVerify) {
                    val code: String? =
                        (holder.getView(R.id.cv_mail_code_one) as ComVerifyView?)?.getCode()
                    // An empty mail code shows the enter_email_address string, a different message
                    // key from the Google and phone checks.
                    if (TextUtils.isEmpty(code)) {
                        CommonUtils.showToast(
                            MalFinanceApp.appContext,
                            context.getString(R.string.enter_email_address)
                        )
                        return
                    } else {
                        emailCode.element =
                            (holder.getView(R.id.cv_mail_code_one) as ComVerifyView?)?.getCode() ?: ""
                    }
                }
                // Any ref not written on this tap reaches onInput with its previous value. For
                // example, googleCode does so when googleStatus is 0.
                submitListener.onInput(mobileCode.element, emailCode.element, googleCode.element)
            }
        })
    }
}
