/*
 * Handles the keyboard action on the bank deposit form by running the activity's validation and
 * submission helpers when action id 4 arrives.
 */
package app.fiat.bridge;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;

public final class BankDepositEditorActionListener implements TextView.OnEditorActionListener {
    public final BankDepositInfoSubmitActivity activity;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only action id 4 is consumed; any other id returns false, so the platform applies its
        // default handling.
        if (actionId == 4) {
            handled = true;
            // submitDeposit runs only when validateInput returns false, and the action counts as
            // handled whether or not a submission starts.
            if (!BankDepositInfoSubmitActivity.validateInput(this.activity)) {
                BankDepositInfoSubmitActivity.submitDeposit(this.activity);
            }
        }

        return handled;
    }

    public BankDepositEditorActionListener(BankDepositInfoSubmitActivity bankDepositInfoSubmitActivity) {
        this.activity = bankDepositInfoSubmitActivity;
    }
}
