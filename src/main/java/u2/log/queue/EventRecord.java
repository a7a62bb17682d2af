package u2.log.queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

import u2.log.impl.DelegatingLogger;

/**
 * Logger queue event.
 */
public class EventRecord implements LogEvent {

    /**
     * The logger that recorded this event.
     */
    public DelegatingLogger logger;

    /**
     * The arguments.
     */
    public Object[] args;

    public Level level;
    public Marker marker;
    public String message;
    public Throwable throwable;
    public long timeStamp;
    public String threadName;
}
