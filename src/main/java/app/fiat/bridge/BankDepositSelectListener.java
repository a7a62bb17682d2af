/*
 * Handles the choice made in the screenshot source list on the bank deposit form. Position 0 opens
 * the album through the activity's image uploader, position 1 requests camera permission through
 * the activity, and the activity's dialog is then dismissed.
 */
package app.fiat.bridge;

import androidx.fragment.app.DialogFragment;

import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;

import app.util.BankInfoHelper;
import app.verify.dialog.ExchangeDialogs.OnListSelectListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import r2.j.b.g;

public final class BankDepositSelectListener implements OnListSelectListener {
    public final BankDepositInfoSubmitActivity activity;

    @Override
    public void onItemSelected(@NotNull ArrayList<String> data, int position) {
        g.f(data, "data");
        // Positions other than 0 and 1 start nothing, but they still reach the dismissal below.
        switch (position) {
            case 0: {
                NewBaseActivity instance = NewBaseActivity.emptyInstance;
                String tag = NewBaseActivity.TAG;
                BankInfoHelper uploader = this.activity.imageUploader;
                // When the activity has no uploader yet, the album choice silently does nothing.
                if (uploader != null) {
                    uploader.pickFromAlbum();
                }
                break;
            }
            case 1: {
                NewBaseActivity instance = NewBaseActivity.emptyInstance;
                String tag = NewBaseActivity.TAG;
                BankDepositInfoSubmitActivity.requestCameraPermission(this.activity);
            }
        }

        // Dismissal follows every selection, so the list closes even when no picker opens; a null
        // dialog is skipped.
        DialogFragment dialog = this.activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public BankDepositSelectListener(BankDepositInfoSubmitActivity activity) {
        this.activity = activity;
    }
}
