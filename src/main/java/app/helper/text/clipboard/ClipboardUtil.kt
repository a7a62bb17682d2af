/*
 * Copies text through the application context, so callers need no activity. It does nothing when
 * the clipboard service is unavailable, and a null text is copied as empty.
 */
package app.helper.text.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.garvarex.exchange.new_version.MalFinanceApp

/** Puts plain text on the system clipboard, using the application context. */
object ClipboardUtil {
    @JvmStatic
    fun copy(text: String?) {
        val cm = MalFinanceApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
