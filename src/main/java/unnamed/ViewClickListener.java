/*
 * The index fixed at construction picks which of two controls an instance serves; both cases call
 * static helpers of BankDepositInfoSubmitActivity with the stored activity.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;

/**
 * Clicks of the bank-deposit info page: index 0 is the submit button (submits when validateInput
 * lets it), 1 the transfer screenshot (opens the gallery/camera list).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int index;
    public final BankDepositInfoSubmitActivity activity;

    public ViewClickListener(int index, BankDepositInfoSubmitActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.index == 0) {
            if (!BankDepositInfoSubmitActivity.validateInput(this.activity)) {
                BankDepositInfoSubmitActivity.submitDeposit(this.activity);
            }
        } else if (this.index == 1) {
            BankDepositInfoSubmitActivity.showImagePickerDialog(this.activity);
        }
    }
}
