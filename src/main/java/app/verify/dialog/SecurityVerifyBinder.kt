/*
 * Binds a verification sheet and collects its codes on submit. The row flags are worked out in a
 * from userInfo and mode, and the submit listener captures them. The typed codes are written back
 * into the constructor's var fields before one listener.onSubmit call. read is the shared empty
 * check for the three code rows.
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

/**
 * Binds ExchangeDialogs.showSecurityVerifyDialog's sheet (the layout of VerifyCodeBinder): a Google,
 * a phone and (mode 0 only) an email code row, each shown when the user has that factor, and with
 * [passwordShown] the login password row; [type] is the code type sent by the phone and email rows,
 * and [enable] the submit button's first state. Submit reports phone, email, [otherCode] (the
 * password typed) and Google code to [listener]; an empty shown row raises its toast instead.
 */
class SecurityVerifyBinder(
    private val userInfo: UserInfoData,
    private val context: Context,
    private val enable: Boolean,
    private val type: Int,
    private val mode: Int,
    private var googleCode: String,
    private var phoneCode: String,
    private var otherCode: String,
    private var emailCode: String,
    private val listener: ExchangeDialogs.OnQuadStringListener,
    private val passwordShown: Boolean = false
) : e.u.a.b.a {

    /**
     * The submit check below keeps using the flags computed here, even if userInfo changes after
     * binding.
     */
    override fun a(holder: BindViewHolder) {
        holder.a(R.id.ll_check, false)
        holder.a(R.id.dialog_gray_line, false)
        holder.d(R.id.tv_email, userInfo.email)
        holder.d(R.id.tv_phone, userInfo.mobileNumber)
        holder.d(R.id.tv_dialog_time, context.getString(R.string.title_verification_code))

        // Each factor counts as on only when its value is exactly 1. The email row needs both mode
        // 0 and a non-empty email: in mode 1 with an email on file it stays off, and emailCode
        // keeps its constructor value.
        val googleShown = userInfo.googleStatus == 1
        val phoneShown = userInfo.isOpenMobileCheck() == 1
        val emailShown = mode == 0 && !TextUtils.isEmpty(userInfo.email)
        holder.a(R.id.rl_google_code, googleShown)
        holder.a(R.id.rl_phone_code, phoneShown)
        holder.a(R.id.rl_email_code, emailShown)
        holder.a(R.id.security_pass, passwordShown)
        if (phoneShown) {
            holder.getView<ComVerifyView>(R.id.comVerifyViewPhone)?.setOtypeForPhone(type)
            holder.getView<ComVerifyView>(R.id.comVerifyViewPhone)?.startVerify(1)
        }
        if (emailShown) {
            holder.getView<ComVerifyView>(R.id.comVerifyViewEmail)?.setOtypeForEmail(type)
            holder.getView<ComVerifyView>(R.id.comVerifyViewEmail)?.startVerify(-1)
        }

        val button = holder.getView<CommonlyUsedButton>(R.id.tv_ok)
        button?.setPrimary(true)
        // The button starts at enable, and nothing in this binder changes that state afterwards.
        button?.setButtonEnabled(enable)
        button?.setListener(object : CommonlyUsedButton.ButtonClickListener {
            override fun onClick() {
                // Rows are checked in the order Google, phone, email, password; the first empty
                // one toasts and returns without submitting. Example: Google "123456" with phone
                // empty stores googleCode = "123456", shows business_error_1222 and stops. The
                // next tap reads every shown row again.
                if (googleShown) {
                    googleCode = read(holder, R.id.comVerifyViewGoogle, R.string.business_error_1220) ?: return
                }
                if (phoneShown) {
                    phoneCode = read(holder, R.id.comVerifyViewPhone, R.string.business_error_1222) ?: return
                }
                if (emailShown) {
                    emailCode = read(holder, R.id.comVerifyViewEmail, R.string.business_error_1218) ?: return
                }
                if (passwordShown) {
                    // A missing password view gives "", which then fails the empty check like an
                    // untyped password.
                    otherCode = holder.getView<PwdSettingView>(R.id.security_pass)?.text ?: ""
                    if (TextUtils.isEmpty(otherCode)) {
                        CommonUtils.showToast(MalFinanceApp.instance, context.getString(R.string.business_error_1028))
                        return
                    }
                }
                // The argument order is phone, email, password, Google, which differs from the
                // constructor's order. A hidden row passes the value the binder was built with.
                listener.onSubmit(phoneCode, emailCode, otherCode, googleCode)
            }
        })
    }

    /** The code typed in the row's view, or null after a toast of [emptyTip] when it is empty. */
    private fun read(holder: BindViewHolder, viewId: Int, emptyTip: Int): String? {
        // A missing view yields null, and TextUtils.isEmpty treats null like "", so both cases end
        // in the toast.
        val code = holder.getView<ComVerifyView>(viewId)?.code
        if (TextUtils.isEmpty(code)) {
            CommonUtils.showToast(MalFinanceApp.instance, context.getString(emptyTip))
            return null
        }
        return code
    }
}
