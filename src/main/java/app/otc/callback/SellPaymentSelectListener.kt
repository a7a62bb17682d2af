/*
 * Applies a choice from the sell screen's payment dialog. With more than two payments the position
 * indexes payments directly; otherwise position 0 opens OTCChangePaymentActivity in view mode and
 * later positions are shifted down by one. A position equal to getSize of the selection list is
 * ignored. A valid choice stores the position in indexHolder, makes payBeansExtra hold only the
 * chosen payment, and shows its icon.
 */
package app.otc.callback

import android.view.View
import app.common.CommonUtils.getSize
import app.common.CommonUtils.loadImage
import com.garvarex.exchange.otc.activity.OTCChangePaymentActivity
import com.garvarex.exchange.otc.activity.SellActivity
import com.garvarex.exchange.otc.bean.TempPayBean
import app.otc.dialog.PositionListener
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_sell.*
import java.util.ArrayList

class SellPaymentSelectListener(
    private val activity: SellActivity,
    private val payments: ArrayList<TempPayBean>,
    private val selectedHolder: Ref.ObjectRef<out Any?>,
    private val indexHolder: Ref.IntRef
) : PositionListener {
    override fun onSelect(position: Int) {
        if (payments.size > 2) {
            // Here position and payments index agree, so position 2 selects payments[2].
            if (position != getSize(selectedHolder.element as ArrayList<*>)) {
                indexHolder.element = position
                if (activity.payBeansExtra.size > 0) {
                    // Whether or not it was empty, payBeansExtra ends up with exactly one element,
                    // the current choice.
                    activity.payBeansExtra.clear()
                    activity.payBeansExtra.add(payments[indexHolder.element])
                } else {
                    activity.payBeansExtra.add(payments[indexHolder.element])
                }
                if (payments.isNotEmpty()) {
                    activity.tv_payment.visibility = View.VISIBLE
                    activity.iv_payment.visibility = View.VISIBLE
                    loadImage(
                        activity.context,
                        payments[indexHolder.element].icon,
                        activity.iv_payment
                    )
                } else {
                    activity.tv_payment.visibility = View.GONE
                    activity.iv_payment.visibility = View.GONE
                }
            }
        } else {
            if (position != getSize(selectedHolder.element as ArrayList<*>)) {
                // In this mode entry 0 leads to the payment-method screen instead of selecting a
                // payment.
                if (position == 0) {
                    OTCChangePaymentActivity.gotoViewMode(
                        activity.context,
                        ArrayList()
                    )
                } else {
                    // indexHolder keeps the raw position, not the payments index: with two
                    // payments, position 1 stores 1 and selects payments[0].
                    indexHolder.element = position
                    if (activity.payBeansExtra.size > 0) {
                        activity.payBeansExtra.clear()
                        activity.payBeansExtra.add(payments[indexHolder.element - 1])
                    } else {
                        activity.payBeansExtra.add(payments[indexHolder.element - 1])
                    }
                    //修改-选择到第几个的UI修改
                    if (payments.isNotEmpty()) {
                        activity.tv_payment.visibility = View.VISIBLE
                        activity.iv_payment.visibility = View.VISIBLE
                        loadImage(
                            activity.context,
                            payments[indexHolder.element - 1].icon,
                            activity.iv_payment
                        )
                    } else {
                        activity.tv_payment.visibility = View.GONE
                        activity.iv_payment.visibility = View.GONE
                    }
                }
            }
        }
    }
}
