/*
 * A thin wrapper: the constructor builds one OtcOrderStateClickListener from the same kind, screen
 * and order, and every click goes straight to it, so all behaviour, unknown kinds included, is the
 * delegate's.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.otc.activity.OTCOrderStateActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

/**
 * Clicks on the order state screen: kind 0 opens the buyer's dealer page, kind 1 the seller's, and
 * kind 2 a transfer of the order's coin (the work is OtcOrderStateClickListener's).
 */
public final class OrderClickListener implements View.OnClickListener {
    public final OtcOrderStateClickListener delegate;

    public OrderClickListener(int kind, OTCOrderStateActivity activity, OTCOrderDetailBean order) {
        this.delegate = new OtcOrderStateClickListener(kind, activity, order);
    }

    @Override
    public final void onClick(View v) {
        delegate.onClick(v);
    }
}
