/*
 * Handles a dialog's confirm button by opening the payment method screen with the trading detail
 * fragment's context.
 */
package app.trade.listener;

import android.content.Context;

import com.garvarex.exchange.new_version.fragment.FragmentNewOtcTradingDetail;
import com.garvarex.exchange.otc.activity.PaymentMethodActivity;

import app.verify.dialog.ExchangeDialogs.OnConfirmListener;

public final class DetailPaymentAction implements OnConfirmListener {
    
    /**
     * 去绑定支付方式
     */
    @Override
    public void onConfirm() {
        Context context = this.fragment.getContext();
        // The screen is started only when the fragment returns a context, which it does while it
        // is attached.
        if (context != null) {
            r2.j.b.g.b(context, "context!!");
            PaymentMethodActivity.start(context);
        } else {
            r2.j.b.g.l();
        }
    }
    
    public final FragmentNewOtcTradingDetail fragment;
    
    public DetailPaymentAction(FragmentNewOtcTradingDetail fragment) {
        super();
        this.fragment = fragment;
    }

}
