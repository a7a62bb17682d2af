/*
 * Opens the right screen when an OTC order row is tapped. The tapped position indexes the
 * listener's own orders list, and the element found there is cast to OTCOrderBean.Order. Its
 * status chooses between the order state screen and the place-order screens, and its side chooses
 * buy or sell within each. Every branch needs the fragment's Context and throws
 * NullPointerException when the fragment has none.
 */
package app.otc.asset.callback;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.bean.OTCOrderBean;
import com.garvarex.exchange.otc.activity.BuyPlaceOrderActivity;
import com.garvarex.exchange.otc.activity.OTCOrderStateActivity;
import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity;
import com.garvarex.exchange.otc.fragment.OTCOrderFragment;

import java.util.ArrayList;
import java.util.Objects;

public final class OtcOrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final OTCOrderFragment fragment;
    /**
     * A raw list that must line up with the adapter's rows; each element must be an
     * OTCOrderBean.Order, or the cast in onItemClick fails.
     */
    public final ArrayList orders;

    public OtcOrderItemClickListener(OTCOrderFragment fragment, ArrayList orders) {
        this.fragment = fragment;
        this.orders = orders;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int position) {
        Object object = this.orders.get(position);
        OTCOrderBean.Order order = (OTCOrderBean.Order) object;
        int status = order.getStatus();
        // Status 3 and 4 open the order state screen, any other status reopens the place-order screen
        if (status != 3) {
            if (status != 4) {
                // Only the exact text BUY counts as a buy; any other side, null included, takes
                // the sell branch.
                if (Objects.equals(order.getSide(), "BUY")) {
                    Context context = this.fragment.getContext();
                    if (context == null) {
                        throw new NullPointerException();
                    }
                    BuyPlaceOrderActivity.start(context, order.getSequence());
                } else {
                    Context context = this.fragment.getContext();
                    if (context == null) {
                        throw new NullPointerException();
                    }
                    SellPlaceOrderActivity.start(context, order.getSequence());
                }
            } else if (Objects.equals(order.getSide(), "BUY")) {
                Context context = this.fragment.getContext();
                if (context == null) {
                    throw new NullPointerException();
                }
                // The first flag is false in every call here, and the second is false for BUY and
                // true otherwise; the status 3 branch below passes the same pairs.
                OTCOrderStateActivity.start(context, false, false, order.getSequence());
            } else {
                Context context = this.fragment.getContext();
                if (context == null) {
                    throw new NullPointerException();
                }
                OTCOrderStateActivity.start(context, false, true, order.getSequence());
            }
        } else if (Objects.equals(order.getSide(), "BUY")) {
            Context context = this.fragment.getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            OTCOrderStateActivity.start(context, false, false, order.getSequence());
        } else {
            Context context = this.fragment.getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            OTCOrderStateActivity.start(context, false, true, order.getSequence());
        }
    }
}
