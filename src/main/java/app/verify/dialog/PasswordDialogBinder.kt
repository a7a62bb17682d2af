/*
 * Sets up a password-only version of a shared verification layout. It writes the given title,
 * passes each unused section id with false and sc_middle with true, sets the password hint, and
 * makes tv_ok primary. On tap, an empty password shows a toast and stops. Otherwise the text is
 * stored in passwordRef and passed to the callback.
 */
package app.verify.dialog

import android.content.Context
import android.text.TextUtils
import app.common.CommonUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PwdSettingView
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/**
 * 密码输入弹窗
 * @param title 标题
 * @param hint 密码输入框提示语
 * @param passwordRef 密码内容
 */
class PasswordDialogBinder(
    private val title: String,
    private val hint: String,
    private val context: Context,
    private val passwordRef: Ref.ObjectRef<Any?>,
    private val callback: ExchangeDialogs.OnStringActionListener
) : e.u.a.b.a {

    override fun a(bindView: BindViewHolder) {
        // 设置标题文本为指定文本
        bindView.d(R.id.tv_titleBar, title)

        // 隐藏用不到的控件
        bindView.a(R.id.rl_all, false)

        bindView.a(R.id.sc_middle, true)

        // 隐藏无用控件
        bindView.a(R.id.rl_google_code, false)
        bindView.a(R.id.rl_phone_code, false)
        bindView.a(R.id.rl_email_code, false)
        bindView.a(R.id.ll_check, false)
        bindView.a(R.id.dialog_gray_line, false)

        // 设置密码输入框提示语
        bindView.getView<PwdSettingView>(R.id.security_pass)?.setHintEditText(hint)

        bindView.getView<CommonlyUsedButton>(R.id.tv_ok)?.setPrimary(true)
        bindView.getView<CommonlyUsedButton>(R.id.tv_ok)?.setListener(object :
            CommonlyUsedButton.ButtonClickListener {
            override fun onClick() {

                // 密码输入框
                val pwdValue = bindView.getView<PwdSettingView>(R.id.security_pass)?.text
                if (TextUtils.isEmpty(pwdValue)) {
                    // 密码为空时提示
                    val content = context.getString(R.string.business_error_1028)
                    CommonUtils.showToast(MalFinanceApp.instance, content)
                    return
                }

                // A null read is stored as "", so the String cast on the next line cannot fail on
                // null.
                passwordRef.element = bindView.getView<PwdSettingView>(R.id.security_pass)?.text ?: ""
                // Nothing here dismisses the dialog after the callback runs.
                callback.onText(passwordRef.element as String)
            }
        })
    }
}
