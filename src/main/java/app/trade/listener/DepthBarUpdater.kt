/*
 * A Runnable that sizes the background bar of one sell-side depth row. It sums the volume column
 * (index 1) of rows 0 through position in the shared list, divides by the total volume, scales by
 * the fragment's depthScale and writes the result as that row's background width. The secondary
 * constructor wraps a plain list and float in Ref holders, so run reads both kinds of input the
 * same way.
 */
package app.trade.listener

import com.google.gson.JsonArray
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.fragment.DepthFragment
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

class DepthBarUpdater(val fragment: DepthFragment, val position: Int,
                      val subList: Ref.ObjectRef<MutableList<JsonArray>>, val totalVolume: Ref.FloatRef) : Runnable {

    /** The same, from the plain list and total (the depth parse step posts these). */
    constructor(fragment: DepthFragment, position: Int, subList: MutableList<JsonArray>, totalVolume: Float) :
            this(fragment, position, Ref.ObjectRef<MutableList<JsonArray>>().apply { element = subList }, Ref.FloatRef().apply { element = totalVolume })

    override fun run() {
        // The background view is looked up again for each step, and each use is null-guarded, so a
        // row without that view is skipped without an exception.
        val v: FrameLayout? = fragment.sellViews[position].findViewById(R.id.fl_bg_item_for_depth)
        if (v != null) {
            v.setBackgroundColor(fragment.sellBackgroundColor)
        }
        val backgroundLayout = fragment.sellViews[position].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
        val lp = backgroundLayout?.layoutParams

        // Bar width follows the cumulative volume of the rows up to this one
        var sum = 0f
        if (position >= 0) {
            // The range is inclusive, so the bar is cumulative. For example, row volumes 2 and 3
            // at position 1, a total of 10 and a depthScale of 300 give 5 / 10 * 300 = 150 pixels.
            for (index in 0..position) {
                val subElement = subList.element.get(index)
                sum += subElement[1].asFloat
            }
        }
        val proportion: Float = sum / totalVolume.element
        val realProportion = proportion * fragment.depthScale
        // toInt truncates the width, so 149.9 becomes 149.
        lp?.width = realProportion.toInt()

        val tag: String = fragment.logTag
        val view = fragment.sellViews[position].findViewById<FrameLayout>(R.id.fl_bg_item_for_depth)
        // The params are assigned back to the view so that it takes the new width.
        view?.layoutParams = lp
    }

}
