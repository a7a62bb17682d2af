/*
 * Moves from the deposit guide to the info submit screen, passing the guide activity's currency
 * and payment method along as intent extras.
 */
package app.fiat.bridge;

import android.content.Intent;
import android.view.View;

import com.garvarex.exchange.bean.fiat.PaymentMethod;
import com.garvarex.exchange.fiat.activity.BankDepositGuideActivity;
import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;

public final class BankDepositNextClickListener implements View.OnClickListener {
    public final BankDepositGuideActivity activity;

    @Override
    public final void onClick(View v) {
        // Both values are read when the click happens, so whatever the guide activity holds at
        // that moment is what travels.
        BankDepositGuideActivity activity = this.activity;
        String currency = activity.currency;
        PaymentMethod paymentMethod = activity.paymentMethod;
        // The guide activity is not finished, so it stays beneath the new screen on the back
        // stack.
        Intent intent = new Intent(activity, BankDepositInfoSubmitActivity.class);
        // The extra keys "currency" and "payment_method" are the names the receiving screen must
        // use to read the values back.
        intent.putExtra("currency", currency);
        intent.putExtra("payment_method", paymentMethod);
        activity.startActivity(intent);
    }

    public BankDepositNextClickListener(BankDepositGuideActivity bankDepositGuideActivity) {
        this.activity = bankDepositGuideActivity;
    }
}
