/*
 * Handles a pick in the payment chooser by storing the chosen index in activity.countdown and
 * showing that payment's icon. Picking the last entry of the list held in ref changes nothing.
 */
package app.otc.callback

import android.widget.ImageView
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.activity.BuyActivity
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import app.otc.dialog.PositionListener
import app.common.CommonUtils
import kotlin.jvm.internal.Ref

class PaymentSelectListener(
    val activity: BuyActivity,
    val ref: Ref.ObjectRef<out Any?>,
    val bean: OTCADDetailBean
) : PositionListener {
    override fun onSelect(position: Int) {
        // The ref must hold an ArrayList, or this cast throws.
        if (position != CommonUtils.lastIndex(ref.element as ArrayList<*>)) {
            activity.countdown = position
            CommonUtils.loadImage(
                activity.context,
                bean.getPayments()!![activity.countdown].icon,
                activity.findViewById<ImageView>(R.id.iv_payment)
            )
        }
    }
}
