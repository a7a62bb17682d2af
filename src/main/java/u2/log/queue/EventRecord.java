package u2.log.queue;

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
}
