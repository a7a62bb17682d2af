/*
 * Stops the trade web view from loading links whose scheme is "mal"; every other URL takes the
 * default route.
 */
package app.fiat.bridge;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import r2.j.b.g;

public final class FiatTradeWebViewClient extends WebViewClient {
    /**
     * Tests the uri's scheme against the literal "mal". A null uri never produces a result,
     * because that branch always ends by throwing.
     */
    public final boolean isMalScheme(Uri uri) {
        if (uri == null) {
            g.l();
            throw null;
        }
        boolean isMal;
        isMal = g.a(uri.getScheme(), "mal");
        return isMal;
    }

    /**
     * The string overload is the older callback form; it parses the URL and applies the same test,
     * so both forms block the same links.
     */
    @Override
    public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable String url) {
        boolean handled;

        if (this.isMalScheme(Uri.parse(url))) {
            handled = true;
        } else {
            handled = super.shouldOverrideUrlLoading(view, url);
        }

        return handled;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@Nullable WebView view, @NotNull WebResourceRequest request) {
        g.f(request, "request");
        boolean handled;

        if (this.isMalScheme(request.getUrl())) {
            handled = true;
        } else {
            handled = super.shouldOverrideUrlLoading(view, request);
        }

        return handled;
    }
}
