package app.ui

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Small helpers for text views. */
object TextViewUtils {
    /** Sets the text colour from a colour resource. */
    @JvmStatic
    fun setTextColor(view: TextView, @ColorRes colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }
}
