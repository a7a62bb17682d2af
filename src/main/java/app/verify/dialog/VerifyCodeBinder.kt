/*
 * Configures a multi-factor verification dialog from the user's profile and collects the codes
 * when tv_ok is tapped. The Google section depends on googleStatus == 1 and the phone section on
 * isOpenMobileCheck() == 1. The email section needs both mode 0 and a non-empty email. The click
 * handler tests the same three conditions in the same order and stops with a toast at the first
 * required code that is empty. It stores each filled code in its holder and passes the phone,
 * email and Google codes, in that order, to the callback.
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
 * 验证码输入弹窗的视图绑定器
 * @param userInfoRef 用户信息
 * @param phoneOtype 验证码类型
 * @param mode 为 0 时需要邮箱验证码
 * @param googleCodeRef google验证码内容
 * @param phoneCodeRef 手机验证码内容
 * @param emailCodeRef 邮箱验证码内容
 */
class VerifyCodeBinder(
    private val userInfoRef: Ref.ObjectRef<Any?>,
    private val context: Context,
    private val phoneOtype: Int,
    private val mode: Int,
    private val googleCodeRef: Ref.ObjectRef<Any?>,
    private val phoneCodeRef: Ref.ObjectRef<Any?>,
    private val emailCodeRef: Ref.ObjectRef<Any?>,
    private val submitCallback: ExchangeDialogs.OnInputListener
) : e.u.a.b.a {

    override fun a(bindView: BindViewHolder) {

        // 隐藏用不到的控件
        bindView.a(R.id.ll_check, false)
        bindView.a(R.id.dialog_gray_line, false)

        // userInfoRef must hold a UserInfoData here and again at click time, because each access
        // casts it again.
        bindView.d(R.id.tv_email, (userInfoRef.element as UserInfoData).email)
        bindView.d(R.id.tv_phone, (userInfoRef.element as UserInfoData).mobileNumber)

        bindView.d(R.id.tv_dialog_time, context.getString(R.string.title_verification_code))
        if ((userInfoRef.element as UserInfoData).googleStatus == 1) {
            bindView.a(R.id.rl_google_code, true)
        } else {
            bindView.a(R.id.rl_google_code, false)
        }
        if ((userInfoRef.element as UserInfoData).isOpenMobileCheck() == 1) {
            bindView.a(R.id.rl_phone_code, true)

            // Both verify views receive phoneOtype. startVerify gets 1 for the phone view and -1
            // for the email view.
            bindView.getView<ComVerifyView>(R.id.comVerifyViewPhone)
                ?.setOtypeForPhone(phoneOtype)
            bindView.getView<ComVerifyView>(R.id.comVerifyViewPhone)
                ?.startVerify(1)
        } else {
            bindView.a(R.id.rl_phone_code, false)
        }

        // The email section gets true only for mode 0 with a non-empty email. Mode 0 with an empty
        // email and any nonzero mode both reach a false branch.
        if (mode == 0) {
            if (!TextUtils.isEmpty((userInfoRef.element as UserInfoData).email)) {
                bindView.a(R.id.rl_email_code, true)

                bindView.getView<ComVerifyView>(R.id.comVerifyViewEmail)
                    ?.setOtypeForEmail(phoneOtype)
                bindView.getView<ComVerifyView>(R.id.comVerifyViewEmail)
                    ?.startVerify(-1)
            } else {
                bindView.a(R.id.rl_email_code, false)
            }
        } else {
            bindView.a(R.id.rl_email_code, false)
        }

        bindView.getView<CommonlyUsedButton>(R.id.tv_ok)?.setPrimary(true)
        bindView.getView<CommonlyUsedButton>(R.id.tv_ok)?.setListener(object :
            CommonlyUsedButton.ButtonClickListener {
            override fun onClick() {

                // google验证码
                var googleCode: String?
                if ((userInfoRef.element as UserInfoData).googleStatus == 1) {
                    googleCode = bindView.getView<ComVerifyView>(R.id.comVerifyViewGoogle)?.code
                    if (TextUtils.isEmpty(googleCode)) {
                        // 谷歌验证码为空时提示
                        val content = context.getString(R.string.business_error_1220)
                        CommonUtils.showToast(MalFinanceApp.instance, content)
                        return
                    } else {
                        googleCodeRef.element = bindView.getView<ComVerifyView>(R.id.comVerifyViewGoogle)?.code ?: ""
                    }
                }

                // 手机验证码
                if ((userInfoRef.element as UserInfoData).isOpenMobileCheck() == 1) {
                    val phoneCode = bindView.getView<ComVerifyView>(R.id.comVerifyViewPhone)?.code
                    if (TextUtils.isEmpty(phoneCode)) {
                        // 手机验证码为空时提示
                        val content = context.getString(R.string.business_error_1222)
                        CommonUtils.showToast(MalFinanceApp.instance, content)
                        return
                    } else {
                        phoneCodeRef.element = bindView.getView<ComVerifyView>(R.id.comVerifyViewPhone)?.code ?: ""
                    }
                }

                // 邮箱验证码
                if (mode == 0) {
                    if (!TextUtils.isEmpty((userInfoRef.element as UserInfoData).email)) {
                        // Worked case: googleStatus is 1, mobile check is off, and mode is 0 with
                        // an email set, so only the Google and email codes are required. If Google
                        // is filled but email is empty, googleCodeRef has already been written
                        // when the email toast returns.
                        val emailCode = bindView.getView<ComVerifyView>(R.id.comVerifyViewEmail)?.code
                        if (TextUtils.isEmpty(emailCode)) {
                            // 邮箱验证码为空时提示
                            val content = context.getString(R.string.business_error_1218)
                            CommonUtils.showToast(MalFinanceApp.instance, content)
                            return
                        } else {
                            emailCodeRef.element = bindView.getView<ComVerifyView>(R.id.comVerifyViewEmail)?.code ?: ""
                        }
                    }

                }

                // Holders of skipped factors are not written here. The three String casts
                // therefore need each holder to already contain a String, for example "" for
                // Google when googleStatus is 0. A null holder makes its cast throw.
                submitCallback.onInput(phoneCodeRef.element as String, emailCodeRef.element as String, googleCodeRef.element as String)
            }
        })
    }
}
