/*
 * Provides a per-name logger that forwards every call to a delegate once one is set. Until then,
 * calls go to the no-operation logger when the logger was built with useNop, and otherwise to a
 * lazily created QueuedLogger. That QueuedLogger records each call as an EventRecord on the queue
 * passed to the constructor. delegate is volatile, so a delegate set on one thread is seen by
 * logging threads.
 */
package u2.log.impl;

import java.lang.reflect.Method;
import java.util.Queue;


import u2.log.Logger;
import u2.log.queue.EventRecord;
import u2.log.queue.LogEvent;
import u2.log.queue.QueuedLogger;

public class DelegatingLogger implements Logger {
    public final String name;
    public final boolean useNop;
    public volatile Logger delegate;
    public QueuedLogger eventLogger;
    public Queue<EventRecord> queue;
    public Method logMethod;

    public Boolean logMethodCached;

    public DelegatingLogger(String name, Queue<EventRecord> queue, boolean useNop) {
        this.name = name;
        this.queue = queue;
        this.useNop = useNop;
    }

    public String getName() {
        return name;
    }

    public boolean isTraceEnabled() {
        return resolveLogger().isTraceEnabled();
    }

    /**
     * Returns the delegate once it is set; otherwise the no-operation logger when disabled,
     * or a logger that queues its events.
     */
    public Logger resolveLogger() {
        if (delegate != null) {
            return delegate;
        } else if (useNop) {
            return NOPLogger.NOP_LOGGER;
        } else {
            // The queued logger is created once and reused, so every pre-delegation event comes
            // from one QueuedLogger that points back to this logger.
            if (eventLogger == null) eventLogger = new QueuedLogger(this, queue);
            return eventLogger;
        }
    }

    // Caches whether the delegate offers a log(LogEvent) method.
    public boolean checkLogMethod() {
        // The answer is computed once; after the first call the cached value is returned even if
        // delegate is replaced later.
        if (logMethodCached != null) {
            return logMethodCached;
        }
        try {
            // Requires delegate to be set. getMethod finds only public methods, inherited ones
            // included, whose single parameter type is exactly LogEvent.
            logMethod = delegate.getClass().getMethod("log", LogEvent.class);
            logMethodCached = true;
        } catch (NoSuchMethodException e) {
            logMethodCached = false;
        }
        return logMethodCached;
    }

    @Override
    public void trace(String msg) {
        resolveLogger().trace(msg);
    }

    @Override
    public void trace(String format, Object arg) {
        resolveLogger().trace(format, arg);
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        resolveLogger().trace(format, arg1, arg2);
    }

    @Override
    public void trace(String msg, Throwable t) {
        resolveLogger().trace(msg, t);
    }

    @Override
    public void error(String msg) {
        resolveLogger().error(msg);
    }

    @Override
    public void error(String msg, Throwable t) {
        resolveLogger().error(msg, t);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality requires the exact same class and compares only the name, matching hashCode, so
        // a subclass instance never equals a DelegatingLogger.
        if (o == null || DelegatingLogger.class != o.getClass()) return false;
        DelegatingLogger other = (DelegatingLogger) o;
        return name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
