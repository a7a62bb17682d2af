/*
 * Builds its rows in code: a vertical list with one 44 dp row per title, padded 16 dp on each
 * side, shown in a focusable popup that closes on an outside touch. The first selection comes from
 * the constructor. A click stores the new index, recolours every row, dismisses the popup, and
 * only then calls the listener. Index 0 is the swap record and 1 the quick-buy record, following
 * the order of items.
 */
package app.exchange.common.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garvarex.exchange.R

/**
 * Drop-down of the fiat record types (swap records, quick-buy records) under the record type
 * label. Picking an entry dismisses the popup and hands its index to itemClickListener; the picked
 * entry is drawn in the theme colour.
 */
class RecordAdapter(activity: Activity, private var selectedIndex: Int) : PopupWindow(activity) {

    var itemClickListener: ((Int) -> Unit)? = null

    private val items = listOf(
        activity.getString(R.string.exchange_record),
        activity.getString(R.string.quick_trade_record)
    )
    private val rows = ArrayList<TextView>()

    init {
        // Pixel sizes are dp times density, truncated: 44 dp at density 3 gives 132 px rows.
        val density = activity.resources.displayMetrics.density
        val list = LinearLayout(activity)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
        items.forEachIndexed { index, title ->
            val row = TextView(activity)
            row.text = title
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            row.setOnClickListener {
                selectedIndex = index
                refreshRows(activity)
                dismiss()
                itemClickListener?.invoke(index)
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * density).toInt()))
            rows.add(row)
        }
        refreshRows(activity)
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take touches and the back key first; with isOutsideTouchable a
        // tap outside it dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.white)))
    }

    /**
     * An index outside the rows' range leaves every row in the plain text colour.
     */
    private fun refreshRows(activity: Activity) {
        rows.forEachIndexed { index, row ->
            row.setTextColor(ContextCompat.getColor(activity, if (index == selectedIndex) R.color.theme_color else R.color.text_black))
        }
    }
}
