/*
 * An observer that ignores the emitted value and, each time it fires, sets the check box's
 * thirdColor from the sign of the fixed value string.
 */
package app.view.binding

import androidx.lifecycle.Observer
import app.common.CommonUtils
import app.leverage.ColorResolver
import com.garvarex.exchange.new_version.view.CustomCheckBoxView
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class ThirdColorObserver<T>(
    private val viewRef: Ref.ObjectRef<*>,
    private val value: String
) : Observer<T?> {

    override fun onChanged(t: T?) {
        val view = viewRef.element as CustomCheckBoxView?
        if (view != null) {
            // value must be numeric or BigDecimal throws. For example, "-0.4" becomes -40.0, which
            // is formatted to scale 2 and is below zero, so the resolver gets false.
            val newVAlue = BigDecimal(value).multiply(BigDecimal("100"))
            val value = CommonUtils.formatScale(newVAlue.toPlainString(), 2)
            view.thirdColor = ColorResolver.resolveThirdColor(value >= (BigDecimal.ZERO))
        }
    }

}
