/*
 * Handles a pick from the complaint screen's image-source list. Position 0 opens the gallery
 * through the activity's image helper and position 1 asks for the camera permission, after which
 * the activity's loading dialog is dismissed.
 */
package app.otc.trading;

import androidx.fragment.app.DialogFragment;

import app.util.BankInfoHelper;
import app.verify.dialog.ExchangeDialogs;

import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ChoiceDialogListener implements ExchangeDialogs.OnListSelectListener {
    public final NewComplaintActivity activity;

    public ChoiceDialogListener(NewComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(@NotNull ArrayList<String> item, int position) {
        // Positions other than 0 and 1 do nothing except dismiss the loading dialog.
        if (position != 0) {
            if (position == 1) {
                // Returning here also skips the dialog dismissal at the end of the method.
                if (this.activity.isFinishing() && this.activity.isDestroyed()) {
                    return;
                }
                NewComplaintActivity.requestCameraPermission(this.activity);
            }
        } else {
            if (this.activity.isFinishing() && this.activity.isDestroyed()) {
                return;
            }
            // imageHelper may be null; then the gallery is not opened, but the dialog is still
            // dismissed.
            BankInfoHelper bankInfoHelper = this.activity.imageHelper;
            if (bankInfoHelper != null) {
                bankInfoHelper.openGallery();
            }
        }
        DialogFragment dialogFragment = this.activity.loadingDialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
