/*
 * Receives the choice made in the EditPaymentActivity options dialog, runs the matching action
 * through the activity's BankInfoHelper or a static activity handler, then dismisses that dialog.
 */
package app.otc.callback;

import androidx.fragment.app.DialogFragment;

import com.garvarex.exchange.otc.activity.EditPaymentActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.util.BankInfoHelper;
import app.verify.dialog.ExchangeDialogs;

public final class EditPaymentDialogResultListener implements ExchangeDialogs.OnListSelectListener {
    public final EditPaymentActivity activity;

    public EditPaymentDialogResultListener(EditPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(@NotNull ArrayList<String> data, int type) {
        // Type 0 goes to the helper's first option and type 1 to
        // EditPaymentActivity.handleSecondOption; any other value runs no action but still reaches
        // the dismissal below.
        switch (type) {
            case 0:
                // Returns only when the activity is both finishing and destroyed, and that return
                // also skips dismissing the dialog.
                if (activity.isFinishing() && activity.isDestroyed()) {
                    return;
                }
                BankInfoHelper bankInfoHelper = activity.bankInfoHelper;
                if (bankInfoHelper != null) {
                    bankInfoHelper.handleFirstOption();
                }
                break;
            case 1:
                if (activity.isFinishing() && activity.isDestroyed()) {
                    return;
                }
                EditPaymentActivity.handleSecondOption(activity);
                break;
        }
        // Reached after either branch and for unknown types, so the dialog closes whenever the
        // activity is still alive.
        if (activity.optionsDialog != null) {
            DialogFragment dialogFragment = activity.optionsDialog;
            if (null != dialogFragment) {
                dialogFragment.dismiss();
            }
        }
    }
}
