/*
 * Blocks web view navigation to urls with the "mal" scheme and hands every other url to
 * WebViewClient's default handling, through both the request-based and the string-based callback.
 */
package app.exchange.ui;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import r2.j.b.g;

public final class SchemeWebViewClient extends WebViewClient {
    // Links with the app's own "mal" scheme are swallowed instead of loaded.
    public final boolean isMalScheme(Uri uri) {
        if (uri != null) {
            return g.a(uri.getScheme(), "mal");
        }
        g.l();
        throw null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@Nullable WebView webView, @NotNull WebResourceRequest webResourceRequest) {
        g.f(webResourceRequest, "request");
        // The request overload reads the scheme from getUrl; an https url yields "https" and falls
        // through to super.
        boolean isMalScheme = isMalScheme(webResourceRequest.getUrl());
        if (isMalScheme) {
            // Returning true cancels the load, so a "mal" link never replaces the page.
            return true;
        }
        if (!isMalScheme) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public boolean shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String str) {
        // Older WebView versions call this string overload, so it repeats the same check after
        // Uri.parse.
        boolean isMalScheme = isMalScheme(Uri.parse(str));
        if (isMalScheme) {
            return true;
        }
        if (!isMalScheme) {
            return super.shouldOverrideUrlLoading(webView, str);
        }
        throw new NoWhenBranchMatchedException();
    }
}
