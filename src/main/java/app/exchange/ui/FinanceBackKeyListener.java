/*
 * Makes Back step back through the web view's history, and leaves the activity to handle Back when
 * no history is left.
 */
package app.exchange.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.activity.FinanceActivity;

import r2.j.b.g;

public final class FinanceBackKeyListener implements View.OnKeyListener {
    public final FinanceActivity activity;

    public FinanceBackKeyListener(FinanceActivity financeActivity) {
        this.activity = financeActivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        g.b(keyEvent, "event");
        // Consumes only a Back key-down (action 0, key code 4) when history exists; the matching
        // key-up and all other keys return false.
        if (keyEvent.getAction() != 0 || i != 4 || !((WebView) this.activity.findCachedView(R.id.web_view)).canGoBack()) {
            return false;
        }
        ((WebView) this.activity.findCachedView(R.id.web_view)).goBack();
        return true;
    }
}
