/*
 * Acts on the result of the camera permission request for the deposit screenshot. If permission is
 * granted, the activity's image uploader starts a photo capture; if it is denied, the
 * need-camera-permission message is handed to a helper along with the app context.
 */
package app.fiat.bridge;

import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;

import app.util.BankInfoHelper;

import r2.j.b.g;

public final class PermissionGrantConsumer implements p2.a.a.d.g {
    public final BankDepositInfoSubmitActivity activity;

    @Override
    public void accept(Object value) {
        // The value is expected to be a Boolean grant flag; any other type fails this cast.
        Boolean granted = (Boolean) value;
        g.b(granted, "granted");
        if (granted.booleanValue()) {
            NewBaseActivity instance = NewBaseActivity.emptyInstance;
            String tag = NewBaseActivity.TAG;
            BankInfoHelper uploader = this.activity.imageUploader;
            // Even with permission granted, no photo is taken while the uploader is null.
            if (uploader != null) {
                uploader.takePhoto();
            }
        } else {
            String message = this.activity.getString(R.string.need_camera_permission);
            e.l.a.l.j1(MalFinanceApp.appContext, message);
        }

    }

    public PermissionGrantConsumer(BankDepositInfoSubmitActivity activity) {
        this.activity = activity;
    }
}
