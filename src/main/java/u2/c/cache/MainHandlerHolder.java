/*
 * Exposes one Handler bound to the main Looper, so code on any thread can post work to the main
 * thread.
 */
package u2.c.cache;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

public final class MainHandlerHolder {
    public static final MainHandlerHolder INSTANCE;

    @NotNull
    public static final Handler mainHandler;

    static {
        INSTANCE = null;
        mainHandler = new Handler(Looper.getMainLooper());
    }

}
