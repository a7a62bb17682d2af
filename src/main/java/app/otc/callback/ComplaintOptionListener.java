/*
 * Handles a choice from a position-based option list on the complaint screen. Position 0 releases
 * the activity's image uploader when one exists, position 1 asks for camera permission, and any
 * other position does nothing.
 */
package app.otc.callback;

import com.garvarex.exchange.otc.activity.OTCComplaintActivity;

import app.otc.dialog.PositionListener;
import app.util.BankInfoHelper;

public final class ComplaintOptionListener implements PositionListener {
    public final OTCComplaintActivity activity;

    @Override
    public void onSelect(int i) {
        if (i != 0) {
            if (i == 1) {
                // Work is skipped only when the activity is both finishing and destroyed; an
                // activity that is finishing but not yet destroyed still goes ahead.
                if (this.activity.isFinishing() && this.activity.isDestroyed()) {
                    return;
                }
                OTCComplaintActivity.requestCameraPermission(activity);
            }
        } else if (this.activity.isFinishing() && this.activity.isDestroyed()) {
        } else {
            BankInfoHelper bankInfoHelper = this.activity.imageUploader;
            if (bankInfoHelper != null) {
                bankInfoHelper.release();
            }
        }
    }

    public ComplaintOptionListener(OTCComplaintActivity oTCComplaintActivity) {
        this.activity = oTCComplaintActivity;
    }
}
