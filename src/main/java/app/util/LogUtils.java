package app.util;

import com.orhanobut.logger.Logger;

/**
 * Switch and entry point for the app's debug log. MalFinanceApp registers a ToggleableLogger and
 * leaves enabled false; nothing is written until enabled is set to true.
 */
public final class LogUtils {

    /** Read by ToggleableLogger for every message. */
    public static volatile boolean enabled = false;

    private LogUtils() {
    }

    /** Logs message (taken literally, not as a format string) under tag at debug level. */
    public static void logWithTag(String tag, String message) {
        if (!enabled || message == null) {
            return;
        }
        Logger.t(tag).d("%s", message);
    }
}
