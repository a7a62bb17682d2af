/*
 * Formats a picked date as yyyy-MM-dd, then on the UI thread stores it as the activity's beginDate
 * or endDate and shows it in the matching TextView. Which of the two is chosen by pickType.
 */
package app.ui.callbacks

import android.widget.TextView
import app.main.core.widget.picker.DatePickCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewCashFlowActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

class CashFlowDateCallback(val activity: NewCashFlowActivity, val pickType: Int) : DatePickCallback {
    override fun onDateSelected(date: Date?) {
        // Held in a Ref so the Runnable below can read it. If formatting throws, for example on a
        // null date, the initial value is what gets stored and shown.
        val dateText = Ref.ObjectRef<String>()
        dateText.element = ""
        try {
            // Uses the default locale and time zone, with a four-digit year and zero-padded month
            // and day.
            dateText.element = SimpleDateFormat("yyyy-MM-dd").format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // runOnUiThread runs the block at once if already on the UI thread, otherwise posts it.
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                // pickType 0 sets the begin date and 1 the end date; any other value changes
                // nothing.
                when (pickType) {
                    0 -> {
                        activity.beginDate = dateText.element!!
                        val view = activity.findViewById<TextView>(R.id.tv_begin_time)
                        view.text = dateText.element
                    }
                    1 -> {
                        activity.endDate = dateText.element!!
                        val view = activity.findViewById<TextView>(R.id.tv_end_time)
                        view.text = dateText.element
                    }
                }
            }
        })
    }
}
