/*
 * Handles clicks in the sell-order dialog: cancel closes it, and confirm calls
 * SellPlaceOrderActivity.requestConfirm only when the agreed flag is set, otherwise showing a
 * toast asking the user to agree.
 */
package app.otc.callback

import android.view.View
import app.common.CommonUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnViewClickListener
import kotlin.jvm.internal.Ref

class SellDialogClickListener(
    val activity: SellPlaceOrderActivity,
    val agreedRef: Ref.BooleanRef,
) : OnViewClickListener {
    override fun onViewClick(holder: BindViewHolder?, view: View, dialog: TDialog) {
        when(view.id) {
            R.id.btn_cancel -> {
                dialog.dismiss()
            }
            R.id.btn_confirm -> {
                // Returns before touching a finishing or destroyed activity, which leaves the
                // dialog open.
                if(activity.isFinishing || activity.isDestroyed) {
                    return
                }

                if(agreedRef.element) {
                    SellPlaceOrderActivity.requestConfirm(activity)
                } else {
                    CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.please_agree_the_advertising))
                }
                // Runs on both confirm paths, so a refused confirm also closes the dialog.
                dialog.dismiss()
            }
        }
    }
}
