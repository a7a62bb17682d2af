/*
 * Recolours the create-order button of a trade view each time the observed value changes, and
 * ignores the value itself. The kind set at construction picks the colour: kind 0 applies
 * DepthColorProvider.getTradeColor(true) and kind 1 applies getTradeColor(false). The target must
 * be a TradeView.ButtonColorBinder, because both branches cast it to that type.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.leverage.ColorResolver.DepthColorProvider;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.new_version.view.depth.TradeView;

public final class CreateOrderButtonObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object t) {
        int i = this.kind;
        if (i == 0) {
            // The button is found through the TradeView that encloses the binder. If the lookup
            // returns null, for example when the view is not in the current layout, the update is
            // skipped.
            CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton) ((TradeView.ButtonColorBinder) this.target).this$0._$_findCachedViewById(R.id.cbtn_create_order);
            if (commonlyUsedButton != null) {
                commonlyUsedButton.setNormalBgColor(DepthColorProvider.getTradeColor(true));
            }
        } else if (i == 1) {
            // This is the same lookup as kind 0; only the boolean passed to getTradeColor differs.
            CommonlyUsedButton commonlyUsedButton2 = (CommonlyUsedButton) ((TradeView.ButtonColorBinder) this.target).this$0._$_findCachedViewById(R.id.cbtn_create_order);
            if (commonlyUsedButton2 != null) {
                commonlyUsedButton2.setNormalBgColor(DepthColorProvider.getTradeColor(false));
            }
        } else {
            // Any kind other than 0 or 1 throws a NullPointerException on the first change, not at
            // construction.
            throw null;
        }
    }

    public CreateOrderButtonObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
