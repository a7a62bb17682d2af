/*
 * Holds one shared scheduled thread pool whose core size is twice the available processor count;
 * for example, 4 processors give 8 core threads.
 */
package u2.c.cache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

public final class BackgroundExecutor {
    public static final BackgroundExecutor INSTANCE;
    @NotNull
    public static ExecutorService executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);

    static {
        INSTANCE = null;
    }

}
