/*
 * Logger adapter that decides loggability from one global flag and passes every accepted line to
 * its format strategy.
 */
package app.util;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogAdapter;

/** Logger adapter that formats with the given strategy while LogUtils.enabled is true. */
public final class ToggleableLogger implements LogAdapter {

    private final FormatStrategy formatStrategy;

    public ToggleableLogger(FormatStrategy formatStrategy) {
        if (formatStrategy == null) {
            throw new NullPointerException("formatStrategy");
        }
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // The flag is read on every call, so flipping LogUtils.enabled takes effect at once;
        // priority and tag play no part.
        return LogUtils.enabled;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
