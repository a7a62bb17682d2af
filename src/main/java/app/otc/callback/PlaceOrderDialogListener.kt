/*
 * Handles button clicks in the place-order dialog: agree goes ahead only after the shared checked
 * flag has been set, and reject just dismisses the dialog.
 */
package app.otc.callback

import android.view.View
import app.common.CommonUtils.showMessage
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.activity.BuyPlaceOrderActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref
import e.u.a.b.b

class PlaceOrderDialogListener(
    private val activity: BuyPlaceOrderActivity,
    private val checkedHolder: Ref.BooleanRef
) : b {
    override fun a(holder: BindViewHolder?, v: View, tDialog: TDialog?) {
        when (v.id) {
            R.id.btn_agree -> {
                // The dialog is dismissed before fetchOrderStatus is called; while the flag is
                // still false the dialog stays open and only the agree-terms message is shown.
                if (checkedHolder.element) {
                    tDialog!!.dismiss()
                    activity.fetchOrderStatus()
                } else {
                    val content = activity.getString(R.string.msg_agree_terms)
                    showMessage(MalFinanceApp.appContext, content)
                }
            }
            R.id.btn_reject -> {
                tDialog!!.dismiss()
            }
        }
    }
}
