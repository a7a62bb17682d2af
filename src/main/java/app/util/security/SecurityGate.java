/*
 * A gate answers isSecured; enableLock is the call that starts the user's step when it answers
 * false.
 */
package app.util.security;

/**
 * One precondition of a {@link com.garvarex.exchange.util.clasp.SingleCall}: isSecured says whether it
 * holds, enableLock sends the user to satisfy it (the chain resumes through SingleCall.runNext).
 */
public interface SecurityGate {

    boolean isSecured();

    void enableLock();
}
