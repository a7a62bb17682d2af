/*
 * Returning true from onKey marks every key event as handled, so a dialog using it takes no key
 * input, Back included.
 */
package app.otc.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class KeyBlockListener implements DialogInterface.OnKeyListener {
    public static final KeyBlockListener INSTANCE = new KeyBlockListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }

}
