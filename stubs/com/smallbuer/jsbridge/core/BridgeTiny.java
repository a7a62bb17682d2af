// Stand-in for JsBridge's BridgeTiny: connects a BridgeWebView's page to its handlers. The page calls window.WebViewJavascriptBridge.callHandler(name, data, callback); the message reaches postMessage below as {"handlerName", "data", "callbackId"}, the named handler runs on the main thread, and its reply goes back to the callback.
package com.smallbuer.jsbridge.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

public class BridgeTiny {
    static final String NATIVE = "JsBridgeNative";
    static final String SHIM = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},seq=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='cb_'+(++seq);cbs[id]=cb;}"
            + "JsBridgeNative.postMessage(JSON.stringify({handlerName:n,data:typeof d==='string'?d:JSON.stringify(d),callbackId:id}));},"
            + "_reply:function(id,d){var cb=cbs[id];if(cb){delete cbs[id];cb(d);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final BridgeWebView webView;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeTiny(BridgeWebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, NATIVE);
    }

    /** Puts window.WebViewJavascriptBridge into the loaded page. */
    public void injectJs() {
        webView.loadUrl(SHIM);
    }

    @JavascriptInterface
    public void postMessage(String message) {
        main.post(() -> dispatch(message));
    }

    /** Runs the handler named in message; does nothing for malformed messages or unknown names. */
    public void dispatch(String message) {
        String name, data, callbackId;
        try {
            JSONObject json = new JSONObject(message);
            name = json.optString("handlerName");
            data = json.optString("data");
            callbackId = json.optString("callbackId");
        } catch (Exception e) {
            return;
        }
        BridgeHandler handler = webView.findHandler(name);
        if (handler == null) {
            return;
        }
        CallBackFunction reply = callbackId.isEmpty() ? d -> { } : d -> main.post(() ->
                webView.evaluateJavascript("window.WebViewJavascriptBridge._reply("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(d == null ? "" : d) + ")", null));
        handler.handler(webView.getContext(), data, reply);
    }
}
