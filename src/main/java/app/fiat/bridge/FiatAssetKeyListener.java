/*
 * Lets the back key step back through the asset web view's history before the activity itself
 * handles back.
 */
package app.fiat.bridge;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.activity.FiatAssetActivity;

import r2.j.b.g;

public final class FiatAssetKeyListener implements View.OnKeyListener {
    public final FiatAssetActivity activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        g.b(event, "event");
        // Only key-down events are examined, so key-up events always return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed only when the web view has history to return to. Otherwise
                // false lets the activity handle back as usual, for example by closing.
                if (((WebView) activity.findCachedView(R.id.web_view)).canGoBack()) {
                    ((WebView) activity.findCachedView(R.id.web_view)).goBack();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public FiatAssetKeyListener(FiatAssetActivity activity) {
        this.activity = activity;
    }
}
