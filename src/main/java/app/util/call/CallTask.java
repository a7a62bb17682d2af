/*
 * Abstract action with a single argument-free call() and no state, for subclasses to fill in.
 */
package app.util.call;

/**
 * The action a {@link com.garvarex.exchange.util.clasp.SingleCall} runs once every queued gate holds.
 */
public abstract class CallTask {

    public abstract void call();
}
