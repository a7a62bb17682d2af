/*
 * Passes the map to ParamsProcessor.process and drops its return value, so only the changes made
 * to the given map take effect.
 */
package app.exchange.core.api;

import java.util.TreeMap;

import app.api.ParamsProcessor;

/**
 * Signs a request's parameters in place, the same way ApiManager does for its own requests.
 */
public final class SignUtils {
    private SignUtils() {
    }

    public static void sign(TreeMap<String, String> params) {
        ParamsProcessor.process(params);
    }
}
