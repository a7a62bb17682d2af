/*
 * Shows a buy-order tip dialog when the button is clicked, and confirming relaunches
 * NewVersionBuyOrderActivity. A shared BooleanRef links the view binder and the click handler. The
 * dialog's controller is filled field by field before the dialog is shown.
 */
package app.otc.trading

import androidx.fragment.app.FragmentActivity
import app.verify.dialog.ConfirmClickListener
import app.verify.dialog.ExchangeDialogs
import app.verify.dialog.RememberCheckBinder
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import kotlin.jvm.internal.Ref

class BuyOrderButtonListener(val activity: NewVersionBuyOrderActivity) : CommonlyUsedButton.ButtonClickListener {
    override fun onButtonClick() {
        val context: FragmentActivity = activity
        val listener = object : ExchangeDialogs.OnConfirmListener {
            override fun onConfirm() {
                NewVersionBuyOrderActivity.launch(activity)
            }
        }
        // One BooleanRef, reset to false on each click, is handed to both RememberCheckBinder and
        // ConfirmClickListener so they read and write the same flag.
        val checked = Ref.BooleanRef()
        checked.element = false
        val fragmentManager = context.supportFragmentManager
        // The width is 0.8 times the result of BaseDialogFragment.l(context), truncated to an Int.
        val width = (BaseDialogFragment.l(context) * 0.8f).toInt()
        val bindViewListener = RememberCheckBinder(checked)
        val ids = intArrayOf(R.id.tv_dialog_cancel, R.id.tv_dialog_confirm)
        val clickListener = ConfirmClickListener(checked, listener)
        val dialog = TDialog()
        val controller = dialog.d
        controller.fragmentManager = fragmentManager
        controller.layoutRes = R.layout.dialog_buy_order_tip
        // A non-positive computed width is not applied, which leaves the controller's own width in
        // place.
        if (width > 0) {
            controller.width = width
        }
        controller.dimAmount = 0.8f
        controller.gravity = 17
        controller.tag = "TDialog"
        controller.ids = ids
        controller.isCancelableOutside = true
        controller.onViewClickListener = clickListener
        controller.onBindViewListener = bindViewListener
        controller.onDismissListener = null
        controller.dialogAnimationRes = 0
        controller.onKeyListener = null
        // A dialog needs either a positive layout id or a ready view; without either, showing it
        // fails with IllegalArgumentException.
        if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
            throw IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!")
        }
        // When neither width nor height ended up positive, 600 is used as a fallback width.
        if (controller.width <= 0 && controller.height <= 0) {
            controller.width = 600
        }
        dialog.m()
    }
}
