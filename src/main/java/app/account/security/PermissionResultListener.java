/*
 * Handles the result of a permission request on the real-name upload screen. When it is granted it
 * runs the activity's BankInfoHelper, and when it is denied it shows a camera-permission toast.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class PermissionResultListener<T> implements p2.a.a.d.g {
    public final com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity activity;

    public PermissionResultListener(com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(java.lang.Object o) {
        // The emitted value is cast to Boolean and unboxed, so a null emission would throw.
        java.lang.Boolean granted = (java.lang.Boolean) o;
        if (granted.booleanValue()) {
            com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity downloadActivity = this.activity;
            java.lang.String imagePath = downloadActivity.imagePath;
            app.util.BankInfoHelper bankInfoHelper = downloadActivity.bankInfoHelper;
            // If no helper has been created yet, a grant does nothing more.
            if (bankInfoHelper != null) {
                bankInfoHelper.execute();
            }
            return;
        }
        java.lang.String string = this.activity.getString(R.string.camera_permission_denied);
        // The denial uses the application context and a toast rather than a snackbar on the
        // activity window.
        app.lib.common.ExpandableUtils.showToast(com.garvarex.exchange.new_version.MalFinanceApp.appContext, string);
    }
}
