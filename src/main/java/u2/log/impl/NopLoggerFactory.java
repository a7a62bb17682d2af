package u2.log.impl;


import u2.log.ILoggerFactory;
import u2.log.Logger;

/**
 * Always returns the no-operation logger {@link NOPLogger#NOP_LOGGER}.
 */
public class NopLoggerFactory implements ILoggerFactory {

    @Override
    public Logger getLogger(String name) {
        return NOPLogger.NOP_LOGGER;
    }

}
