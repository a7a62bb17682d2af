/*
 * One shared instance, NOP_LOGGER, serves every caller: the private constructor allows no other
 * and the object holds no state. Because isTraceEnabled is false, callers that check it skip
 * building trace text at all.
 */
package u2.log.impl;

import u2.log.Logger;

/**
 * The no-operation logger: every call is dropped and trace is reported disabled.
 */
public final class NOPLogger implements Logger {
    public static final NOPLogger NOP_LOGGER = new NOPLogger();

    private NOPLogger() {
    }

    @Override
    public String getName() {
        // A fixed name, the same for every use.
        return "NOP";
    }

    @Override
    public boolean isTraceEnabled() {
        return false;
    }

    @Override
    public void trace(String msg) {
    }

    @Override
    public void trace(String format, Object arg) {
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
    }

    @Override
    public void trace(String msg, Throwable t) {
    }

    @Override
    public void error(String msg) {
    }

    @Override
    public void error(String msg, Throwable t) {
    }
}
