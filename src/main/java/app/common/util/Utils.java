/*
 * Formats today and the date one month earlier as text, building a new SimpleDateFormat on each
 * call so no formatter instance is shared between threads.
 */
package app.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Default date range of the cash-flow filter, as "yyyy-MM-dd" (the date picker's format). */
public final class Utils {
    private Utils() {
    }

    /** Today. */
    public static String getTodayDate() {
        return format(Calendar.getInstance());
    }

    /** The same day one month ago. */
    public static String getPastDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps to the shorter month: from 31 March this gives 28 or 29 February.
        calendar.add(Calendar.MONTH, -1);
        return format(calendar);
    }

    private static String format(Calendar calendar) {
        // Locale.US keeps ASCII digits whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
