// Stand-in for JsBridge's Bridge: the app-wide table of named handlers, used by every BridgeWebView after its own handlers.
package com.smallbuer.jsbridge.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Bridge {
    private static final Map<String, BridgeHandler> HANDLERS = new ConcurrentHashMap<>();

    private Bridge() {
    }

    public static void registerHandler(Map<String, BridgeHandler> handlers) {
        if (handlers != null) {
            HANDLERS.putAll(handlers);
        }
    }

    public static BridgeHandler getHandler(String name) {
        return name == null ? null : HANDLERS.get(name);
    }
}
