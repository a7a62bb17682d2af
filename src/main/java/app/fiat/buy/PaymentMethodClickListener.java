/*
 * Opens the bank deposit guide for one payment method when its view is tapped. The guide receives
 * that method and the fragment's selected currency code as intent extras. The currency is read at
 * click time rather than when the listener is built, so a currency change made in between is what
 * reaches the guide.
 */
package app.fiat.buy;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvarex.exchange.bean.fiat.PaymentMethod;
import com.garvarex.exchange.fiat.activity.BankDepositGuideActivity;
import com.garvarex.exchange.fiat.fragment.BankCardRechargeFragment;

import org.jetbrains.annotations.NotNull;

import r2.j.b.Intrinsics;

public final class PaymentMethodClickListener implements View.OnClickListener {

    public final PaymentMethod paymentMethod;

    public final BankCardRechargeFragment fragment;

    @Override
    public final void onClick(@NotNull View view) {
        Intrinsics.f(view, "view");
        Context context = BankCardRechargeFragment.contextOf(this.fragment);
        // selectedCurrency is set by BankCardDepositCallback's success path; if it is still null
        // when the view is clicked, this line throws.
        String currency = this.fragment.selectedCurrency.getCode();

            PaymentMethod paymentMethod = this.paymentMethod;
        Intrinsics.f(context, "context");
        Intrinsics.f(currency, "currency");
        Intrinsics.f(paymentMethod, "paymentMethod");
        Intent intent = new Intent(context, BankDepositGuideActivity.class);
        // The guide activity must read back these two extra keys, "payment_method" and "currency".
        intent.putExtra("payment_method", paymentMethod);
        intent.putExtra("currency", currency);
        context.startActivity(intent);
    }

    public PaymentMethodClickListener(PaymentMethod paymentMethod, BankCardRechargeFragment fragment) {
        this.paymentMethod = paymentMethod;
        this.fragment = fragment;
    }
}
