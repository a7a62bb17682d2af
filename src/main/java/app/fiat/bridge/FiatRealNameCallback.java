/*
 * Opens real-name certification from the bank deposit info screen when a dialog option is picked.
 */
package app.fiat.bridge;

import app.otc.dialog.PositionListener;
import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;

public final class FiatRealNameCallback implements PositionListener {
    public final BankDepositInfoSubmitActivity activity;

    /**
     * The position argument plays no part; every selection launches certification from this
     * activity.
     */
    @Override
    public void onSelect(int position) {
        RealNameCertificationActivity.launch(this.activity);
    }

    public FiatRealNameCallback(BankDepositInfoSubmitActivity activity) {
        this.activity = activity;
    }
}
