/*
 * Acts on the result of a storage permission request for one image string. When the result is
 * true, the string goes through e.l.a.l.m1, the returned Bitmap is saved with
 * BankInfoHelper.saveBitmap, and a snackbar reports success or failure. When the result is false,
 * a snackbar shows the d614_text_open_album text.
 */
package app.exchange.ui;

import android.graphics.Bitmap;
import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;

import app.leverage.SnackbarHelper;
import app.util.BankInfoHelper;

public final class ImageSaveConsumer<T> implements p2.a.a.d.g {
    public final InnerBrowserActivity activity;
    /**
     * The image payload is captured at construction and used only once the permission result comes
     * back.
     */
    public final String imageUrl;

    public ImageSaveConsumer(InnerBrowserActivity innerBrowserActivity, String str) {
        this.activity = innerBrowserActivity;
        this.imageUrl = str;
    }

    @Override
    public void accept(Object obj) {
        // The emitted value is cast to Boolean, so a value of any other type would fail with
        // ClassCastException.
        Boolean bool = (Boolean) obj;
        r2.j.b.g.b(bool, "granted");
        if (bool.booleanValue()) {
            Bitmap bitmap = e.l.a.l.m1(this.imageUrl);
            // A null Bitmap and a failed save both end in the same
            // insurance_save_insurance_voucher_failed snackbar.
            if (bitmap != null) {
                if (BankInfoHelper.saveBitmap(this.activity, bitmap)) {
                    SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                    Window window = this.activity.getWindow();
                    // The snackbar's third argument is true only on this success path; a missing
                    // window passes a null view.
                    snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.save_preferential_coupons_successfully), true);
                } else {
                    SnackbarHelper snackbarHelper2 = SnackbarHelper.instance;
                    Window window2 = this.activity.getWindow();
                    snackbarHelper2.showSnackbar(window2 != null ? window2.getDecorView() : null, this.activity.getString(R.string.insurance_save_insurance_voucher_failed), false);
                }
            } else {
                SnackbarHelper snackbarHelper3 = SnackbarHelper.instance;
                Window window3 = this.activity.getWindow();
                snackbarHelper3.showSnackbar(window3 != null ? window3.getDecorView() : null, this.activity.getString(R.string.insurance_save_insurance_voucher_failed), false);
            }
        } else {
            SnackbarHelper snackbarHelper4 = SnackbarHelper.instance;
            Window window4 = this.activity.getWindow();
            snackbarHelper4.showSnackbar(window4 != null ? window4.getDecorView() : null, this.activity.getString(R.string.d614_text_open_album), false);
        }
    }
}
