/*
 * Implements a logger that produces no output and turns each trace or error call into an
 * EventRecord. Each record is appended to a queue shared with the owning DelegatingLogger. Every
 * record carries the level, message, arguments, throwable, time in milliseconds, the calling
 * thread's name and a link back to the owner. Trace is reported as enabled, so callers always go
 * on to build events.
 */
package u2.log.queue;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

import u2.log.Logger;
import u2.log.impl.DelegatingLogger;

public class QueuedLogger implements Logger {

    public DelegatingLogger logger;
    public String name;
    public Queue<EventRecord> queue;

    public QueuedLogger(DelegatingLogger logger, Queue<EventRecord> queue) {
        this.logger = logger;
        // The name is copied from the owner once, at construction.
        this.name = logger.getName();
        this.queue = queue;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    public final void log(Level level, String str, Object[] objectArr, Throwable th) {
        // log always passes a null marker, so records made through the trace and error methods
        // carry none.
        this.enqueue(level, null, str, objectArr, th);
    }

    public final void enqueue(Level level, Marker marker, String str, Object[] objectArr, Throwable th) {
        EventRecord event = new EventRecord();
        event.timeStamp = System.currentTimeMillis();
        event.level = level;
        event.logger = this.logger;
        event.marker = marker;
        event.message = str;
        event.args = objectArr;
        event.throwable = th;
        // The thread name is captured at call time, so it stays correct even if the queue is
        // drained on another thread.
        event.threadName = Thread.currentThread().getName();
        // add may throw on a capacity-limited queue; CachingLoggerFactory supplies an unbounded
        // LinkedBlockingQueue.
        queue.add(event);
    }

    @Override
    public void trace(String msg) {
        log(Level.TRACE, msg, null, null);
    }

    @Override
    public void trace(String format, Object arg) {
        // One or two arguments are wrapped in a new array; message-only and throwable calls pass
        // null for the arguments.
        log(Level.TRACE, format, new Object[] { arg }, null);
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        log(Level.TRACE, format, new Object[] { arg1, arg2 }, null);
    }

    @Override
    public void trace(String msg, Throwable t) {
        log(Level.TRACE, msg, null, t);
    }

    @Override
    public void error(String msg) {
        log(Level.ERROR, msg, null, null);
    }

    @Override
    public void error(String msg, Throwable t) {
        log(Level.ERROR, msg, null, t);
    }
}
