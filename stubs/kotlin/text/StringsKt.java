// Stand-in for kotlin.text.StringsKt: the stdlib facade (inherited from its part classes) plus the minified members c/e/t the code calls.
package kotlin.text;

public final class StringsKt extends StringsKt___StringsKt {
    private StringsKt() {
    }

    /** contains$default(CharSequence, CharSequence, ignoreCase, mask) */
    public static boolean c(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    /** equals(String, String, ignoreCase) */
    public static boolean e(String first, String second, boolean ignoreCase) {
        return StringsKt__StringsJVMKt.equals(first, second, ignoreCase);
    }

    /** replace$default(String, old, new, ignoreCase, mask) */
    public static String t(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}
