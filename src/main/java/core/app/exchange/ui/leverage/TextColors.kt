/*
 * Hands the colour choice to ColorResolver and applies the colour it returns to the text.
 */
package core.app.exchange.ui.leverage

import android.widget.TextView
import app.leverage.ColorResolver

/** Colours the text for a rise/buy (true) or a fall/sell (false), after the user's colour choice. */
fun TextView.setTextColorByFlag(flag: Boolean) {
    setTextColor(ColorResolver.getColorByFlag(flag))
}
