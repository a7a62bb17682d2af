/*
 * Mirrors the trade web view's loading progress on the activity's progress bar and hides the bar
 * when a load completes.
 */
package app.fiat.bridge;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.activity.FiatTradeActivity;

import org.jetbrains.annotations.NotNull;

import r2.j.b.g;

public final class FiatTradeWebChromeClient extends WebChromeClient {
    public final FiatTradeActivity activity;

    /**
     * 显示web加载进度
     */
    @Override
    public void onProgressChanged(@NotNull WebView view, int newProgress) {
        g.f(view, "view");
        // 进度加载完成
        if (newProgress == 100) {
            final ProgressBar progressBar = (ProgressBar) activity.findCachedView(R.id.progress_bar);
            g.b(progressBar, "progress_bar");
            progressBar.setVisibility(View.GONE);
        } else {
            final ProgressBar progressBar = (ProgressBar) activity.findCachedView(R.id.progress_bar);
            g.b(progressBar, "progress_bar");
            // The bar has to be made visible again each time, because a completed earlier load
            // leaves it gone.
            progressBar.setVisibility(View.VISIBLE);
            ProgressBar progressBar1 = (ProgressBar) activity.findCachedView(R.id.progress_bar);
            g.b(progressBar1, "progress_bar");
            progressBar1.setProgress(newProgress);
        }
        // The base implementation runs last, after the bar reflects the new value.
        super.onProgressChanged(view, newProgress);
    }

    public FiatTradeWebChromeClient(FiatTradeActivity activity) {
        this.activity = activity;
    }
}
