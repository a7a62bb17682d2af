/*
 * Opens real-name certification from the bank deposit info screen when an option in a dialog is
 * chosen.
 */
package app.fiat.bridge;

import app.otc.dialog.PositionListener;
import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;

public final class BankDepositRealNameCallback implements PositionListener {
    public final BankDepositInfoSubmitActivity activity;

    public BankDepositRealNameCallback(BankDepositInfoSubmitActivity activity) {
        this.activity = activity;
    }

    /**
     * The selected position is ignored: any choice launches certification, with the activity as
     * the starting context.
     */
    @Override
    public void onSelect(int position) {
        RealNameCertificationActivity.launch(this.activity);
    }
}
