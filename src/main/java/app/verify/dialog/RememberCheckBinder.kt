/*
 * Watches the dialog's checkbox and sets checkedRef to true once it is ticked. Unticking never
 * clears the flag, so any listener reading the same flag, such as ConfirmClickListener, still sees
 * true afterwards.
 */
package app.verify.dialog

import android.widget.CheckBox
import com.garvarex.exchange.R
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/** 复选框绑定器 */
class RememberCheckBinder(private val checkedRef: Ref.BooleanRef) : e.u.a.b.a {
    override fun a(bindView: BindViewHolder) {
        val checkbox: CheckBox? = bindView.getView<CheckBox>(R.id.cb_check)
        checkbox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 记录已勾选
                checkedRef.element = true
            }
        }
    }
}
