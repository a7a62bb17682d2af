/*
 * Binds a verification dialog that asks for a Google code when the user's googleStatus is 1 and
 * for a phone code when isOpenMobileCheck() is 1, and passes false to a for the email layer. bind
 * fills labels from the UserInfoData cast out of userInfo and sets up public_phone_code. The
 * submit click checks each required field in turn and stops at the first empty one with a toast.
 * Otherwise it writes the codes into googleCode and mobileCode and calls submitCallback.onInput in
 * phone, email, Google order.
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
 *  @desc: 隐藏解绑邮箱+手机，只输入google验证码或者短信验证码
 */

class EmailPhoneVerifyBinder(
    @JvmField val userInfo: Ref.ObjectRef<out Any>,
    @JvmField val context: Context,
    @JvmField val verifyType: Int,
    @JvmField val googleCode: Ref.ObjectRef<String>,
    @JvmField val mobileCode: Ref.ObjectRef<String>,
    @JvmField val submitCallback: OnInputListener,
    @JvmField val emailCode: Ref.ObjectRef<String>
) :
    ViewBinder {

    override fun bind(holder: BindViewHolder) {
        holder.a(R.id.binding_layer_single, false)
        holder.a(R.id.binding_layer_view, false)
        holder.a(R.id.binding_layer_email, false)

        // userInfo is typed ObjectRef<out Any> but is cast to UserInfoData at every use, so any
        // other content throws ClassCastException here or in the click handler.
        holder.d(R.id.email_check_content, (userInfo.element as UserInfoData).email)
        holder.d(
            R.id.mobile_check_content,
            (userInfo.element as UserInfoData).mobileNumber
        )
        holder.d(
            R.id.tv_verify_type,
            context.getString(R.string.google_check_code)
        )

        // Only a googleStatus of 1 passes true for binding_layer_pwd, and any other value passes
        // false. The click handler uses the same rule to decide whether the Google code is
        // required.
        when ((userInfo.element as UserInfoData).googleStatus) {
            1 -> {
                holder.a(R.id.binding_layer_pwd, true)
            }
            else -> {
                holder.a(R.id.binding_layer_pwd, false)
            }
        }
        // binding_layer_phone gets true whatever isOpenMobileCheck() returns, but the click
        // handler reads the phone code only when it returns 1.
        holder.a(R.id.binding_layer_phone, true)
        holder.getView<ComVerifyView>(R.id.public_phone_code)?.setOtypeForPhone(verifyType)
        holder.getView<ComVerifyView>(R.id.public_phone_code)?.initVerify(1)

        // Both locals are captured by the click listener and carry over between clicks. account
        // also holds the toast text.
        var phone: String? = ""
        var account: String? = ""

        // The button is enabled from the start, so emptiness is checked only when it is clicked.
        holder.getView<CommonlyUsedButton>(R.id.btn_submit)?.setButtonEnabled(true)
        holder.getView<CommonlyUsedButton>(R.id.btn_submit)
            ?.setListener(object : CommonlyUsedButton.ButtonClickListener {
                override fun onClick() {
                    when ((userInfo.element as UserInfoData).googleStatus) {
                        1 -> {
                            // getCode() can yield null through the safe call, and
                            // TextUtils.isEmpty treats null and "" alike, so either leads to the
                            // toast.
                            account =
                                holder.getView<ComVerifyView>(R.id.public_pwd_code)
                                    ?.getCode()
                            if (TextUtils.isEmpty(account)) {
                                account = context.getString(R.string.input_google_check_code)
                                CommonUtils.showToast(MalFinanceApp.appContext, account)
                                // return leaves only onClick. googleCode and mobileCode keep their
                                // earlier values and onInput is not called.
                                return
                            } else {
                                // The code is read a second time instead of reusing account, and
                                // ?: "" keeps the ref non-null if the view is missing.
                                googleCode.element =
                                    holder.getView<ComVerifyView>(R.id.public_pwd_code)
                                        ?.getCode() ?: ""
                            }
                        }

                        else -> {

                        }
                    }

                    /**
                     * 若该选项开启, 必须验证
                     */
                    when ((userInfo.element as UserInfoData).isOpenMobileCheck()) {
                        // The phone check runs only once the Google check has passed. If both are
                        // required and both are empty, only the Google toast appears.
                        1 -> {
                            phone =
                                holder.getView<ComVerifyView>(R.id.public_phone_code)
                                    ?.getCode()
                            if (TextUtils.isEmpty(phone)) {
                                account = context.getString(R.string.input_phone_check_code)
                                CommonUtils.showToast(MalFinanceApp.appContext, account)
                                return
                            } else {
                                mobileCode.element =
                                    holder.getView<ComVerifyView>(R.id.public_phone_code)
                                        ?.getCode() ?: ""
                            }

                        }

                        else -> {

                        }
                    }
                    // emailCode is never assigned here, so whatever the caller put in it passes
                    // through. This is not reached after an empty-input toast.
                    submitCallback.onInput(
                        mobileCode.element,
                        emailCode.element,
                        googleCode.element
                    )
                }
            })
    }
}
