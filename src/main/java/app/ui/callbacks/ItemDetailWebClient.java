/*
 * Drives the loading spinner of the item detail web page from WebView callbacks and shares the
 * webLoaded flag with the activity. A load error sets the flag, hides the spinner and shows a
 * connection-failure toast. A finished page hides the spinner only while no error has been
 * recorded.
 */
package app.ui.callbacks;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.common.CommonUtils;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.ItemDetailActivity;

import org.jetbrains.annotations.Nullable;

public final class ItemDetailWebClient extends WebViewClient {
    public final ItemDetailActivity activity;

    public ItemDetailWebClient(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(@Nullable WebView view, @Nullable String url) {
        super.onPageFinished(view, url);
        // Once an error has set webLoaded, later page-finished events leave the spinner alone,
        // since onReceivedError already hid it.
        if (!activity.webLoaded)
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    final ProgressBar webLoading = (ProgressBar) activity.findCachedViewById(R.id.activity_new_video_loading_image);
                    webLoading.setVisibility(View.GONE);
                }
            });
    }

    @Override
    public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Set before posting, so any onPageFinished that follows sees the error and skips its own
        // hide.
        activity.webLoaded = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                final ProgressBar webLoading = (ProgressBar) activity.findCachedViewById(R.id.activity_new_video_loading_image);
                webLoading.setVisibility(View.GONE);
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.server_connect_failed));
            }
        });
    }
}
