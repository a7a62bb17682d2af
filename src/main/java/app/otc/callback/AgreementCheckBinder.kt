/*
 * Registers a checked-change listener on the dialog's checkBox view that sets the shared
 * BooleanRef to true once the box becomes checked.
 */
package app.otc.callback

import android.widget.CheckBox
import com.garvarex.exchange.R
import com.timmy.tdialog.base.BindViewHolder
import e.u.a.b.a
import kotlin.jvm.internal.Ref

class AgreementCheckBinder(private val checkedHolder: Ref.BooleanRef) : a {
    override fun a(holder: BindViewHolder?) {
        holder!!.getView<CheckBox>(R.id.checkBox)?.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                checkedHolder.element = true
            }
        }
    }

}
