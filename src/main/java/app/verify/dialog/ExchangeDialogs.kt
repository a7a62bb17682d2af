/*
 * Builds and shows TDialog dialogs for code entry, account status, plain messages, list and
 * currency pickers, network choice and payment details. Each show method takes the caller's
 * AppCompatActivity fragment manager, sets layout, width, dim, gravity, clickable ids, a click
 * listener and a ViewBinder on the dialog's controller (dialog.d) or on a TController.b builder,
 * and calls dialog.m() last. The ViewBinder classes fill the layout's views when bound, and the
 * DialogClickListener classes get clicks on the listed ids and dismiss the dialog, call the
 * caller's listener, or both. The companion implements Builder and is exposed under several field
 * names. Overloads taking self and mask map a bitmask onto the default arguments through pick.
 */
package app.verify.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.otc.dialog.PositionListener
import app.tdialog.DialogClickListener
import app.tdialog.ViewBinder
import app.common.CommonUtils
import app.market.coin.LoginManager
import com.blankj.utilcode.util.SpanUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.BlockChainNetworkBean
import com.garvarex.exchange.bean.UserInfoData
import com.garvarex.exchange.bean.fiat.Currency
import com.garvarex.exchange.fiat.adapter.FiatCurrencyChooseAdapter
import com.garvarex.exchange.new_version.MalFinanceApp
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.base.TController
import kotlin.jvm.internal.Ref

/**
 * 通用提示弹窗Dialog
 */
class ExchangeDialogs {

    /**
     * Single-callback listener shared by most dialogs here; which button fires it depends on the
     * click listener: tvGoSetting, tvCancle, tvPayConfirm or tvConfirm.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }

    interface OnStringListener {
        fun onResult(value: String)
    }

    /** Receives the signed margin amount confirmed in the deposit dialog. */
    interface DepositConfirmListener : OnStringListener {
        fun onConfirm(content: String)
        /**
         * Routes the inherited onResult to onConfirm, so an implementer writes only onConfirm and
         * still serves anywhere an OnStringListener is expected.
         */
        override fun onResult(value: String) = onConfirm(value)
    }
    interface OnIndexSelectListener {
        fun onIndexSelected(index: Int)
    }

    /**
     * Receives the entered codes from the account and verification sheets; the holders those
     * sheets pass to their binders all start as empty strings.
     */
    interface OnInputListener {
        fun onInput(emailCode: String?, googleCode: String?, phoneCode: String?)
    }
    /** onSubmitCallback(first, second, third, fourth) comes from [QuadStringSubmit]. */
    interface OnQuadStringCallback : QuadStringSubmit
    /**
     * Receives the four values of showSecurityVerifyDialog; showCoinNetworkDialog adapts it to
     * OnQuadStringCallback, swapping the third and fourth values on the way.
     */
    interface OnQuadStringListener {
        fun onSubmit(first: String?,second: String?,third: String?,fourth: String?)
    }
    /**
     * 监听器接口
     */
    interface OnDialogActionListener {
        fun onLeftClick()

        fun onRightClick()
    }
    interface OnStringActionListener {
        fun onText(text: String)
        fun onCancel()
    }
    /**
     * Callback for showListDialog; the same listener object is handed to NewDialogListBinder
     * together with the list.
     */
    interface OnListSelectListener {
        fun onItemSelected(selectedItems: ArrayList<String>, index: Int)
    }

    /** Java's type names for the companion (ExchangeDialogs.DialogBuilder x = ExchangeDialogs.defaultBuilder). */
    interface DialogBuilder {
        /**
         * With the empty defaults MessageBinder falls back: the title view keeps its layout text,
         * the confirm button gets text_yes and the cancel button gets text_no.
         */
        fun showConfirmDialog(context: Context, content: String, listener: OnConfirmListener,
                              title: String = "", cancle: String = "", confirm: String = "")
        /**
         * Builds the single-button variant: singleBtn is passed as true to showContentDialog.
         */
        fun showTwoButtonDialog(context: Context, content: String, listener: OnConfirmListener, title: String, cancle: String)
        /**
         * Same result as showTwoButtonDialog with the same arguments.
         */
        fun showAlert(context: Context, content: String, listener: OnConfirmListener, title: String, cancle: String)
    }
    /**
     * Adds no members to DialogBuilder; it is the type the companion implements, so the companion
     * can be passed wherever either interface is expected.
     */
    interface Builder : DialogBuilder

    /**
     * Holds every builder method; because it implements Builder, the companion object itself
     * serves as a DialogBuilder instance.
     */
    companion object : Builder {
        /** The companion under the other names callers use for it. */
        @JvmField val DialogBuilder = this
        /**
         * Each of these fields holds the same companion object, so any of the names reaches the
         * same methods and state.
         */
        @JvmField val defaultBuilder = this
        @JvmField val Builder = this
        @JvmField val INSTANCE = this

        /**
         * 未设置谷歌验证、手机绑定、邮箱验证的弹窗
         * @param context 上下文
         */
        fun showDefaultDialog(context: Context, listener: OnConfirmListener) {
            // Loaded once when the dialog is built; AccountStatusBinder reads this snapshot, so
            // later changes to the stored user are not shown until the dialog is rebuilt.
            var userInfo=LoginManager.getInstance().loadUserInfo()
            // Throws ClassCastException when the context is not an AppCompatActivity, for example
            // an application context.
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            // 80% of BaseDialogFragment.l(context), truncated toward zero: a value of 1080 gives
            // 864, and 1081 gives 864 as well.
            val width = (BaseDialogFragment.l(context) * 0.8f).toInt()
            val dialog = TDialog()
            val controller = dialog.d
            controller.fragmentManager = fragmentManager
            controller.layoutRes = R.layout.exchange_dialog_account_info_lay
            // A non-positive width is not applied; if the height is also non-positive the fallback
            // below sets 600.
            if (width > 0) {
                controller.width = width
            }
            controller.dimAmount = 0.8f
            controller.gravity = Gravity.CENTER
            controller.tag = "TDialog"
            // Only clicks on these ids reach ConfirmClickListener: tvGoSetting runs the listener
            // and then dismisses, btnConfirm only dismisses.
            controller.ids = intArrayOf(R.id.tvGoSetting, R.id.btnConfirm)
            // Touching outside closes the dialog without calling the listener.
            controller.isCancelableOutside = true
            controller.onViewClickListener = ConfirmClickListener(listener)
            controller.onBindViewListener = AccountStatusBinder(userInfo)
            // Set explicitly, so no dismiss callback, key handler or window animation is attached
            // to this dialog.
            controller.onDismissListener = null
            // Resource id 0 names no resource, so this centered dialog has no animate_dialog
            // style, unlike the bottom-anchored sheets.
            controller.dialogAnimationRes = 0
            controller.onKeyListener = null
            // Throws IllegalArgumentException when neither a layout resource nor a dialog view is
            // set; with the layout assigned above it only fires if that id is not positive.
            if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
            }
            // Fallback size when width and height were both left non-positive.
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600
            }
            // Called after every controller setting is in place; settings changed afterwards are
            // not part of this call.
            dialog.m()
        }

        /**
         * Full-width sheet at the bottom that outside touches cannot close; returns the TDialog so
         * the caller can dismiss it after the codes are handled. mode defaults to 0.
         */
        fun showAccountDialog(context: Context, type:Int, listener: OnInputListener, mode:Int=0,account1:String=""): TDialog {
            // VerifyCodeBinder reads the user from, and writes the entered codes into, these holders;
            // the codes start empty.
            val userInfo = Ref.ObjectRef<Any?>().apply { element = LoginManager.getInstance().loadUserInfo() }
            // Each Ref.ObjectRef is a mutable box passed by reference, so anything the binder
            // writes into element is visible through these same boxes.
            val phoneCode = Ref.ObjectRef<Any?>().apply { element = "" }
            val emailCode = Ref.ObjectRef<Any?>().apply { element = "" }
            val googleCode = Ref.ObjectRef<Any?>().apply { element = "" }
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            // Factor 1.0f keeps the full value of BaseDialogFragment.l(context), truncated to Int.
            val width = (BaseDialogFragment.l(context) * 1.0f).toInt()
            val diy = TDialog()
            val controller = diy.d
            controller.fragmentManager = fragmentManager
            controller.layoutRes = R.layout.dialog_info_bottom_lay
            if (width > 0) {
                controller.width = width
            }
            controller.dimAmount = 0.8f
            controller.gravity = Gravity.BOTTOM
            controller.tag = "TDialog"
            // Only tvClose is routed to AccountDialogClickListener; other controls in the layout
            // must be handled by VerifyCodeBinder itself.
            controller.ids = intArrayOf(R.id.tvClose)
            // Outside touches do not close this sheet, unlike showVerificationDialog.
            controller.isCancelableOutside = false
            controller.onViewClickListener = AccountDialogClickListener
            // Holder order here is Google, phone, email; VerifyDialogBinder in
            // showVerificationDialog takes email, phone, Google, so keep positions straight when
            // editing either call.
            controller.onBindViewListener = VerifyCodeBinder(userInfo,context,type,mode, googleCode, phoneCode, emailCode,listener)
            controller.onDismissListener = null
            // Bottom sheets use the animate_dialog style; the centered dialogs here set none.
            controller.dialogAnimationRes = R.style.animate_dialog
            controller.onKeyListener = null
            if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
            }
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600
            }
            diy.m()
            return diy
        }
        /**
         * Same sheet layout as showAccountDialog, with String-typed holders, a different binder
         * and click listener, and outside touches allowed to close it.
         */
        fun showVerificationDialog(context: Context, actionType: Int,otype: Int, listener: OnInputListener, mode:Int): TDialog {
            // VerifyDialogBinder writes the entered codes into these holders; they start empty.
            val phoneCode = Ref.ObjectRef<String>().apply { element = "" }
            val emailCode = Ref.ObjectRef<String>().apply { element = "" }
            val googleCode = Ref.ObjectRef<String>().apply { element = "" }
            // The user is boxed like the codes so VerifyDialogBinder receives it through the same
            // holder type.
            val userInfo = Ref.ObjectRef<UserInfoData>().apply { element = LoginManager.getInstance().loadUserInfo() }
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            val width = (BaseDialogFragment.l(context) * 1.0f).toInt()
            val dialog = TDialog()
            val controller = dialog.d
            controller.fragmentManager = fragmentManager
            controller.layoutRes = R.layout.dialog_info_bottom_lay
            if (width > 0) {
                controller.width = width
            }
            controller.dimAmount = 0.8f
            controller.gravity = Gravity.BOTTOM
            controller.tag = "TDialog"
            controller.ids = intArrayOf(R.id.tvClose)
            // Differs from showAccountDialog: here an outside touch closes the sheet.
            controller.isCancelableOutside = true
            controller.onViewClickListener = VerifyDialogClickListener
            // Argument order is action type, context, user, otype, mode, then the email, phone and
            // Google holders and the listener.
            controller.onBindViewListener = VerifyDialogBinder(actionType,context,userInfo,otype,mode, emailCode, phoneCode, googleCode,listener)
            controller.onDismissListener = null
            controller.dialogAnimationRes = R.style.animate_dialog
            controller.onKeyListener = null
            if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
            }
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600
            }
            dialog.m()
            return dialog
        }
        /**
         * Defaults: mode 1, enable true, password false; the sheet cannot be closed by an outside
         * touch.
         */
        fun showSecurityVerifyDialog(context: Context, type: Int, listener: OnQuadStringListener, mode: Int = 1, enable: Boolean = true,
                                     password: Boolean = false): TDialog {
            var userInfo = LoginManager.getInstance().loadUserInfo()
            // Plain String locals, not boxes: the binder receives their current empty values, and
            // nothing it does can change these variables.
            var phoneCode = "";var emailCode = "";var googleCode = "";var otherCode = ""
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            val width = (BaseDialogFragment.l(context) * 1.0f).toInt()
            val dialog = TDialog()
            val controller = dialog.d
            controller.fragmentManager = fragmentManager
            controller.layoutRes = R.layout.dialog_info_bottom_lay
            if (width > 0) {
                controller.width = width
            }
            controller.dimAmount = 0.8f
            controller.gravity = Gravity.BOTTOM
            controller.tag = "TDialog"
            controller.ids = intArrayOf(R.id.tvClose)
            controller.isCancelableOutside = false
            controller.onViewClickListener = SecurityVerifyClickListener
            // Order passed is Google, phone, other, email, each an empty string at this point.
            controller.onBindViewListener = SecurityVerifyBinder(userInfo, context, enable, type, mode, googleCode, phoneCode, otherCode, emailCode, listener, password)
            controller.onDismissListener = null
            controller.dialogAnimationRes = R.style.animate_dialog
            controller.onKeyListener = null
            if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
            }
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600
            }
            dialog.m()
            return dialog
        }
        /**
         * heightRatio scales BaseDialogFragment.k(context); the default 0 leaves the height unset.
         * Example: k returning 2000 with ratio 0.5 gives height 1000.
         */
        fun showListDialog(context: Context, list: ArrayList<String>, spanCount: Int,listener: OnListSelectListener, heightRatio: Float = 0f): TDialog {
            var fragmentManager = (context as AppCompatActivity).supportFragmentManager
            var width = (BaseDialogFragment.l(context) * 1.0f).toInt()
            // A ratio of 0 gives 0, which the height check below skips, so only the width is
            // applied.
            var height = (BaseDialogFragment.k(context) * heightRatio).toInt()
            val dialog = TDialog()
            val controller = dialog.d
            controller.fragmentManager = fragmentManager
            controller.layoutRes = R.layout.dialog_info_list_lay
            if (width > 0) {
                controller.width = width
            }
            if (height > 0) {
                controller.height = height
            }
            controller.dimAmount = 0.8f
            controller.gravity = Gravity.BOTTOM
            controller.tag = "TDialog"
            // btnConfirm is the only id routed to ListDialogClickListener.
            controller.ids = intArrayOf(R.id.btnConfirm)
            controller.isCancelableOutside = true
            controller.onViewClickListener = ListDialogClickListener
            // spanCount and the listener go only to NewDialogListBinder; the dialog settings above
            // do not use them.
            controller.onBindViewListener = NewDialogListBinder(list,spanCount, context,listener)
            controller.onDismissListener = null
            controller.dialogAnimationRes = R.style.animate_dialog
            controller.onKeyListener = null
            if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
            }
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600
            }
            dialog.m()
            return dialog
        }

        /** showListDialog for a read-only list (the bank-deposit image-source list). */
        fun showListDialog(context: Context, list: List<String>, spanCount: Int, listener: OnListSelectListener): TDialog =
            showListDialog(context, ArrayList(list), spanCount, listener, 0f)

        /** showListDialog with the default height; [selected] is the entry shown as chosen. */
        @JvmStatic
        fun showListDialogWithDefaults(context: Context, list: ArrayList<String>, selected: Int, listener: OnListSelectListener): TDialog =
            showListDialog(context, list, selected, listener)

        /**
         * Two-button message: btnConfirm only dismisses, while the tvCancle button labelled with
         * [cancle] runs the listener and then dismisses, through ConfirmOnlyClickListener.
         */
        override fun showConfirmDialog(context: Context, content: String, listener: OnConfirmListener,
                              title: String, cancle: String, confirm: String) {
            showContentDialog(context, content, false, listener, title, cancle, confirm)
        }

        /**
         * singleBtn true selects MessageBinder's single-button branch: only tvCancle gets a label,
         * [cancle] or text_no, and tapping it runs the listener.
         */
        override fun  showTwoButtonDialog(context: Context, content: String, listener: OnConfirmListener,
                                 title: String , cancle: String ) {
            // confirm is passed empty because the single-button branch never reads it.
            showContentDialog(context, content, true, listener, title, cancle, "")
        }

        /** The single-button message of showTwoButtonDialog: the [cancle] button runs [listener]. */
        override fun showAlert(context: Context, content: String, listener: OnConfirmListener, title: String, cancle: String) =
            showTwoButtonDialog(context, content, listener, title, cancle)
        /**
         * Same as showTwoButtonDialog with the same arguments.
         */
        fun showAlertDialog(context: Context, content: String, listener: OnConfirmListener, title: String, cancle: String) =
            showTwoButtonDialog(context, content, listener, title, cancle)
        /**
         * Same as showTwoButtonDialog with the same arguments.
         */
        fun showToContinueDialog(context: Context, content: String, listener: OnConfirmListener, title: String, cancle: String) =
            showTwoButtonDialog(context, content, listener, title, cancle)

        /** showConfirmDialog's two buttons: [cancle] runs [listener], [confirm] only closes. */
        fun showCancelSubmitDialog(context: Context, content: String, listener: OnConfirmListener, title: String, cancle: String, confirm: String) =
            showConfirmDialog(context, content, listener, title, cancle, confirm)

        /**
         * Java's forms of the calls with defaults: [self] is the companion under any of its names, and
         * bit n of [mask] set means argument n after [self] takes its default.
         */
        private fun <T : Any> pick(mask: Int, bit: Int, given: T?, default: T): T = if (mask and (1 shl bit) != 0) default else given!!

        /**
         * Bits 3, 4 and 5 of mask pick the defaults for title, cancle and confirm. Example: mask 8
         * keeps cancle and confirm, and replaces title with an empty string. A null argument whose
         * bit is clear makes pick throw NullPointerException.
         */
        fun showConfirmDialog(self: Any?, context: Context, content: String, listener: OnConfirmListener, title: String?, cancle: String?, confirm: String?, mask: Int) =
            showConfirmDialog(context, content, listener, pick(mask, 3, title, ""), pick(mask, 4, cancle, ""), pick(mask, 5, confirm, ""))
        /**
         * Same as the mask form of showConfirmDialog.
         */
        fun showConfirmDialogWithDefaults(self: Any?, context: Context, content: String, listener: OnConfirmListener, title: String?, cancle: String?, confirm: String?, mask: Int) =
            showConfirmDialog(self, context, content, listener, title, cancle, confirm, mask)

        /**
         * Bit 4 covers heightRatio: mask 16 forces 0f, so the height stays unset whatever ratio
         * was given.
         */
        fun showListDialog(self: Any?, context: Context, list: ArrayList<String>, spanCount: Int, listener: OnListSelectListener, heightRatio: Float, mask: Int): TDialog =
            showListDialog(context, list, spanCount, listener, pick(mask, 4, heightRatio, 0f))
        /**
         * Same as the mask form of showListDialog.
         */
        fun `showListDialog$default`(self: Any?, context: Context, list: ArrayList<String>, spanCount: Int, listener: OnListSelectListener, heightRatio: Float, mask: Int) =
            showListDialog(self, context, list, spanCount, listener, heightRatio, mask)
        /**
         * Same as the mask form of showListDialog.
         */
        fun showListDialogWithDefaults(self: Any?, context: Context, list: ArrayList<String>, spanCount: Int, listener: OnListSelectListener, heightRatio: Float, mask: Int) =
            showListDialog(self, context, list, spanCount, listener, heightRatio, mask)
        /**
         * Same as the mask form of showListDialog.
         */
        fun `showListDialogWithDefaults$default`(self: Any?, context: Context, list: ArrayList<String>, spanCount: Int, listener: OnListSelectListener, heightRatio: Float, mask: Int) =
            showListDialog(self, context, list, spanCount, listener, heightRatio, mask)

        /**
         * Bit 3 (value 8) restores cancel to true and bit 4 (value 16) drops the listener: mask 24
         * gives a closable dialog whose confirm button only dismisses.
         */
        fun showMessageDialogWithDefaults(self: Any?, activity: Activity, title: String, content: String, cancel: Boolean, listener: OnConfirmListener?, mask: Int) =
            showMessageDialog(activity, title, content, pick(mask, 3, cancel, true), if (mask and 16 != 0) null else listener)
        /**
         * Same as showMessageDialogWithDefaults with the same arguments.
         */
        fun `showMessageDialogWithDefaults$default`(self: Any?, activity: Activity, title: String, content: String, cancel: Boolean, listener: OnConfirmListener?, mask: Int) =
            showMessageDialogWithDefaults(self, activity, title, content, cancel, listener, mask)

        /**
         * The security sheet of showSecurityVerifyDialog, reporting its codes to [callback] as phone,
         * email, Google and other (fund password) code, the order the Java callers read (first SMS,
         * third Google). The sheet has no fund-password row, so the fourth value is always empty.
         */
        /** [showFundPwd] is not read: the sheet has no fund-password row. */
        fun showCoinNetworkDialog(context: Context, type: Int, callback: OnQuadStringCallback, mode: Int = 1,
                                  @Suppress("UNUSED_PARAMETER") showFundPwd: Boolean = false): TDialog =
            showSecurityVerifyDialog(context, type, object : OnQuadStringListener {
                // first and second pass through unchanged, while third and fourth swap places: a
                // value arriving fourth reaches the callback as its third argument.
                override fun onSubmit(first: String?, second: String?, third: String?, fourth: String?) =
                    callback.onSubmitCallback(first, second, fourth, third)
            }, mode)
        /** Java's form; [showFundPwd] is not read, as the sheet has no fund-password row. */
        fun showCoinNetworkDialog(self: Any?, context: Context, type: Int, callback: OnQuadStringCallback, mode: Int, showFundPwd: Boolean, mask: Int) =
            showCoinNetworkDialog(context, type, callback, pick(mask, 3, mode, 1))
        /**
         * Bit 3 of mask restores mode to 1; showFundPwd is passed along but the target does not
         * read it.
         */
        fun `showCoinNetworkDialog$default`(self: Any?, context: Context, type: Int, callback: OnQuadStringCallback, mode: Int, showFundPwd: Boolean, mask: Int) =
            showCoinNetworkDialog(self, context, type, callback, mode, showFundPwd, mask)

        /**
         * Settings go on a TController.b builder rather than straight on dialog.d; params.a then
         * receives dialog.d. No tag is set here and the 600 fallback is not applied in this
         * method.
         */
        fun showContentDialog(context: Context, content: String, singleBtn: Boolean, listener: OnConfirmListener,
                              title: String, cancle: String, confirm: String) {
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            val params = TController.b<Any>().apply {
                a = fragmentManager
                b = R.layout.dialog_info_lay
                // 90% of BaseDialogFragment.l(context), truncated: 1080 gives 972.
                c = (BaseDialogFragment.l(context) * 0.9f).toInt()
                f = Gravity.CENTER
                e = 0.9f
                i = true
                // MessageBinder's argument order is title, singleBtn, cancle, context, confirm,
                // content; keep it aligned when adding parameters.
                k = MessageBinder(title, singleBtn, cancle, context, confirm, content)
                // Both button ids go to ConfirmOnlyClickListener, where tvCancle, not btnConfirm,
                // runs the listener.
                h = intArrayOf(R.id.btnConfirm, R.id.tvCancle)
                j = ConfirmOnlyClickListener(listener)
            }
            val dialog = TDialog()
            // The builder must be given dialog.d before dialog.m() is called, as in every show
            // method here.
            params.a(dialog.d)
            dialog.m()
        }
        /**
         * 展示一个内容展示弹窗
         */
        fun showMessageDialog(activity: Activity, title:String,
                              content: String,cancel: Boolean=true,
                              listener: OnConfirmListener?=null) {
            // Throws ClassCastException when the activity is not an AppCompatActivity.
            val fragmentManager = (activity as AppCompatActivity).supportFragmentManager
            val params = TController.b<Any>().apply {
                a = fragmentManager
                b = R.layout.dialog_red_package_bottom_lay
                c = (BaseDialogFragment.l(activity) * 0.9f).toInt()
                f = Gravity.CENTER
                e = 0.8f
                // The caller's cancel flag goes to the builder's i field, which showContentDialog
                // always sets to true.
                i = cancel
                // tvConfirm is the only routed id; it dismisses first and then calls the listener,
                // if one was given.
                h = intArrayOf(R.id.tvConfirm)
                // Title and content are shown as given; TitleContentBinder accepts nulls.
                k = TitleContentBinder(title, content)
                j = OptionalConfirmClickListener(listener)
            }
            val dialog = TDialog()
            params.a(dialog.d)
            dialog.m()
        }
        /** The companion itself, the form FiatSwapFragment calls the pickers through. */
        val instance: Companion get() = this

        /** The currency picker under the names the fiat screens call it by. */
        fun showCurrencyPicker(activity: Activity, canReverse: Boolean, list: List<Currency>, listener: PositionListener): TDialog =
            showCurrencyListDialog(activity, canReverse, list.toMutableList(), listener)

        /**
         * Same as showCurrencyListDialog with the same arguments.
         */
        fun showSellCurrencyListDialog(activity: Activity, canReverse: Boolean, list: MutableList<Currency>, listener: PositionListener): TDialog =
            showCurrencyListDialog(activity, canReverse, list, listener)

        /**
         * Bottom picker whose height is 40% of the display height. Example: heightPixels 2400
         * gives height 960. Picking an entry does not close it; ivClose does.
         */
        fun showCurrencyListDialog(activity: Activity, canReverse: Boolean, list: MutableList<Currency>,listener: PositionListener): TDialog {
            val fragmentManager = (activity as AppCompatActivity).supportFragmentManager
            val width = (BaseDialogFragment.l(activity) * 1.0f).toInt()
            // Reads displayMetrics directly instead of BaseDialogFragment.k, which showListDialog
            // uses for its height.
            val height = ((activity.resources.displayMetrics.heightPixels * 0.4f).toInt())
            val dialog = TDialog()
            val controller = dialog.d
            controller.fragmentManager = fragmentManager
            controller.layoutRes = R.layout.dialog_coin_list_lay
            if (width > 0) {
                controller.width = width
            }
            if (height > 0) {
                controller.height = height
            }
            controller.dimAmount = 0.8f
            controller.gravity = Gravity.BOTTOM
            controller.tag = "TDialog"
            // ivClose is the only routed id; DismissClickListener closes the dialog on it.
            controller.ids = intArrayOf(R.id.ivClose)
            controller.isCancelableOutside = true
            controller.onViewClickListener = DismissClickListener
            // canReverse is passed on as the adapter's showCurrencyDesc flag.
            controller.onBindViewListener = CurrencyListBinder(activity,list,canReverse, listener)
            controller.onDismissListener = null
            controller.dialogAnimationRes = R.style.animate_dialog
            controller.onKeyListener = null
            if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
            }
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600
            }
            dialog.m()
            return dialog
        }
        /**
         * Puts the currencies into a FiatCurrencyChooseAdapter on recyleList and reports the
         * tapped position to the listener.
         */
        class CurrencyListBinder(private val activity: Activity, private val list: MutableList<Currency>, private val showCurrencyDesc: Boolean, private val listener: PositionListener) : ViewBinder {
            override fun bindView(helper: BindViewHolder?) {
                val recyle=helper?.getView<RecyclerView>(R.id.recyleList)
                // The adapter is built over the caller's list, not a copy of it.
                val homeCoinListAdapter = FiatCurrencyChooseAdapter(activity,list,showCurrencyDesc)

                homeCoinListAdapter.bindToRecyclerView(recyle)
                // Declares that adapter changes do not change the RecyclerView's own size, so item
                // updates do not force a relayout of the view.
                recyle?.setHasFixedSize(true)
                // Only the position goes to the listener, and the dialog stays open; the caller
                // maps the position back into its own list or dismisses through the returned
                // TDialog.
                homeCoinListAdapter.setOnItemClickListener { adapter, view, position ->
                    listener.onSelect(position)
                }
            }
        }
        /**
         * Holds no state, so this one object serves every currency dialog; clicks on ids other
         * than ivClose are ignored.
         */
        object DismissClickListener: DialogClickListener {
            override fun onViewClick(view: BindViewHolder?, v: View?, tDialog: TDialog?) {
                when (v?.id) {
                    R.id.ivClose -> {
                        tDialog?.dismiss()
                    }
                }
            }
        }
        /**
         * 充值提现的选择network网络的弹窗
         */
        fun showSelectNetworkDialog(activity: Activity, scene:String,blockChainNetworkList:MutableList<BlockChainNetworkBean>, listener: (BlockChainNetworkBean) -> Unit): TDialog {
            // Throws ClassCastException when the activity is not an AppCompatActivity.
            val fragmentManager = (activity as AppCompatActivity).supportFragmentManager
            val width = (BaseDialogFragment.l(activity) * 1.0f).toInt()
            val dialog = TDialog()
            val controller = dialog.d
            controller.fragmentManager = fragmentManager
            controller.layoutRes = R.layout.dialog_network_list_lay
            if (width > 0) {
                controller.width = width
            }
            controller.dimAmount = 0.8f
            controller.gravity = Gravity.BOTTOM
            // NetworkItemClickListener finds the dialog by this exact tag to dismiss it; if the
            // tag is changed, picking a network no longer closes the sheet.
            controller.tag = "showSelectCoinNetworkDialog"
            // tvQuestion goes to NetworkHelpClickListener, which opens a message dialog for the
            // scene.
            controller.ids = intArrayOf(R.id.tvQuestion)
            controller.isCancelableOutside = true
            controller.onViewClickListener = NetworkHelpClickListener(scene,activity)
            // The binder keeps the scene, list and callback; each row it builds reports its own
            // bean.
            controller.onBindViewListener = NetworkListBinder(scene,activity,blockChainNetworkList,listener)
            controller.onDismissListener = null
            controller.dialogAnimationRes = R.style.animate_dialog
            controller.onKeyListener = null
            if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
            }
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600
            }
            dialog.m()
            return dialog
        }
        /** showSelectNetworkDialog for a read-only [list]. */
        fun showChainSelectDialog(activity: Activity, scene: String, list: List<BlockChainNetworkBean>, listener: (BlockChainNetworkBean) -> Unit) =
            showSelectNetworkDialog(activity, scene, list.toMutableList(), listener)
        /**
         * Fills the title, the help line and one row per network for the "deposit" or "withdraw"
         * scene.
         */
        class NetworkListBinder(private val scene: String,
                                private val activity: Activity,
                                private val blockChainNetworkList: MutableList<BlockChainNetworkBean>,
                                private val listener: (BlockChainNetworkBean) -> Unit) : ViewBinder {
            override fun bindView(helper: BindViewHolder?) {
                val dialogTitle = helper?.getView<TextView>(R.id.dialogTitle)
                val tvQuestion = helper?.getView<TextView>(R.id.tvQuestion)
                // Only "deposit" and "withdraw" are handled; any other scene leaves the title and
                // help text as the layout has them.
                when(scene){
                    "deposit"->{
                        dialogTitle?.text = activity.getString(R.string.choose_dep_network_tip)

                        // SpanUtils applies setUnderline to the text appended last, so only the
                        // how-to part is underlined; create() puts the styled text on tvQuestion.
                        SpanUtils(tvQuestion).apply {
                            append(activity.getString(R.string.dep_net_kz_question))
                            append(" ")
                            append(activity.getString(R.string.deposit_how_to))
                            setUnderline()
                        }.create()
                    }
                    "withdraw"->{
                        dialogTitle?.text = activity.getString(R.string.choose_net_tip)

                        SpanUtils(tvQuestion).apply {
                            append(activity.getString(R.string.network_tip))
                            append(" ")
                            append(activity.getString(R.string.netword_account))
                            setUnderline()
                        }.create()
                    }
                }
                val llContainer = helper?.getView<LinearLayoutCompat>(R.id.llContainer)
                // Cleared first so binding again does not add a second set of rows.
                llContainer?.removeAllViews()

                for (blockChainNetworkBean in blockChainNetworkList) {
                    // Inflated without a parent, so root layout params from the item XML are not
                    // applied; addView later gives the item the container's default params.
                    val item = LayoutInflater.from(activity).inflate(R.layout.item_net_sel_lay, null)
                    // The !! throws NullPointerException if item_net_sel_lay lacks tvName or
                    // tvActTags.
                    val tvName = item.findViewById<TextView>(R.id.tvName)!!
                    val tvActTags = item.findViewById<TextView>(R.id.tvActTags)!!

                    tvName.text = blockChainNetworkBean.displayName
                    // In the withdraw scene each row shows the formatted fee with the bean's
                    // symbol; in the deposit scene the tag is hidden. Other scenes leave the tag
                    // as inflated.
                    when(scene){
                        "withdraw"->{
                            tvActTags.visibility=View.VISIBLE
                            tvActTags.text=String.format(
                                activity.getString(R.string.handling_fee_amount),
                                CommonUtils.formatAmount(blockChainNetworkBean.withdrawFee.toString()),blockChainNetworkBean.symbol
                            )
                        }
                        "deposit"->{
                            tvActTags.visibility=View.GONE
                        }
                    }
                    llContainer?.addView(item)
                    // The binder passes itself so the click can reach its activity and listener;
                    // llContainer is handed over as well.
                    item.setOnClickListener(NetworkItemClickListener(blockChainNetworkBean, llContainer, this))
                }
            }

            class NetworkItemClickListener(private val blockChainNetworkBean: BlockChainNetworkBean,
                                           llContainer: LinearLayoutCompat? ,
                                           private val networkListBinder: NetworkListBinder
            ) : View.OnClickListener {

                /**
                 * Dismisses first, then calls the listener, so the callback runs with the sheet
                 * already closing. If no fragment has the tag, the callback still runs.
                 */
                override fun onClick(v: View?) {
                    // Dismiss the dialog
                    val dialog = (networkListBinder.activity as AppCompatActivity).supportFragmentManager.findFragmentByTag("showSelectCoinNetworkDialog")
                    // findFragmentByTag returns null when no fragment has the tag, and the type
                    // check also skips any fragment that is not a DialogFragment.
                    if (dialog is DialogFragment) {
                        dialog.dismiss()
                    }
                    networkListBinder.listener.invoke(blockChainNetworkBean)
                }
            }
        }

        /**
         * Opens a message dialog over the network sheet without closing it; both scenes show the
         * same title and text, and other scenes do nothing.
         */
        class NetworkHelpClickListener(private val scene: String,private val activity: Activity) : DialogClickListener {
            override fun onViewClick(view: BindViewHolder?, v: View?, tDialog: TDialog?) {
                when (v?.id) {
                    R.id.tvQuestion -> {
                        when(scene){
                            "withdraw"->{
                                ExchangeDialogs.showMessageDialog(activity,
                                    activity.getString(R.string.what_is_network),
                                    activity.getString(R.string.what_is_network_tip)
                                )
                            }
                            "deposit"->{
                                ExchangeDialogs.showMessageDialog(activity,
                                    activity.getString(R.string.what_is_network),
                                    activity.getString(R.string.what_is_network_tip)
                                )
                            }
                        }

                    }
                }
            }
        }
        /**
         * paymentDialog
         */
        fun showPaymentDialog(context: Context, title:String,
                              payment: String,
                              accountName: String,
                              peyAmount: String,
                              listener: OnConfirmListener,
                              rightString: String,
                              isOpen: Boolean){
            // Throws ClassCastException when the context is not an AppCompatActivity.
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager

            val params = TController.b<Any>().apply {
                a = fragmentManager
                b = R.layout.dialog_payment_method_lay
                // 80% of BaseDialogFragment.l(context), truncated, the same factor as
                // showDefaultDialog.
                c = (BaseDialogFragment.l(context) * 0.8f).toInt()
                f = Gravity.CENTER
                e = 0.8f
                i = true
                k = PaymentBinder(rightString, payment, title, accountName, peyAmount, isOpen, context)
                // tvPayConfirm runs the listener and then dismisses; btnCloseLay only dismisses,
                // through PaymentClickListener.
                h = intArrayOf(R.id.tvPayConfirm, R.id.btnCloseLay)

                j=PaymentClickListener(listener)
            }
            val dialog = TDialog()
            params.a(dialog.d)
            dialog.m()

        }
        /**
         * Passes the caller's strings to the payment views, then chooses one of two label sets by
         * isOpen.
         */
        class PaymentBinder(private val rightString: String,
                            private val payment: String,
                            private val title: String,
                            private val accountName: String,
                            private val peyAmount: String,
                            private val isOpen: Boolean,
                            private val context: Context) : ViewBinder {

            override fun bindView(helper: BindViewHolder?) {
                if (rightString.length > 0) {
                    helper?.d(R.id.tvPayConfirm, rightString)
                }
                helper?.d(R.id.tvPayment, payment)
                helper?.d(R.id.tvTitle, title)
                helper?.d(R.id.tvAccountNmae, accountName)
                helper?.d(R.id.tvPayNum, peyAmount)

                // isOpen picks which string resources go to tvContent, the three label views and
                // tvPayConfirm; both sets use fiat_pay_account for tvLableFee.
                if (isOpen) {
                    helper?.d(R.id.tvContent, context.getString(R.string.vader_my_link))
                    helper?.d(R.id.tvLableFree, context.getString(R.string.fiat_pay_account_name))
                    helper?.d(R.id.tvLableFee, context.getString(R.string.fiat_pay_account))
                    helper?.d(R.id.tvLableBank, context.getString(R.string.fiat_pay_number))
                    helper?.d(R.id.tvPayConfirm, context.getString(R.string.text_no))

                } else {
                    helper?.d(R.id.tvContent, context.getString(R.string.vader_pay))
                    helper?.d(R.id.tvLableFree, context.getString(R.string.vader_name))
                    helper?.d(R.id.tvLableFee, context.getString(R.string.fiat_pay_account))
                    helper?.d(R.id.tvLableBank, context.getString(R.string.fiat_pay_amount))
                    helper?.d(R.id.tvPayConfirm, context.getString(R.string.vader_un_pay))

                }
            }

        }

        /**
         * The listener runs before the dismiss, so it sees the dialog still open.
         */
        class  PaymentClickListener(private val listener: OnConfirmListener) : DialogClickListener {
            override fun onViewClick(view: BindViewHolder?, v: View?, tDialog: TDialog?) {
                when (v?.id) {
                    R.id.tvPayConfirm -> {
                        listener.onConfirm()
                        tDialog?.dismiss()
                    }
                    R.id.btnCloseLay -> {
                        tDialog?.dismiss()
                    }
                }
            }
        }
        /**
         * Either value may be null; the text views get it as is. Missing views are skipped by the
         * safe calls.
         */
        class TitleContentBinder(private val title: String?, private val content: String?) : ViewBinder {

            override fun bindView(helper: BindViewHolder?) {
                val tvTitle = helper?.getView<AppCompatTextView?>(R.id.tvMsgTitle)
                val tvContent = helper?.getView<AppCompatTextView?>(R.id.tvMsgContent)
                tvTitle?.text = title
                tvContent?.text = content
            }
        }

        /**
         * Used by showDefaultDialog: tvGoSetting calls the callback and then dismisses, btnConfirm
         * only dismisses.
         */
        class ConfirmClickListener(private val callback: OnConfirmListener) : DialogClickListener {
            override fun onViewClick(view: BindViewHolder?, v: View?, tDialog: TDialog?) {
                when (v?.id) {
                    R.id.tvGoSetting -> {
                        callback.onConfirm()
                        tDialog?.dismiss()
                    }
                    R.id.btnConfirm -> {
                        tDialog?.dismiss()
                    }
                }
            }
        }
        /**
         * Button roles by id: btnConfirm only dismisses, and tvCancle calls the callback and then
         * dismisses.
         */
        class ConfirmOnlyClickListener(private val callback: OnConfirmListener) : DialogClickListener {
            override fun onViewClick(view: BindViewHolder?, v: View?, tDialog: TDialog?) {
                when (v?.id) {
                    R.id.btnConfirm -> {
                        tDialog?.dismiss()
                    }
                    R.id.tvCancle -> {
                        callback.onConfirm()
                        tDialog?.dismiss()
                    }
                }
            }
        }

        /**
         * Dismisses before calling the callback; with a null callback tvConfirm only dismisses.
         */
        class OptionalConfirmClickListener(private val callback: OnConfirmListener?) : DialogClickListener {
            override fun onViewClick(view: BindViewHolder?, v: View?, tDialog: TDialog?) {
                when (v?.id) {
                    R.id.tvConfirm -> {
                        tDialog?.dismiss()
                        callback?.onConfirm()
                    }
                }
            }
        }

        /**
         * 账户安全状态弹窗的内部视图：根据用户信息呈现各项状态图标
         */
        class AccountStatusBinder(private val userInfo: UserInfoData) : ViewBinder {

            /**
             * Each of the three rows gets either the finished icon with market_up_color or the
             * default icon with color_grey; colours are read through MalFinanceApp.getAppContext,
             * not the binder's view.
             */
            override fun bindView(helper: BindViewHolder?) {
                // 邮箱验证状态
                if (TextUtils.isEmpty(userInfo.nickName)) {
                    // A null or empty nickName gives this row the grey default state; any
                    // non-empty value marks it finished.
                    helper?.getView<ImageView>(R.id.ivEmail)?.setImageResource(R.drawable.svg_icon_status_default_v3_0)
                    helper?.getView<TextView>(R.id.tvEmailStatus)?.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.color_grey))
                } else {
                    helper?.getView<ImageView>(R.id.ivEmail)?.setImageResource(R.drawable.svg_icon_status_finished_v3_0)
                    helper?.getView<TextView>(R.id.tvEmailStatus)?.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.market_up_color))
                }
                // 谷歌验证
                if (userInfo.isOpenMobileCheck == 1 || userInfo.googleStatus == 1) {
                    // Either flag equal to 1 marks the row finished: isOpenMobileCheck 0 with
                    // googleStatus 1 still shows it finished.
                    helper?.getView<ImageView>(R.id.ivGoogleVerify)?.setImageResource(R.drawable.svg_icon_status_finished_v3_0)
                    helper?.getView<TextView>(R.id.tvGoogleStatus)?.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.market_up_color))
                } else {
                    helper?.getView<ImageView>(R.id.ivGoogleVerify)?.setImageResource(R.drawable.svg_icon_status_default_v3_0)
                    helper?.getView<TextView>(R.id.tvGoogleStatus)?.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.color_grey))
                }
                // 中级KYC状态
                if (userInfo.authLevel != 1) {
                    // Only authLevel exactly 1 counts as finished: 0 or 2 both show the grey
                    // default.
                    helper?.getView<ImageView>(R.id.ivPerfectKyc)?.setImageResource(R.drawable.svg_icon_status_default_v3_0)
                    helper?.getView<TextView>(R.id.tvKycStatus)?.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.color_grey))
                } else {
                    helper?.getView<ImageView>(R.id.ivPerfectKyc)?.setImageResource(R.drawable.svg_icon_status_finished_v3_0)
                    helper?.getView<TextView>(R.id.tvKycStatus)?.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.market_up_color))
                }
            }
        }

        /**
         * Fills the message dialog from showContentDialog; singleBtn decides whether btnConfirm
         * gets a label or is passed false through helper.a.
         */
        class MessageBinder(private val title: String?, private val singleBtn: Boolean, private val cancle: String, private val context: Context, private val confirm: String, private val content: String?) : ViewBinder {

            override fun bindView(helper: BindViewHolder?) {
                // A null or empty title leaves tvTitle untouched.
                if (!TextUtils.isEmpty(title)) {
                    helper?.a(R.id.tvTitle, true)
                    helper?.d(R.id.tvTitle, title)
                }

                // Single-button branch: only tvCancle is labelled, with [cancle] or text_no.
                if (singleBtn) {
                    helper?.a(R.id.btnConfirm, false)
                    if (!TextUtils.isEmpty(cancle)) {
                        helper?.d(R.id.tvCancle, cancle)
                    } else {
                        helper?.d(R.id.tvCancle, context.getString(R.string.text_no))
                    }
                } else {
                    // text_yes goes first and is replaced only by a non-empty confirm: "OK" shows
                    // OK, "" keeps text_yes.
                    helper?.d(R.id.btnConfirm, context.getString(R.string.text_yes))
                    if (confirm.isNotEmpty()) {
                        helper?.d(R.id.btnConfirm, confirm)
                    }
                    if (!TextUtils.isEmpty(cancle)) {
                        helper?.d(R.id.tvCancle, cancle)
                    } else {
                        helper?.d(R.id.tvCancle, context.getString(R.string.text_no))
                    }
                }
                // Content is passed last and may be null.
                helper?.d(R.id.tvContent, content)
            }
        }

        /** The three filter checkboxes of FilterCheckboxBinder, each reported when it changes. */
        interface OnOptionCheckListener {
            fun onFirstOption(checked: Boolean)

            fun onSecondOption(checked: Boolean)

            fun onThirdOption(checked: Boolean)
        }

        /**
         * Three separate flag callbacks; an implementer must handle all three, as each is reported
         * on its own.
         */
        interface OnToggleListener {
            fun onFirstChanged(enabled: Boolean)

            fun onSecondChanged(enabled: Boolean)

            fun onThirdChanged(enabled: Boolean)
        }

    }
}
