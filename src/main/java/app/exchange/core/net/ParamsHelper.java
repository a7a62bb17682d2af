/*
 * Returns whatever map ParamsProcessor.process gives back, where SignUtils drops that value; the
 * given TreeMap is passed as it is.
 */
package app.exchange.core.net;

import java.util.Map;
import java.util.TreeMap;

import app.api.ParamsProcessor;

/**
 * Prepares a request's parameters for sending: signs the full map (see ParamsProcessor), so it is
 * the last change before the body is built.
 */
public final class ParamsHelper {

    private ParamsHelper() {
    }

    public static Map<String, String> prepare(TreeMap<String, String> params) {
        return ParamsProcessor.process(params);
    }
}
