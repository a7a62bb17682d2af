/*
 * Static helper that completes a caller's sorted parameter map in place.
 */
package base.app.core.network;

import java.util.TreeMap;

import app.api.ParamsProcessor;

import org.jetbrains.annotations.NotNull;

/**
 * The common part of a request's parameters for callers that build their own map: the request
 * time (as ApiManager.buildParams puts it) and then the signature over all entries.
 */
public final class RequestParams {
    private RequestParams() {
    }

    /** Adds "timestamp" when missing and signs the map; put every other key before this call. */
    public static void addCommonParams(@NotNull TreeMap<String, String> params) {
        // A timestamp already in the map is kept, and signing runs last so that it covers the
        // timestamp too.
        if (!params.containsKey("timestamp")) {
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        ParamsProcessor.process(params);
    }
}
