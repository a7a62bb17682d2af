/*
 * Shows the web view's load progress on the finance screen's progress bar and hides the bar when a
 * page finishes.
 */
package app.exchange.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.activity.FinanceActivity;

import org.jetbrains.annotations.NotNull;

import r2.j.b.g;

public final class FinanceProgressClient extends WebChromeClient {
    public final FinanceActivity activity;

    public FinanceProgressClient(FinanceActivity financeActivity) {
        this.activity = financeActivity;
    }

    @Override
    public void onProgressChanged(@NotNull WebView webView, int i) {
        g.f(webView, "view");
        // A value of 100 means loading is done, so the bar goes to visibility 8 (GONE).
        if (i == 100) {
            ProgressBar progressBar = (ProgressBar) this.activity.findCachedView(R.id.progress_bar);
            g.b(progressBar, "progress_bar");
            progressBar.setVisibility(8);
        } else {
            ProgressBar progressBar2 = (ProgressBar) this.activity.findCachedView(R.id.progress_bar);
            g.b(progressBar2, "progress_bar");
            // Below 100 the bar is shown (0 is VISIBLE) before its progress is set, so it
            // reappears for each new load.
            progressBar2.setVisibility(0);
            ProgressBar progressBar3 = (ProgressBar) this.activity.findCachedView(R.id.progress_bar);
            g.b(progressBar3, "progress_bar");
            progressBar3.setProgress(i);
        }
        super.onProgressChanged(webView, i);
    }
}
