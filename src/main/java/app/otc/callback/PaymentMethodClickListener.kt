/*
 * Opens a bottom list dialog for picking a payment method. It builds item titles from
 * activity.payBeansAlt, wires them to a SellPaymentSelectListener, configures a TListDialog and
 * shows it. The items Ref and the selected IntRef are handed over by reference, so the listener
 * works on the same list and the same position holder. After show() the position is copied into
 * the selectedIndex Ref that ConfirmOrderClickListener reads.
 */
package app.otc.callback

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.otc.dialog.DialogItemClickListener
import com.garvarex.exchange.otc.activity.SellActivity
import com.garvarex.exchange.otc.dialog.BottomDialogAdapter
import com.garvarex.exchange.R
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BaseDialogFragment
import com.timmy.tdialog.list.TListDialog
import kotlin.jvm.internal.Ref

class PaymentMethodClickListener(
    private val activity: SellActivity,
    private val selectedIndex: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val payBeans = activity.payBeansAlt
        val items =
            Ref.ObjectRef<ArrayList<String>>()
        items.element = ArrayList()
        // With more than two methods, only their titles are listed; with zero to two, an "any"
        // entry comes first. For two methods the list is any, title1, title2, cancel; for three it
        // is title1, title2, title3, cancel.
        if (payBeans.size > 2) {
            for (bean in payBeans) {
                items.element.add(bean.title)
            }
        } else {
            items.element.add(activity.getString(R.string.otc_payment_any))
            for (bean in payBeans) {
                items.element.add(bean.title)
            }
        }
        items.element.add(activity.getString(R.string.otc_option_cancel))
        val selected = Ref.IntRef()
        selected.element = 0
        // This context is cast to AppCompatActivity and to Activity below, so a context of any
        // other type throws ClassCastException.
        val context = activity.context
        val listener = SellPaymentSelectListener(activity, payBeans, items, selected)
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        // Multiplying by 1.0f and truncating keeps the full screen width, so a 1080-pixel screen
        // gives 1080.
        val width = (BaseDialogFragment.getScreenWidth(context as Activity) * 1.0f).toInt()
        val adapter = BottomDialogAdapter(
            items.element,
            R.layout.item_bottom_dialog_text,
            items.element
        )
        val dialog = DialogItemClickListener(items.element, listener)
        // Bottom sheet list dialog with the collected titles
        val bottomDialog: TDialog = TListDialog()
        val controller = bottomDialog.tController
        controller.fragmentManager = fragmentManager
        controller.layoutRes = R.layout.dialog_bottom_list
        if (width > 0) {
            controller.width = width
        }
        controller.dimAmount = 0.8f
        controller.gravity = 80 // Gravity.BOTTOM
        controller.tag = "TDialog"
        controller.isCancelableOutside = true
        controller.onViewClickListener = null
        controller.onBindViewListener = null
        controller.onDismissListener = null
        controller.dialogAnimationRes = 0
        controller.onKeyListener = null
        controller.setAdapter(adapter)
        controller.setLayoutRes(R.layout.dialog_recycler)
        controller.orientation = 1 // vertical
        controller.setAdapterItemClickListener(dialog)
        // This fallback gives the dialog a size when neither width nor height is set, for example
        // when the screen width came back as 0.
        if (controller.width <= 0 && controller.height <= 0) {
            controller.width = 600
        }
        bottomDialog.show()
        // This runs as soon as show() returns, before any item is tapped. It copies the value
        // selected holds at that moment.
        selectedIndex.element = selected.element
    }
}
