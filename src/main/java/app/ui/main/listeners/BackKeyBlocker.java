/*
 * A shared, stateless dialog key listener that reports the back key as handled, so a dialog using
 * it is not dismissed by back.
 */
package app.ui.main.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyBlocker implements DialogInterface.OnKeyListener {

    public static final BackKeyBlocker INSTANCE = new BackKeyBlocker();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
