/*
 * Handles a tap on one of TestMKActivity's fixed period tabs. It blanks the chart, highlights the
 * tab at index with colour f14 and greys the rest with f3, sets line mode for tab 0, and passes
 * that tab's period string from the Ref's list to setPeriod. It then restores the "more" tab to
 * its default text, colour, and arrow, and sets adapter4's date format.
 */
package app.click

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.activity.TestMKActivity
import com.garvarex.exchange.new_version.kline.view.KLineChartView

import kotlin.jvm.internal.Ref

/**
 * The index is fixed per listener instance and is used both for klineTexts and for the Ref's list,
 * so position N in both must describe the same tab.
 */
class TestMkTabClick(private val activity: TestMKActivity, private val index: Int, private val subListRef: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(view: View?) {
        val index = index
        // Drawing is switched off and the view invalidated, so the old period's chart is not shown
        // while setPeriod loads the new one.
        activity.findViewById<KLineChartView>(R.id.v_kline)?.apply {
            drawEnabled = false
            invalidate()
        }

        for (i in 0 until activity.klineTexts.size) {
            (activity.klineTexts[i] as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.f3))
        }
        val item = activity.klineTexts[index] as TextView
        item.apply {
            setTextColor(ContextCompat.getColor(activity.context, R.color.f14))
        }

        // Only tab 0 uses line mode.
        activity.findViewById<KLineChartView>(R.id.v_kline)?.setMainDrawLine(index == 0)
        // The list is read from the Ref at click time, so it uses the list currently held there.
        val frames = subListRef.element as List<*>
        activity.setPeriod(frames[index] as String)


        // Choosing a fixed tab resets the "more" tab to its unselected state: the more text,
        // colour f3, and a down arrow at the end.
        activity.findViewById<TextView>(R.id.tv_more)?.text = activity.getString(R.string.more)
        activity.findViewById<TextView>(R.id.tv_more)?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
        activity.findViewById<TextView>(R.id.tv_more)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_normal_arrow_down, 0)
        // Sets adapter4's date format to month-day and hour-minute.
        activity.adapter4.setDateFormat("MM-dd HH:mm")

    }
}
