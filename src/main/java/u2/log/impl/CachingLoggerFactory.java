/*
 * Creates one DelegatingLogger per name and returns that same instance on later calls. All loggers
 * share one unbounded event queue. getLogger is synchronized, so concurrent first calls for a name
 * still produce a single logger.
 */
package u2.log.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import u2.log.ILoggerFactory;
import u2.log.Logger;
import u2.log.queue.EventRecord;

public class CachingLoggerFactory implements ILoggerFactory {
    public boolean useNop = false;
    public final Map<String, DelegatingLogger> loggers = new HashMap<String, DelegatingLogger>();
    public final LinkedBlockingQueue<EventRecord> eventQueue = new LinkedBlockingQueue<EventRecord>();

    @Override
    public synchronized Logger getLogger(String name) {
        DelegatingLogger logger = loggers.get(name);
        if (logger == null) {
            // useNop is read only here, so changing it later affects only loggers created
            // afterwards.
            logger = new DelegatingLogger(name, eventQueue, useNop);
            loggers.put(name, logger);
        }
        return logger;
    }
}
