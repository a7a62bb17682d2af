/*
 * Acts on the camera permission result for the complaint screen. A grant opens the camera through
 * the activity's image helper, and a denial shows a toast on the application context.
 */
package app.otc.trading;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;

import app.common.CommonUtils;
import app.util.BankInfoHelper;
import com.garvarex.exchange.R;

public final class PermissionConsumer<T> implements p2.a.a.d.g<T> {
    public final NewComplaintActivity activity;

    public PermissionConsumer(NewComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(T obj) {
        Boolean it = (Boolean) obj;
        if (it.booleanValue()) {
            BankInfoHelper bankInfoHelper = this.activity.imageHelper;
            // Without an image helper, a grant does nothing.
            if (bankInfoHelper != null) {
                bankInfoHelper.openCamera();
                return;
            }
            return;
        }
        CommonUtils.showToast(MalFinanceApp.appContext, this.activity.getString(R.string.camera_permission_denied));
    }
}
