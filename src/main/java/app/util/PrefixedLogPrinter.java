/*
 * Logger output strategy that writes each line to logcat at the given priority, using the prefix
 * followed by the tag as the logcat tag.
 */
package app.util;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

/**
 * Writes each formatted log line to logcat with a fixed prefix in front of its tag, so the app's
 * lines can be filtered together. A null tag is written as "NO_TAG".
 */
public final class PrefixedLogPrinter implements LogStrategy {

    public static final String DEFAULT_PREFIX = "app-";

    private final String prefix;

    public PrefixedLogPrinter() {
        this(DEFAULT_PREFIX);
    }

    public PrefixedLogPrinter(String prefix) {
        // A null prefix becomes empty, so tag "Net" is written as plain "Net"; with the default
        // prefix it becomes "app-Net".
        this.prefix = prefix == null ? "" : prefix;
    }

    @Override
    public void log(int priority, String tag, String message) {
        if (message == null) {
            return;
        }
        Log.println(priority, prefix + (tag == null ? "NO_TAG" : tag), message);
    }
}
