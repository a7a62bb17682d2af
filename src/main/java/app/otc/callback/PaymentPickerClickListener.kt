/*
 * Builds the bottom-dialog list from the ad's payment titles, appends one add-payment entry, and
 * hands the same selection ref and bean to PaymentSelectListener.
 */
package app.otc.callback

import android.view.View
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.activity.BuyActivity
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import com.garvarex.exchange.otc.dialog.DialogUtil
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class PaymentPickerClickListener(
    private val activity: BuyActivity,
    private val bean: OTCADDetailBean?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val payments = bean?.payments
        val selection = Ref.ObjectRef<ArrayList<String>>()
        selection.element = ArrayList()
        // A null bean or a null payments list throws here through !!, before any dialog is shown.
        val n = payments?.size!!
        for (i in 0 until n) {
            selection.element.add(payments[i].title)
        }
        // With three payments the titles take indexes 0 to 2 and this add-payment entry takes
        // index 3.
        selection.element.add(activity.getString(R.string.title_add_payment_method))
        DialogUtil.showBottomDialog(
            activity.context, selection.element,
            PaymentSelectListener(
                activity,
                selection, bean!!
            )
        )
    }
}
