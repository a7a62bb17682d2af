/*
 * Turns a chosen status label into its status number and stores that number on the popup, then
 * shows the label in the order-change text view.
 */
package app.exchange.screening.listener;

import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

import app.ui.callbacks.TextInputListener;

public final class OtcStatusListener implements TextInputListener {

    public final ScreeningPopupWindowView view;

    public OtcStatusListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onInput(@Nullable String index) {
        // The content list and the number list are matched by position. The label's index in the
        // content list picks the value from the number list, so index must be one of the content
        // entries.
        view.setOtcByStatus(view.getOtcByStatusNum().get(
                view.getOtcByStatusContent().indexOf(index)));
        TextView tvOrderChangeTrading = (TextView) view.findCachedView(R.id.tv_order_change_trading);
        tvOrderChangeTrading.setText(view.getOtcByStatusContent().get(
                view.getOtcByStatusContent().indexOf(index)));
    }
}
