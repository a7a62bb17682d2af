/*
 * Builds the sign-up screen, where the user registers with a mobile number or an e-mail address, a
 * password and an optional invite code. onCreate wires each view to a listener class that receives
 * this activity, and those listeners read and write the public fields here (mode, accounts,
 * password, dialing code). Country picks arrive as CountryInfo events on EventBus, so registration
 * in onCreate must be paired with unregistering in onDestroy. checkPwdRules rebuilds the password
 * tip list on each call and decides whether the submit button is enabled.
 */
package com.garvarex.exchange.new_version.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.CountryInfo
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.auth.ui.RegisterAccountWatcher
import app.auth.ui.RegisterAreaListener
import app.auth.ui.RegisterEditorActionListener
import app.auth.ui.RegisterInviteCheckListener
import app.auth.ui.RegisterPwdListener
import app.auth.ui.RegisterSubmitAction
import app.auth.ui.RegisterTabSelectListener
import app.util.SnackbarUtil
import app.display.metrics.util.DensityUtils
import app.common.CommonUtils
import kotlinx.android.synthetic.main.activity_register.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RegisterClickListener

class RegisterActivity : NewBaseActivity() {

    /** 密码校验 */
    @JvmField var pwdValid: Boolean = false
    /** E-mail tab selected (false: mobile tab); each tab keeps its own typed account. */
    @JvmField var isEmailMode: Boolean = false
    /**
     * Each tab keeps its own typed account, so switching tabs can restore the value typed earlier
     * in that tab.
     */
    @JvmField var emailAccount: String = ""
    @JvmField var phoneAccount: String = ""
    /** 注册方式 */
    var isRegisterMode:Boolean = true
    /** 手机号或邮箱号 */
    @JvmField var account: String = ""
    var countryName: String = ""
    /** 密码 */
    var password: String = ""
    /** 国家区号 */
    @JvmField var dialingCode: String = "966"

    /**
     * The back key leaves through finishPage with reset set to true.
     */
    override fun onBackPressed() {
        finishPage(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Tab 0 is the phone tab and tab 1 is the e-mail tab, which matches isEmailMode starting
        // as false.
        mStlRegisterWay.setTabData(arrayOf(getString(R.string.Auth_RegisterWayPhone),getString(R.string.Auth_Email)))
        mStlRegisterWay.setCurrentTab(0)
        mCetAccount.setInputType(InputType.TYPE_CLASS_TEXT)
        //国际区号校验
        mPsvCountryCode.setValidationStatus(false)


        mCetAccount.setFocusable(true)
        mCetAccount.setFocusableInTouchMode(true)
        mCetAccount.requestFocus()
        mCetPwdInviteCode.setFocusable(true)
        mCetPwdInviteCode.setFocusableInTouchMode(true)
        mCetPwdInviteCode.requestFocus()
        // All four click actions share one listener class; the integer selects the action: 0
        // close, 1 agreement, 2 country, 3 login.
        mIvClose.setOnClickListener(RegisterClickListener(0,this))
        //用户协议
        mTvUserAgreement.setOnClickListener(RegisterClickListener(1,this))
        //选择国家
        mLlCountryTitle.setOnClickListener(RegisterClickListener(2,this))
        //登录
        mTvLogin.setOnClickListener(RegisterClickListener(3,this))

        //注册方式 手机号、邮箱切面切换
        mStlRegisterWay.setOnTabSelectListener(RegisterTabSelectListener(this))

        mCetAccount?.addTextChangedListener(RegisterAccountWatcher(this))
        /** 密码 */
        mPsvPwd.setOnTextListener(RegisterPwdListener(this))

        mPsvCountryCode?.setOnTextListener(RegisterAreaListener(this))
        mCbInviteCode.setOnCheckedChangeListener(RegisterInviteCheckListener(this))

        mBtnRegister?.setListener(RegisterSubmitAction(this))
        mCetPwdInviteCode?.setOnEditorActionListener(RegisterEditorActionListener(this))
        // Builds the first tip list from what the password view already holds, and enables the
        // submit button only if it passes.
        pwdValid = checkPwdRules(mPsvPwd.editText)
        mBtnRegister.setButtonEnabled(pwdValid)

    }


    override fun isStatusBarTintEnabled(): Boolean = true

    /** Leaves the screen the same way from the close icon and back. */
    fun finishPage(reset: Boolean) {
        exitWithCleanup(reset)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this on the main thread, so it can update the views directly. It stores
     * the code, shows the localized country name and puts the code into the code field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent4Area(area: CountryInfo) {
        dialingCode = area.dialingCode
        mTvCountry.text = area.nameAdapterLanguage
        mPsvCountryCode?.setEditText(area.dialingCode)
    }





    /**
     * 创建TextView（用于显示密码格式提示信息）
     * @param colorRes 文本颜色资源id
     * @param text 显示的文本
     * @param iconRes 左侧图标 (NullAble)
     */
    private fun createTipView(@ColorRes colorRes: Int, text: String, @DrawableRes iconRes: Int?): TextView {
        // A null icon clears the compound drawables. Otherwise the icon goes at the start of the
        // text, with 6.5dp converted to pixels passed along.
        val textView = TextView(this)
        textView.text = text
        textView.setTextColor(ContextCompat.getColor(this, colorRes))
        if (iconRes == null) {
            textView.setCompoundDrawables(null, null, null, null)
        } else {
            SnackbarUtil.setDrawable(textView, ContextCompat.getDrawable(this, iconRes), Gravity.START, DensityUtils.dp2px(6.5f))
        }
        return textView
    }

    fun checkPwdRules(pwd: String): Boolean {
        // The old tips are cleared first, so each call replaces the list instead of adding to it.
        mLlPwdCheckTips.removeAllViews()
        var isCheckSuccess = true
        // An empty password shows only a neutral grey hint and counts as invalid, with no red
        // errors.
        if (pwd.length == 0){
            mLlPwdCheckTips.addView(createTipView(R.color.color_959BAB, getString(R.string.Auth_PasswordSimple), null))
            return   false
        }
        // The two length checks cannot both fire. For example, "abc" gets the under-8 tip, and it
        // also gets the letter-and-digit tip below because it has no digit.
        if (pwd.length < 8) {
            mLlPwdCheckTips.addView(createTipView(R.color.color_EF4836, getString(R.string.Auth_PasswordMin8_2), R.drawable.ic_common_close))

        }
        if (pwd.length > 20) {
            mLlPwdCheckTips.addView(createTipView(R.color.color_EF4836, getString(R.string.Auth_PasswordMax20), R.drawable.ic_common_close))
        }

        // The pattern accepts only text with no whitespace that holds at least one ASCII letter
        // and one digit. "abc12345" passes; "abcdefgh" and "ab 12" fail.
        if (TextUtils.isEmpty(pwd) || !pwd.matches(("^(?=\\S*[0-9])(?=\\S*[a-zA-Z])([a-zA-Z0-9\\S])*$").toRegex())) {
            mLlPwdCheckTips.addView(createTipView(R.color.color_EF4836, getString(R.string.pwd_rule_contain_char_number), R.drawable.ic_common_close))
        }

        // The return value depends only on this call. The length and character tips above are for
        // display only.
        if (CommonUtils.isPasswordValid(pwd)) {
            mLlPwdCheckTips.addView(createTipView(R.color.color_16AA74, getString(R.string.pwd_rule_conform_require), R.drawable.ic_common_success))
        }else{
            isCheckSuccess = false
        }
        return isCheckSuccess
    }



    companion object {
        @JvmStatic
        fun forwardBack(activity: RegisterActivity, reset: Boolean) = activity.finishPage(reset)

        /** Re-checks the password rules (tips included); true when the password is valid. */
        @JvmStatic
        fun checkPasswordStatic(activity: RegisterActivity, pwd: String): Boolean = activity.checkPwdRules(pwd)

        /**
         * Starts the screen with no extras.
         */
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, RegisterActivity::class.java))
    }
}
