/*
 * Fills a re-verification dialog that always asks for a phone code, and also for a Google code
 * when the user's googleStatus is 1. The next button then collects those codes. Entered codes are
 * written into the caller's ObjectRefs, and submitListener.onInput then receives the mobile code,
 * extraCode and the Google code in that order. extraCode is only read here and never written, so
 * its value comes from whoever created the binder.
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
 *
 */
class MobileVerifyBinder(
    private val userInfo: Ref.ObjectRef<UserInfoData>,
    private val account: String,
    private val context: Context,
    private val verifyType: Int,
    private val country: String,
    private val googleCode: Ref.ObjectRef<String>,
    private val mobileCode: Ref.ObjectRef<String>,
    private val submitListener: ExchangeDialogs.OnInputListener,
    private val extraCode: Ref.ObjectRef<String>
) : e.u.a.b.a {
    /**
     * The mobile code view is given verifyType, account and country before initVerify runs. The
     * next button is enabled from the start, and validation happens only when it is clicked.
     */
    override fun a(holder: BindViewHolder) {
        holder.a(R.id.verification_code_tv_modify_phone_one, false)
        holder.a(R.id.verification_code_tv_google_one, false)
        holder.d(R.id.verification_code_v_area_one, userInfo.element.mobileNumber)
        holder.d(R.id.verification_code_tv_city_one, account)
        holder.d(R.id.verification_code_vn_security_verification_one, context.getString(R.string.re_verification_title))
        // holder.a receives true for cl_google_code_one only when googleStatus is exactly 1.
        // onClick uses the same test, so the two must be changed together.
        if (userInfo.element.googleStatus == 1) {
            holder.a(R.id.cl_google_code_one, true)
        } else {
            holder.a(R.id.cl_google_code_one, false)
        }
        holder.a(R.id.cl_mail_code_one, false)
        holder.a(R.id.cl_mobile_code_one, true)
        (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.setOtypeForPhone(verifyType)
        (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.setAccount(account)
        (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.setCountry(country)
        (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.initVerify(
            1,
            true,
            account
        )
        (holder.getView(R.id.btn_next_one) as CommonlyUsedButton?)?.setButtonEnabled(true)
        (holder.getView(R.id.btn_next_one) as CommonlyUsedButton?)?.setListener(object : CommonlyUsedButton.ButtonClickListener {
            // An empty code shows a toast and returns before onInput runs.
            override fun onClick() {
                // The Google check runs first, so when both fields are empty only the Google toast
                // appears.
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
                        // getCode is read a second time instead of reusing googleVerifyCode. The
                        // elvis only satisfies the nullable type, because the emptiness check has
                        // already passed.
                        googleCode.element =
                            (holder.getView(R.id.cv_google_code_one) as ComVerifyView?)?.getCode() ?: ""
                    }
                }

                // Unlike the other two binders, this one requires the phone code on every click,
                // whatever isOpenMobileCheck holds.
                val phoneVerifyCode: String? =
                    (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.getCode()
                if (TextUtils.isEmpty(phoneVerifyCode)) {
                    CommonUtils.showToast(
                        MalFinanceApp.appContext,
                        context.getString(R.string.enter_phone_verification_code)
                    )
                    return
                } else {
                    mobileCode.element =
                        (holder.getView(R.id.cv_mobile_code_one) as ComVerifyView?)?.getCode() ?: ""
                }

                // googleCode is written only when googleStatus is 1. Otherwise onInput receives
                // whatever the ref held before.
                submitListener.onInput(mobileCode.element, extraCode.element, googleCode.element)
            }
        })
    }
}
