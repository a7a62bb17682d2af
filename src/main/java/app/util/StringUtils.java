/*
 * Static string checks with no state; each gives false, or "" for removeZeroHeader, on null
 * instead of throwing.
 */
package app.util;

/**
 * Account and password checks of the sign-in screens: phone numbers are typed without their
 * leading zeros, a password is 8-20 characters with letters and digits.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The number without leading zeros ("0501234567" gives "501234567"); null gives "". */
    public static String removeZeroHeader(String number) {
        if (number == null) {
            return "";
        }
        int i = 0;
        // Only leading '0' characters are skipped. "000" gives "", and "+0501" stays as it is
        // because '+' stops the loop.
        while (i < number.length() && number.charAt(i) == '0') {
            i++;
        }
        return number.substring(i);
    }

    /** Whether the text is a phone number: digits only (an optional leading "+"), 5 to 20 of them. */
    public static boolean isPhoneNumber(String text) {
        // String.matches needs the whole text to fit the pattern, so "12345x" and "+ 12345" both
        // fail.
        return text != null && text.matches("\\+?\\d{5,20}");
    }

    /** Whether a mobile number (leading zeros already dropped) has 6 to 15 digits. */
    public static boolean isValidMobile(String number) {
        return number != null && number.matches("\\d{6,15}");
    }

    /** Whether a password keeps the rules: 8 to 20 characters, a letter and a digit, no spaces. */
    public static boolean isValid(String password) {
        // Each \S* pattern must span the whole password. Together they forbid whitespace anywhere
        // and require a letter and a digit. "abcdefgh" fails, "abc 1234x" fails, and "abcd1234"
        // passes.
        return password != null && password.length() >= 8 && password.length() <= 20
                && password.matches("\\S*[A-Za-z]\\S*") && password.matches("\\S*\\d\\S*");
    }
}
