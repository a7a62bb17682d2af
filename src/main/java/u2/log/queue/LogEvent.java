package u2.log.queue;

/**
 * Used as base interface for all logger queue events.
 */
public interface LogEvent {

}
