/*
 * Forwards a choice made in the currency dialog to the fragment's currency handler; the picked
 * index is dropped, so handleCurrencySelected receives only the fragment.
 */
package app.fiat.buy;

import com.garvarex.exchange.fiat.fragment.BankCardRechargeFragment;

import app.verify.dialog.ExchangeDialogs;

public final class BankCardPickListener implements ExchangeDialogs.OnIndexSelectListener {

    public final BankCardRechargeFragment fragment;

    @Override
    public void onIndexSelected(int index) {
        BankCardRechargeFragment.handleCurrencySelected(this.fragment);
    }

    public BankCardPickListener(BankCardRechargeFragment fragment) {
        this.fragment = fragment;
    }
}
