/*
 * Sends the back key to the trade page's WebView, so a press moves one page back while the WebView
 * has history, and otherwise leaves the key to default handling.
 */
package app.fiat.bridge;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.activity.FiatTradeActivity;

import r2.j.b.Intrinsics;

public final class TradeBackKeyListener implements View.OnKeyListener {

    public final FiatTradeActivity activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Intrinsics.b(event, "event");
        // 0 and 4 are KeyEvent.ACTION_DOWN and KEYCODE_BACK, so only the down half of a back press
        // can act, and returning false passes the press on.
        if (event.getAction() != 0 || keyCode != 4 || !((WebView) this.activity.findCachedView(R.id.web_view)).canGoBack()) {
            return false;
        }
        ((WebView) this.activity.findCachedView(R.id.web_view)).goBack();
        return true;
    }

    public TradeBackKeyListener(FiatTradeActivity activity) {
        this.activity = activity;
    }
}
