/*
 * A one-shot Runnable that, only when the field shows a cursor, takes focus first and then asks
 * the input method for the keyboard, since showSoftInput acts on the focused view.
 */
package app.common.ui.view.input.task

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.garvarex.exchange.ui.new_ui.revision.Super4EditText

/** Posted by Super4EditText after creation: focuses the field and opens the soft keyboard when it shows a cursor. */
class ShowCursorTask(private val editText: Super4EditText) : Runnable {
    override fun run() {
        if (!editText.showCursor) return
        editText.requestFocus()
        // The safe cast leaves imm null when the service is absent, and the keyboard request is
        // then skipped without an exception.
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
