// Stand-in for JsBridge's BridgeWebView: a WebView holding named handlers (addHandlerLocal) that page messages call through its BridgeTiny.
package com.smallbuer.jsbridge.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> localHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHandlerLocal(String name, BridgeHandler handler) {
        localHandlers.put(name, handler);
    }

    /** The handler for name: this view's own first, then the app-wide ones in Bridge. */
    public BridgeHandler findHandler(String name) {
        BridgeHandler handler = localHandlers.get(name);
        return handler != null ? handler : Bridge.getHandler(name);
    }
}
