/*
 * Closes the soft keyboard by asking the input method manager to hide it for a view's window
 * token. The activity form picks the focused view, or the window's decor view when nothing has
 * focus.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of a screen or of one input view.
 */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    /** Hides the keyboard shown for the screen's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // The decor view belongs to the same window, so the keyboard is still hidden when no view
        // is focused.
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
