// Stand-in for kotlin.text.StringsKt (minified r2.n.h); the $default forms take Kotlin's default-argument mask as last int.
package r2.n;

import java.util.List;

import kotlin.text.StringsKt;

public final class h {
    private h() {
    }

    /** contains$default(CharSequence, CharSequence, ignoreCase, mask) */
    public static boolean c(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    /** endsWith$default(String, String, ignoreCase, mask) */
    public static boolean d(String text, String suffix, boolean ignoreCase, int mask) {
        return StringsKt.endsWith(text, suffix, (mask & 2) == 0 && ignoreCase);
    }

    /** equals(String, String, ignoreCase) */
    public static boolean e(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /** isBlank(CharSequence) */
    public static boolean m(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** replace$default(String, old, new, ignoreCase, mask) */
    public static String t(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    /** split$default(CharSequence, delimiters, ignoreCase, limit, mask) */
    public static List<String> w(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) == 0 ? limit : 0);
    }

    /** startsWith$default(CharSequence, CharSequence, ignoreCase, mask) */
    public static boolean z(CharSequence text, CharSequence prefix, boolean ignoreCase, int mask) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    /** startsWith$default(String, String, ignoreCase, mask) */
    public static boolean B(String text, String prefix, boolean ignoreCase, int mask) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    /** substring(String, IntRange) */
    public static String D(String text, r2.k.c range) {
        return StringsKt.substring(text, range.range);
    }

    /** trim(CharSequence) */
    public static CharSequence H(CharSequence text) {
        return StringsKt.trim(text);
    }
}
