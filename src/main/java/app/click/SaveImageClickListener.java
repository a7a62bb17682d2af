/*
 * Saves a recharge image when tapped. It requests WRITE_EXTERNAL_STORAGE through e.t.a.e_2. In the
 * subscriber, it loads a bitmap from imagePath and passes it with the activity to
 * BankInfoHelper.instance. Each outcome is reported in a snackbar.
 */
package app.click;

import android.graphics.Bitmap;
import android.view.View;

import com.garvarex.exchange.new_version.activity.RechargeActivity;

import app.leverage.SnackbarHelper;
import app.util.BankInfoHelper;
import com.garvarex.exchange.R;

public final class SaveImageClickListener implements View.OnClickListener {

    public SaveImageClickListener(RechargeActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onClick(View view) {
        new e.t.a.e_2(this.activity).a("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new p2.a.a.d.g() {
            @Override
            public void accept(Object result) {
                boolean granted = (Boolean) result;
                // There are three outcomes. A refused permission shows storage_permission_denied.
                // A bitmap that cannot be loaded, or a helper result of false, shows
                // image_save_failed. Otherwise image_save_success is shown.
                if (granted) {
                    Bitmap bitmap = e.l.a.l.m1(imagePath);
                    // When e.l.a.l.m1 returns null for the path, this is reported as a failed save
                    // rather than raised as an error.
                    if (bitmap != null) {
                        if (BankInfoHelper.instance(activity, bitmap)) {
                            SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null, activity.getString(R.string.image_save_success), true);
                        } else {
                            SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null, activity.getString(R.string.image_save_failed), false);
                        }
                    } else {
                        SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null, activity.getString(R.string.image_save_failed), false);
                    }
                } else {
                    SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null, activity.getString(R.string.storage_permission_denied), false);
                }

            }
        });
    }

    public final RechargeActivity activity;
    public final String imagePath;

}
