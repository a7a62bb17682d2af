/*
 * Validates and submits a margin adjustment when confirm is pressed, and closes the dialog on
 * tv_close. The amount string and the add/reduce flag are read from shared holders at click time,
 * so they reflect whatever was last written into them. A valid amount goes to the callback
 * unchanged in add mode and with a leading minus in reduce mode. The dialog then closes and the
 * soft keyboard is hidden.
 */
package app.verify.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.leverage.SnackbarHelper
import com.garvarex.exchange.R
import com.garvarex.exchange.treaty.bean.UserPositionBean
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/** 调整保证金弹窗的点击监听 */
class DepositConfirmListener(
    private val amountRef: Ref.ObjectRef<in String>,
    private val context: Context,
    private val modeRef: Ref.BooleanRef,
    private val position: UserPositionBean.Position,
    private val callback: ExchangeDialogs.OnStringListener,
) : e.u.a.b.b {

    override fun a(holder: BindViewHolder, v: View, dialog: TDialog) {
        when (v.id) {
            R.id.tv_close -> {
                dialog.dismiss()
            }

            R.id.btn_confirm -> {
                // Empty or null input returns silently and leaves the dialog open.
                if (TextUtils.isEmpty(amountRef.element as String?)) {
                    return
                }
                // Any amount that parses to zero, such as "0" or "0.00", closes the dialog and
                // shows the zero-amount snackbar instead of calling back. Here context must be an
                // AppCompatActivity, or the cast throws.
                if ((amountRef.element as String).toDouble() == 0.0) {
                    dialog.dismiss()
                    SnackbarHelper.showSnackbar(
                        (context as AppCompatActivity).window.decorView,
                        context.getString(R.string.hint_deposit_is_zero),
                        false
                    )
                    return
                }
                if (modeRef.element) {
                    // In add mode the amount must be strictly below canUseMargin. With 0.5
                    // available, "0.5" is refused. A canUseMargin that is not a number counts as
                    // 0, so every add is then refused.
                    if ((amountRef.element as String).toDouble() >= (position.canUseMargin.toDoubleOrNull()
                            ?: 0.0)
                    ) {
                        dialog.dismiss()
                        SnackbarHelper.showSnackbar(
                            (context as AppCompatActivity).window.decorView,
                            context.getString(R.string.hint_margin_is_not_enough),
                            false
                        )
                        return
                    }
                }

                // 减少保证金时金额前加“-”
                var amount: String = amountRef.element as String
                // For example, "0.3" is sent as "-0.3" in reduce mode. The add-mode value gets no
                // plus sign.
                if (!modeRef.element) {
                    amount = "-" + amount
                }

                callback.onResult(amount)
                // The callback runs before dismissal. The activity window is first set to keep the
                // soft input hidden, and after dismissal the keyboard is also hidden using the
                // host activity's decor view token.
                dialog.activity?.window
                    ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                dialog.dismiss()

                val imm = context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val isOpen = imm.isActive

                //获取一个窗口的 token，这个 token 值得是当前窗体的。只要拿到这个值就可以操作软键盘了。
                val window: Window? = (context as AppCompatActivity).window
                val windowToken = window?.decorView?.windowToken
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
            else -> {
            }
        }
    }
}
