/*
 * Handles clicks in a confirm/cancel dialog. Confirm calls onConfirm and dismisses only while
 * confirmedRef is true. Cancel always dismisses without calling back, and clicks on other view ids
 * are ignored.
 */
package app.verify.dialog

import android.view.View
import com.garvarex.exchange.R
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/** 确认操作的点击监听 */
class ConfirmClickListener(private val confirmedRef: Ref.BooleanRef, private val callback: ExchangeDialogs.OnConfirmListener) :
    e.u.a.b.b {
    override fun a(holder: BindViewHolder, v: View, dialog: TDialog) {
        when (v.id) {
            R.id.tv_dialog_confirm -> {
                // 已勾选时才确认
                if (confirmedRef.element) {
                    callback.onConfirm()
                    dialog.dismiss()
                }
            }
            R.id.tv_dialog_cancel -> {
                dialog.dismiss()
            }
            else -> {
            }
        }
    }
}
