/*
 * Compiles the pattern anew on every call and requires the whole input to match, since it uses
 * matches rather than find. So "\d+" accepts "123" but rejects "a123".
 */
package app.regex;

import android.text.TextUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Checks text against a regular expression the server sends (e.g. a chain's address format).
 * No pattern accepts any text; a pattern that does not compile accepts none.
 */
public final class RegexHelper {

    private RegexHelper() {
    }

    public static boolean isMatch(String regex, CharSequence input) {
        // A null or empty pattern returns true before the input is examined, so even null input
        // passes. Null input against a real pattern fails.
        if (TextUtils.isEmpty(regex)) {
            return true;
        }
        if (input == null) {
            return false;
        }
        try {
            return Pattern.compile(regex).matcher(input).matches();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    public static boolean matches(String regex, CharSequence input) {
        return isMatch(regex, input);
    }
}
