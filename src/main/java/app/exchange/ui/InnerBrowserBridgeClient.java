/*
 * Web view client for the inner browser's bridge view. After each page load it checks the cookies
 * and has the activity resync them while no token is present. For link loads it lets the activity
 * claim custom schemes before deferring to the bridge client.
 */
package app.exchange.ui;

import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.smallbuer.jsbridge.core.BridgeTiny;
import com.smallbuer.jsbridge.core.BridgeWebView;
import com.smallbuer.jsbridge.core.BridgeWebViewClient;

import org.jetbrains.annotations.Nullable;

public final class InnerBrowserBridgeClient extends BridgeWebViewClient {
    public final InnerBrowserActivity activity;

    public InnerBrowserBridgeClient(InnerBrowserActivity innerBrowserActivity, BridgeTiny bridgeTiny, BridgeWebView bridgeWebView, BridgeTiny bridgeTiny2) {
        super(bridgeWebView, bridgeTiny2);
        this.activity = innerBrowserActivity;
    }

    @Override
    public void onPageFinished(@Nullable WebView webView, @Nullable String str) {
        String cookie = CookieManager.getInstance().getCookie(str);
        // getCookie gives null when there are no cookies; the empty string keeps the check below
        // working.
        if (cookie == null) {
            cookie = "";
        }
        InnerBrowserActivity.Companion companion = InnerBrowserActivity.companion;
        String str2 = InnerBrowserActivity.className;
        // Cookies are synced again while the page has no token cookie.
        if (!r2.n.h.c(cookie, "token", false, 2)) {
            InnerBrowserActivity innerBrowserActivity = this.activity;
            // The sync uses the activity's url field, not the url that just finished loading.
            innerBrowserActivity.syncCookies(innerBrowserActivity.url);
        }
        super.onPageFinished(webView, str);
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(@Nullable WebView webView, @Nullable WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String str) {
        if (str == null) {
            // A null url is not overridden, so the web view loads it itself.
            return false;
        }
        boolean z = true;
        try {
            if (!InnerBrowserActivity.handleCustomScheme(this.activity, str)) {
                z = super.shouldOverrideUrlLoading(webView, str);
            }
        } catch (Exception e) {
            // z stays true if either call throws, so a url that causes a failure is treated as
            // handled and is not loaded.
            e.printStackTrace();
        }
        return z;
    }
}
