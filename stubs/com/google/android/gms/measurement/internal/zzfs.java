// Stand-in for the Play-services measurement internal zzfs: an object whose zzay() gives leveled loggers (zzd error, zzj info, zzk warning).
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzfs {
    private static final String TAG = "Measurement";

    /** The logger; zzd/zzj/zzk pick the error/info/warning level. */
    public static final class Logger {
        public Level zzd() { return new Level(Log.ERROR); }
        public Level zzj() { return new Level(Log.INFO); }
        public Level zzk() { return new Level(Log.WARN); }
    }

    /** One level of the logger; zza writes a message at it. */
    public static final class Level {
        private final int priority;
        Level(int priority) { this.priority = priority; }
        public void zza(String message) { Log.println(priority, TAG, String.valueOf(message)); }
    }

    private final Logger logger = new Logger();

    public Logger zzay() {
        return logger;
    }
}
