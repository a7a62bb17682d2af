/*
 * Drives a verification-code dialog for Google, phone and email factors. Binding first calls
 * holder.a with false for every row. Then, depending on actionType, it calls holder.a with true
 * for the chosen rows and prepares the phone and email inputs with an otype and a startVerify
 * call. The submit listener, set during the same bind, collects codes: a single-factor type needs
 * its one code, and AUTO needs one for each factor the user has enabled. Codes are written into
 * the shared Ref holders and then handed to submitCallback.onInput. A missing code shows a toast
 * and stops the submit.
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

// Which verification rows the dialog shows; AUTO picks them from the user's settings.
private const val ACTION_TYPE_AUTO = -1
/**
 * A fixed type shows exactly one factor row, whatever the user's settings. An actionType outside
 * these four values flags no row and submits with the refs unchanged.
 */
private const val ACTION_TYPE_GOOGLE = 0
private const val ACTION_TYPE_PHONE = 1
private const val ACTION_TYPE_EMAIL = 2

/**
 * Binds the verification dialog. Entered codes are written into the caller's Ref holders, so the
 * caller can read them back after submitCallback.onInput runs.
 */
class VerifyDialogBinder(
    private val actionType: Int,
    private val context: Context,
    private val userInfo: Ref.ObjectRef<UserInfoData>,
    private val otype: Int,
    private val emailOtype: Int,
    private val emailCode: Ref.ObjectRef<String>,
    private val phoneCode: Ref.ObjectRef<String>,
    private val googleCode: Ref.ObjectRef<String>,
    private val submitCallback: ExchangeDialogs.OnInputListener,
) : e.u.a.b.a {

    /**
     * The holder's layout must contain every id used here. Each getView result is cast with a
     * nullable cast, so a missing view is skipped, while a view of another type throws
     * ClassCastException.
     */
    override fun a(holder: BindViewHolder) {
        holder.a(R.id.ll_google, false)
        holder.a(R.id.ll_phone, false)
        holder.a(R.id.ll_email, false)
        holder.a(R.id.cl_extra, false)
        holder.a(R.id.tv_title, false)
        when (actionType) {
            // Each factor is checked on its own, so any mix can be flagged. For example,
            // googleStatus 1, a non-empty email and isOpenMobileCheck 0 flag the Google and email
            // rows.
            ACTION_TYPE_AUTO -> {
                if (userInfo.element.googleStatus == 1) {
                    holder.a(R.id.ll_google, true)
                    holder.d(R.id.tv_desc, context.getString(R.string.str_dialog_title))
                }
                if (userInfo.element.email.isNotEmpty()) {
                    holder.a(R.id.ll_email, true)
                    holder.d(R.id.tv_email, userInfo.element.email)
                    // The email input uses emailOtype unless it is -1, and then falls back to
                    // otype. For example, emailOtype -1 with otype 5 gives 5, and emailOtype 8
                    // gives 8. The phone input always gets otype.
                    if (emailOtype != -1) {
                        val v1 = (holder.getView(R.id.cv_input_email) as ComVerifyView?)
                        v1?.setOtypeForEmail(emailOtype)
                    } else {
                        val v1 = (holder.getView(R.id.cv_input_email) as ComVerifyView?)
                        v1?.setOtypeForEmail(otype)
                    }
                    val v1 = (holder.getView(R.id.cv_input_email) as ComVerifyView?)
                    // Email inputs always get startVerify(-1) and phone inputs startVerify(1),
                    // both in AUTO and in the single-factor types.
                    v1?.startVerify(-1)
                }
                if (userInfo.element.isOpenMobileCheck == 1) {
                    holder.a(R.id.ll_phone, true)
                    holder.d(R.id.tv_phone, userInfo.element.mobileNumber)
                    val v1 = (holder.getView(R.id.cv_input_phone) as ComVerifyView?)
                    v1?.setOtypeForPhone(otype)
                    val v2 = (holder.getView(R.id.cv_input_phone) as ComVerifyView?)
                    v2?.startVerify(1)
                } else {
                    holder.a(R.id.ll_phone, false)
                }
            }
            // The Google factor gets no otype or startVerify call; only holder.d and holder.a are
            // called for it.
            ACTION_TYPE_GOOGLE -> {
                holder.d(R.id.tv_desc, context.getString(R.string.str_dialog_title))
                holder.a(R.id.ll_google, true)
            }
            ACTION_TYPE_PHONE -> {
                holder.a(R.id.ll_phone, true)
                holder.d(R.id.tv_phone, userInfo.element.mobileNumber)
                val v1 = (holder.getView(R.id.cv_input_phone) as ComVerifyView?)
                v1?.setOtypeForPhone(otype)
                val v2 = (holder.getView(R.id.cv_input_phone) as ComVerifyView?)
                v2?.startVerify(1)
            }
            ACTION_TYPE_EMAIL -> {
                holder.a(R.id.ll_email, true)
                holder.d(R.id.tv_email, userInfo.element.email)
                if (emailOtype != -1) {
                    val v1 = (holder.getView(R.id.cv_input_email) as ComVerifyView?)
                    v1?.setOtypeForEmail(emailOtype)
                } else {
                    val v1 = (holder.getView(R.id.cv_input_email) as ComVerifyView?)
                    v1?.setOtypeForEmail(otype)
                }
                val v1 = (holder.getView(R.id.cv_input_email) as ComVerifyView?)
                v1?.startVerify(-1)
            }
        }
        // The button is enabled at bind time regardless of input, so empty codes are caught only
        // by the checks in the click handler.
        val v2 = (holder.getView(R.id.cv_sbmit) as CommonlyUsedButton?)
        v2?.setButtonEnabled(true)
        val v3 = (holder.getView(R.id.cv_sbmit) as CommonlyUsedButton?)
        v3?.setListener(object : CommonlyUsedButton.ButtonClickListener {
            override fun onClick() {
                // For single-factor types, verify is the code from that factor's input. AUTO
                // validates and stores codes itself and yields an empty string, as does any
                // unknown type.
                val verify = when (actionType) {
                    ACTION_TYPE_GOOGLE -> {
                        (holder?.getView(R.id.cv_input_google) as ComVerifyView?)?.code
                    }
                    ACTION_TYPE_PHONE -> {
                        (holder?.getView(R.id.cv_input_phone) as ComVerifyView?)?.code
                    }
                    ACTION_TYPE_EMAIL -> {
                        (holder?.getView(R.id.cv_input_email) as ComVerifyView?)?.code
                    }
                    ACTION_TYPE_AUTO -> {
                        // AUTO checks email, then phone, then Google, and re-reads
                        // userInfo.element at click time. The first empty code shows its toast and
                        // returns before onInput. Codes stored earlier in the same click stay in
                        // their refs: for example, a filled email and an empty phone leave
                        // emailCode set but submit nothing.
                        if (userInfo.element.email.isNotEmpty()) {
                            if (TextUtils.isEmpty((holder?.getView(R.id.cv_input_email) as ComVerifyView?)?.code)) {
                                CommonUtils.showToast(
                                    MalFinanceApp.appContext, context.getString(
                                        R.string.security_verify_input_email_code
                                    )
                                )
                                return
                            }
                            emailCode.element = (holder?.getView(R.id.cv_input_email) as ComVerifyView?)?.code ?: ""
                        }
                        if (userInfo.element.isOpenMobileCheck == 1) {
                            if (TextUtils.isEmpty((holder?.getView(R.id.cv_input_phone) as ComVerifyView?)?.code)) {
                                CommonUtils.showToast(
                                    MalFinanceApp.appContext, context.getString(
                                        R.string.security_verify_input_mobile_code
                                    )
                                )
                                return
                            }
                            phoneCode.element = (holder?.getView(R.id.cv_input_phone) as ComVerifyView?)?.code ?: ""
                        }
                        if (userInfo.element.googleStatus == 1) {
                            if (TextUtils.isEmpty((holder?.getView(R.id.cv_input_google) as ComVerifyView?)?.code)) {
                                CommonUtils.showToast(
                                    MalFinanceApp.appContext, context.getString(
                                        R.string.security_verify_input_google_code
                                    )
                                )
                                return
                            }
                            googleCode.element = (holder?.getView(R.id.cv_input_google) as ComVerifyView?)?.code ?: ""
                        }
                        ""
                    }
                    else -> {
                        ""
                    }
                }
                // Only the three fixed types reach this check. A null or empty code stops the
                // submit with that factor's toast; otherwise the code goes into its own ref, and
                // the other two refs keep what they held.
                if (actionType == ACTION_TYPE_GOOGLE || actionType == ACTION_TYPE_PHONE || actionType == ACTION_TYPE_EMAIL) {
                    if (verify.isNullOrEmpty()) {
                        CommonUtils.showToast(
                            MalFinanceApp.appContext, when (actionType) {
                                ACTION_TYPE_GOOGLE -> {
                                    context.getString(R.string.security_verify_input_google_code)
                                }
                                ACTION_TYPE_PHONE -> {
                                    context.getString(R.string.security_verify_input_mobile_code)
                                }
                                ACTION_TYPE_EMAIL -> {
                                    context.getString(R.string.security_verify_input_email_code)
                                }
                                else -> {
                                    ""
                                }
                            }
                        )
                        return
                    }
                    when (actionType) {
                        ACTION_TYPE_GOOGLE -> {
                            googleCode.element = verify ?: ""
                        }
                        ACTION_TYPE_PHONE -> {
                            phoneCode.element = verify ?: ""
                        }
                        ACTION_TYPE_EMAIL -> {
                            emailCode.element = verify ?: ""
                        }
                    }
                }
                // onInput always gets all three refs. A factor not entered in this dialog passes
                // the value its ref held before, as the caller supplied it.
                submitCallback.onInput(phoneCode.element, emailCode.element, googleCode.element)
            }
        })

    }

}
