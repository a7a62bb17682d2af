/*
 * Callers can ask isTraceEnabled before building costly trace text; trace accepts up to two format
 * arguments or a throwable, error no format arguments.
 */
package u2.log;

/**
 * A named logger: the trace and error calls the loggers of this package take.
 */
public interface Logger {
    String getName();

    boolean isTraceEnabled();

    void trace(String msg);

    void trace(String format, Object arg);

    void trace(String format, Object arg1, Object arg2);

    void trace(String msg, Throwable t);

    void error(String msg);

    void error(String msg, Throwable t);
}
