/*
 * Saves a recharge QR code image to the device when its button is clicked and reports the outcome
 * in a snackbar on the fragment's v_container. onClick subscribes a callback that receives a
 * Boolean. Only true leads to loading the bitmap from imagePath and saving it, and false shows the
 * storage_permission_denied message.
 */
package app.otc.asset.callback;

import android.graphics.Bitmap;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import app.util.BankInfoHelper;
import app.util.SnackbarUtil;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.fragment.OTCRechargeFragment.AddressCallback;

import app.common.CommonUtils;

public final class SaveQrCodeClickListener implements View.OnClickListener {
    public final AddressCallback fragment;
    public final String imagePath;

    public SaveQrCodeClickListener(AddressCallback fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    @Override
    public final void onClick(View view) {
        // The fragment must still be attached: with no activity the click throws
        // NullPointerException before anything is saved.
        FragmentActivity activity = this.fragment.this$0.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        // Storage permission is needed before the image can be saved
        new e.t.a.e_2(activity).a("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new p2.a.a.d.g() {
            @Override
            public void accept(Object o) {
                // The value arrives as an Object and is cast to Boolean before it is checked.
                Boolean granted = (Boolean) o;
                if (granted.booleanValue()) {
                    // A null bitmap from loadBitmap ends in the same image_save_failed message as
                    // a failed save.
                    Bitmap bitmap = CommonUtils.loadBitmap(imagePath);
                    if (bitmap != null) {
                        if (BankInfoHelper.saveImage(fragment.this$0.getContext(), bitmap)) {
                            // Only this success path passes true as the last argument; each
                            // failure path passes false.
                            SnackbarUtil.show(
                                    (CoordinatorLayout) fragment.this$0.findCachedViewById(R.id.v_container),
                                    fragment.this$0.getString(R.string.image_save_success), true);
                        } else {
                            SnackbarUtil.show((CoordinatorLayout) fragment.this$0
                                    .findCachedViewById(R.id.v_container), fragment.this$0.getString(R.string.image_save_failed), false);
                        }
                    }
                    else {
                        SnackbarUtil.show((CoordinatorLayout) fragment.this$0
                                .findCachedViewById(R.id.v_container), fragment.this$0.getString(R.string.image_save_failed), false);
                    }
                } else {
                    SnackbarUtil.show((CoordinatorLayout) fragment.this$0
                            .findCachedViewById(R.id.v_container), fragment.this$0.getString(R.string.storage_permission_denied), false);
                }
            }
        });
    }
}
