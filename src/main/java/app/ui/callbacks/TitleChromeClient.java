/*
 * Copies the page title reported by the WebView into the item detail screen's title bar, and
 * ignores null titles so the previous title stays.
 */
package app.ui.callbacks;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.new_ui.ComTitleView;
import com.garvarex.exchange.ui.new_ui.ItemDetailActivity;

import org.jetbrains.annotations.Nullable;

public final class TitleChromeClient extends WebChromeClient {
    public final ItemDetailActivity activity;

    public TitleChromeClient(ItemDetailActivity itemDetailActivity) {
        this.activity = itemDetailActivity;
    }

    public void onReceivedTitle(@Nullable WebView webView, @Nullable String str) {
        // The base WebChromeClient handling runs before the title bar is updated.
        super.onReceivedTitle(webView, str);
        if (str != null) {
            ((ComTitleView) this.activity.findCachedViewById(R.id.v_title)).setTitle(str);
        }
    }
}
