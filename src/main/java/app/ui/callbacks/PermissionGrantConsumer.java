/*
 * Receives the camera permission result as a Boolean. When it is granted, the camera is started
 * through the activity's bankInfoHelper; otherwise a permission-denied toast is shown.
 */
package app.ui.callbacks;

import app.common.CommonUtils;
import app.util.BankInfoHelper;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.VerifyActivity;
import io.reactivex.rxjava3.functions.Consumer;
import com.garvarex.exchange.R;

public final class PermissionGrantConsumer<T> implements Consumer {
    public final VerifyActivity activity;

    public PermissionGrantConsumer(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        // The emitted value must be a non-null Boolean; any other object fails the cast, and null
        // fails on unboxing.
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            String TAG = activity.TAG;
            BankInfoHelper bankInfoHelper = activity.bankInfoHelper;
            if (bankInfoHelper != null) {
                bankInfoHelper.startCamera();
            }
            return;
        }
        CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.camera_permission_denied));
    }
}
