/*
 * Shows the signed-in user's profile screen. On each resume it starts a user-info request when
 * AppUtils reports a valid session, then fills the account, status, nickname and verification rows
 * from the locally loaded UserInfoData. Row clicks go to PersonalInfoClickListener and
 * PersonalInfoClickListener2, and each receives the activity itself. The companion opens the
 * screen and builds the bottom nickname dialog, whose view is bound through CodeInputBinder with a
 * NickNameEditListener. The shown TDialog is kept in the activity's dialog field.
 */
package com.garvarex.exchange.ui.new_ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import app.click.ToggleCallback
import app.verify.dialog.CodeInputBinder
import app.verify.dialog.DismissOnHideClick
import app.api.ApiManager
import app.ui.main.listeners.NickNameEditListener
import app.ui.main.listeners.UserInfoCallback
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.new_activity_persnoal_info.*
import unnamed.PersonalInfoClickListener
import unnamed.PersonalInfoClickListener2

class PersonalInfoActivity : NewBaseActivity() {

    // Read as a field by the verification row's click listener (set in onCreate).
    lateinit var context: Context
    /**
     * Set only in onResume, and only when loadUserInfo returns non-null; reading it before that
     * throws UninitializedPropertyAccessException, as with any lateinit property.
     */
    lateinit var userInfoData: UserInfoData

    /**
     * Only forwards to the base class; no request code is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.new_activity_persnoal_info)
        // Assigns the inherited swipeListener so that each toggle is mirrored on title_layout's
        // switch.
        swipeListener = object : ToggleCallback {
            override fun onToggle(on: Boolean) {
                title_layout.setSwitchState(on)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The request result arrives later through UserInfoCallback; the cached profile below is
        // shown without waiting for it, on every resume.
        if (AppUtils.isSessionValid("LoginManager.getInstance()")) {
            val apiInstance: ApiManager = ApiManager.getInstance()
            val userCall = apiInstance.userInfo

            userCall.subscribeOn(p2.a.a.h.a.b) // 后台执行
                .observeOn(p2.a.a.a.a.a.b()) // 主线程回调
                .subscribe(UserInfoCallback(this))
        }
        var userInfo = AppUtils.loadUserInfo("LoginManager.getInstance()")
        if (userInfo != null) {
            userInfoData = userInfo
            var accounStatusStr: String = ""
            // Values outside 0 to 3 leave the status text empty; for example, accountStatus 2
            // shows freeze_trade.
            when (userInfoData.accountStatus) {
                0 -> accounStatusStr = getString(R.string.state_normal)
                1 -> accounStatusStr = getString(R.string.freeze_trade_withdraw)
                2 -> accounStatusStr = getString(R.string.freeze_trade)
                3 -> accounStatusStr = getString(R.string.freeze_withdraw)
            }
            v_account_state.setStatusText(accounStatusStr)
            v_account.setStatusText(userInfoData.userAccount)
            // TextUtils.isEmpty is true for both null and an empty string, so either one shows the
            // not-set placeholder.
            if (TextUtils.isEmpty(userInfoData.nickName)) {
                v_edit_nick.setStatusText(getString(R.string.nickname_not_set))
            } else {
                v_edit_nick.setStatusText(userInfoData.nickName)
            }

            var verifyStr = ""
            // Levels 0 and 1 hide the arrow, while 2 and 3 show it with the same not_certified
            // text; any other level keeps the previous arrow state and shows an empty status.
            when (userInfoData.authLevel) {
                0 -> {
                    verifyStr = getString(R.string.noun_login_pending)
                    v_verify.showArrow = false
                    v_verify.setOnClickListener(PersonalInfoClickListener(0, this))
                }
                1 -> {
                    verifyStr = getString(R.string.verified)
                    v_verify.showArrow = false
                    v_verify.setOnClickListener(PersonalInfoClickListener(1, this))
                }
                2 -> {
                    verifyStr = getString(R.string.not_certified)
                    v_verify.showArrow = true
                    v_verify.setOnClickListener(PersonalInfoClickListener(2, this))
                }
                3 -> {
                    verifyStr = getString(R.string.not_certified)
                    v_verify.showArrow = true
                    v_verify.setOnClickListener(PersonalInfoClickListener(3, this))
                }
            }
            v_verify.setStatusText(verifyStr)

        }

        v_edit_nick.setOnClickListener(PersonalInfoClickListener2(0, this))
        // Runs after the authLevel branch, so PersonalInfoClickListener2 is the click listener
        // v_verify ends with on every resume, whether or not user info was loaded.
        v_verify.setOnClickListener(PersonalInfoClickListener2(1, this))
    }

    @JvmField var dialog: TDialog? = null
    @JvmField val simpleName: String = PersonalInfoActivity::class.java.simpleName
    var pendingText: String = ""

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getStatusBarColor(): Int = R.color.status_bar_white

    companion object {
        @JvmStatic
        fun start(context: Context) {
            AppUtils.startActivityClass(
                context,
                "context",
                context,
                PersonalInfoActivity::class.java
            )
        }

        @JvmStatic
        fun showNicknameDialog(activity: PersonalInfoActivity) {
            val title = activity.getString(R.string.userinfo_text_nickname)
            val nickNameEditListener = NickNameEditListener(activity)
            // A Kotlin Ref box that starts with an empty string; the binder receives the box
            // itself, so it sees any later change to element.
            var code = Ref.ObjectRef<String>()
            code.element = ""
            val fragmentManager: FragmentManager = activity.getSupportFragmentManager()
            // Full screen width, bottom-aligned, background dimmed to 0.8; clicks on
            // tv_security_cancel go to DismissOnHideClick, and touching outside the dialog cancels
            // it.
            val tDialog: TDialog = TDialog.Builder(fragmentManager) //dialog管理器
                .setLayoutRes(R.layout.dialog_security_verify)
                .setScreenWidthAspect(activity, 1.0f) //占屏幕宽度比例
                .setDimAmount(0.8f)
                .setGravity(Gravity.BOTTOM) //弹出位置
                .setTag("TDialog") //dialog的tag
                .addOnClickListener(R.id.tv_security_cancel)
                .setCancelableOutside(true)
                .setOnViewClickListener(DismissOnHideClick.INSTANCE)
                .setOnBindViewListener(CodeInputBinder(title, code, nickNameEditListener))
                .setOnDismissListener(null)
                .setDialogAnimationRes(R.style.DialogBottomSlideAnimation)
                .setOnKeyListener(null)
                .create() //该方法必须要调用，否则显示不出来
                .show()
            // Each call replaces the stored reference with the newly shown dialog.
            activity.dialog = tDialog
        }
    }
}
