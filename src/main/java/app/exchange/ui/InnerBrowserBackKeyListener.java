/*
 * Handles the Back key in the inner browser itself and consumes each Back press instead of passing
 * it on.
 */
package app.exchange.ui;

import android.view.KeyEvent;
import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.smallbuer.jsbridge.core.BridgeWebView;

import r2.j.b.g;

public final class InnerBrowserBackKeyListener implements View.OnKeyListener {
    public final InnerBrowserActivity activity;

    public InnerBrowserBackKeyListener(InnerBrowserActivity innerBrowserActivity) {
        this.activity = innerBrowserActivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        InnerBrowserActivity innerBrowserActivity;
        g.b(keyEvent, "event");
        // Only the Back key-down (action 0, key code 4) is handled; key-up and other keys return
        // false.
        if (keyEvent.getAction() != 0 || i != 4) {
            return false;
        }
        InnerBrowserActivity.Companion companion = InnerBrowserActivity.companion;
        String str = InnerBrowserActivity.className;
        ((BridgeWebView) this.activity.findCachedView(R.id.web_view)).canGoBack();
        InnerBrowserActivity innerBrowserActivity2 = this.activity;
        // Back leaves fullscreen first, then web history, then the screen.
        if (innerBrowserActivity2.fullscreenView != null) {
            InnerBrowserActivity.exitFullscreen(innerBrowserActivity2);
        } else if (((BridgeWebView) innerBrowserActivity2.findCachedView(R.id.web_view)).canGoBack()) {
            innerBrowserActivity = this.activity;
            ((BridgeWebView) innerBrowserActivity.findCachedView(R.id.web_view)).goBack();
            // updateTitleFromHistory runs right after goBack, so it sees the history after the
            // step back.
            innerBrowserActivity.updateTitleFromHistory();
        } else {
            this.activity.finish();
        }
        // Returning true for every handled Back press keeps the system from also closing the
        // activity; finish is called here only when neither fullscreen nor history applies.
        return true;
    }
}
