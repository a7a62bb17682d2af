/*
 * Two shared, stateless instances differ only in the trade type they pass on. A click finds the
 * order state screen through the clicked view's context, reads that screen's order id and opens
 * the chat for it.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.garvarex.exchange.otc.activity.OTCIMActivity;
import com.garvarex.exchange.otc.activity.OTCOrderStateActivity;

/**
 * The chat icon of the order state screen: opens the order's chat with the counterparty. buyerChat
 * is the seller's view (the user sells, tradeType "sell"), sellerChat the buyer's ("buy"). The order
 * is the one the screen holding the icon shows.
 */
public final class ChatClickListener implements View.OnClickListener {
    public static final ChatClickListener buyerChat = new ChatClickListener("sell");
    public static final ChatClickListener sellerChat = new ChatClickListener("buy");

    public final String tradeType;

    private ChatClickListener(String tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        // The view's context may be a wrapper around the screen.
        while (!(context instanceof OTCOrderStateActivity) && context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would keep the walk going forever, so it stops there.
            if (base == context) {
                break;
            }
            context = base;
        }
        // A view that does not sit in an order state screen makes the click do nothing.
        if (!(context instanceof OTCOrderStateActivity)) {
            return;
        }
        String orderId = ((OTCOrderStateActivity) context).getOrderId();
        // Only the order id and the trade type are filled in: the order id goes in as the first
        // and the eleventh argument, and every other argument is empty.
        OTCIMActivity.openChat(context, orderId, "", "", "", "", "", "", "", "", orderId, "", tradeType);
    }
}
