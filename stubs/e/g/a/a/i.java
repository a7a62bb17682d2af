// Stand-in for com.blankj.utilcode.util.RegexUtils (minified e.g.a.a.i): a = isMatch.
package e.g.a.a;

import com.blankj.utilcode.util.RegexUtils;

public final class i {
    private i() {
    }

    /** Whether the whole input matches the regex; false for null or empty input. */
    public static boolean a(String regex, CharSequence input) {
        return RegexUtils.isMatch(regex, input);
    }
}
