// Stand-in for JsBridge's BridgeWebviewChromeClient: a WebChromeClient tied to a BridgeWebView that installs the bridge script once the page is loaded.
package com.smallbuer.jsbridge.core;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BridgeWebviewChromeClient extends WebChromeClient {
    protected final BridgeWebView webView;
    protected final BridgeTiny bridgeTiny;

    public BridgeWebviewChromeClient(BridgeWebView webView, BridgeTiny bridgeTiny) {
        this.webView = webView;
        this.bridgeTiny = bridgeTiny;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100 && bridgeTiny != null) {
            bridgeTiny.injectJs();
        }
    }
}
