/*
 * On click, closes the coin map screen, first hiding the soft keyboard if some view has focus.
 */
package app.exchange.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.garvarex.exchange.ui.activity.CoinMapActivity

/**
 * 点击后先关软键盘再结束页面。
 */
class KeyboardHideClickListener(
    val activity: CoinMapActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val focus = activity.currentFocus
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused there is no window token to pass, so only finish runs.
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.windowToken, 0)
        }
        activity.finish()
    }
}
