/*
 * Static pass-throughs for the account screens. Clipboard copying goes to ClipboardUtil and toasts
 * go to CommonUtils, while arrayListOf copies its arguments into a new ArrayList.
 */
package app.lib.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/** Small static helpers used by the account screens: clipboard, list building and toasts. */
public final class ExpandableUtils {
    private ExpandableUtils() {
    }

    /** Puts the text on the system clipboard (null copies an empty text). */
    public static void copyToClipboard(String text) {
        app.helper.text.clipboard.ClipboardUtil.copy(text);
    }

    /** A mutable list holding the given items in order. */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        // Arrays.asList is fixed-size, so its items are copied into an ArrayList that callers can
        // add to and remove from.
        return new ArrayList<>(Arrays.asList(items));
    }

    /** A short toast on the given context; nothing for an empty message. */
    public static void showToast(Context context, String msg) {
        app.common.CommonUtils.showToast(context, msg);
    }
}
