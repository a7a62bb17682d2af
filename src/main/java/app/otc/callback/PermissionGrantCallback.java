/*
 * Receives a permission result on the complaint screen. When it is granted, the screen's image
 * uploader is started; otherwise a storage-permission hint is toasted.
 */
package app.otc.callback;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.OTCComplaintActivity;

import app.util.BankInfoHelper;
import app.common.CommonUtils;

public final class PermissionGrantCallback<T> implements p2.a.a.d.g<T> {
    public final OTCComplaintActivity activity;

    public PermissionGrantCallback(OTCComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(T granted) {
        // The emitted value is cast to Boolean, so any other type throws ClassCastException.
        Boolean flag = (Boolean) granted;
        r2.j.b.g.b(flag, "granted");
        if (flag) {
            BankInfoHelper bankInfoHelper = activity.imageUploader;
            // If the uploader is null, a granted permission does nothing.
            if (bankInfoHelper != null) {
                bankInfoHelper.start();
            }
        } else {
            String tipString = activity.getString(R.string.be_storage_permission);
            CommonUtils.showToast(MalFinanceApp.appContext, tipString);
        }
    }
}
