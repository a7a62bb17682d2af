package app.tools.common.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garvarex.exchange.new_version.MalFinanceApp;

/**
 * Device and package queries on the app's own context: whether another app is installed, and this
 * app's version name.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** True when the package is installed on the device (needs package visibility for it). */
    public static boolean isAppInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            MalFinanceApp.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** This app's versionName, or "" when it can't be read. */
    public static String getAppVersion() {
        Context context = MalFinanceApp.getAppContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
