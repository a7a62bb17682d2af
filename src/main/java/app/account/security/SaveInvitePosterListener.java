/*
 * Saves the invite poster as an image. The click requests external storage write permission. When
 * it is granted, the poster layout is captured from its drawing cache into activity.posterBitmap
 * and written with BankInfoHelper.saveBitmap. A snackbar reports success, failure or a denied
 * permission.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class SaveInvitePosterListener implements com.garvarex.exchange.new_version.view.CommonlyUsedButton.ButtonClickListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.InvitFirendsActivity activity;

    public SaveInvitePosterListener(com.garvarex.exchange.new_version.activity.personalCenter.InvitFirendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // The result arrives asynchronously as a Boolean through the subscriber below.
        new e.t.a.e_2(this.activity).a("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new p2.a.a.d.g() {
            @Override
            public void accept(java.lang.Object o) {
                java.lang.Boolean granted = (java.lang.Boolean) o;
                android.view.View view = null;
                if (granted.booleanValue()) {
                    com.garvarex.exchange.new_version.activity.personalCenter.InvitFirendsActivity invitFirendsActivity = activity;
                    android.widget.RelativeLayout rl_save_layout = (android.widget.RelativeLayout) invitFirendsActivity.getCachedView(R.id.rl_save_layout);
                    // If the layout is not in the view cache, a granted click ends silently with
                    // no snackbar.
                    if (rl_save_layout != null) {
                        // The drawing cache must be enabled and built before getDrawingCache can
                        // return the rendered layout.
                        rl_save_layout.setDrawingCacheEnabled(true);
                        rl_save_layout.buildDrawingCache();
                        // The bitmap is taken from the cache while it is still enabled, and the
                        // cache is switched off right after.
                        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(rl_save_layout.getDrawingCache());
                        rl_save_layout.setDrawingCacheEnabled(false);
                        // The capture is kept on the activity and read back before saving.
                        invitFirendsActivity.posterBitmap = bmp;
                        com.garvarex.exchange.new_version.activity.personalCenter.InvitFirendsActivity invitFirendsActivity2 = activity;
                        android.graphics.Bitmap bitMap = invitFirendsActivity2.posterBitmap;
                        if (bitMap != null) {
                            // saveBitmap reports success as a boolean. It picks between the
                            // success snackbar, with true, and the failure snackbar, with false.
                            if (app.util.BankInfoHelper.saveBitmap(invitFirendsActivity2, bitMap)) {
                                app.leverage.SnackbarHelper snackbarHelper = app.leverage.SnackbarHelper.instance;
                                android.view.Window window = activity.getWindow();
                                if (window != null) {
                                    view = window.getDecorView();
                                }
                                snackbarHelper.showSnackbar(view, activity.getString(R.string.image_save_success), true);
                            } else {
                                app.leverage.SnackbarHelper snackbarHelper = app.leverage.SnackbarHelper.instance;
                                android.view.Window window = activity.getWindow();
                                if (window != null) {
                                    view = window.getDecorView();
                                }
                                snackbarHelper.showSnackbar(view, activity.getString(R.string.image_save_failed), false);
                            }
                        } else {
                            // Reached when posterBitmap is null after the capture, and reported as
                            // a save failure.
                            app.leverage.SnackbarHelper snackbarHelper2 = app.leverage.SnackbarHelper.instance;
                            android.view.Window window2 = invitFirendsActivity2.getWindow();
                            if (window2 != null) {
                                view = window2.getDecorView();
                            }
                            snackbarHelper2.showSnackbar(view, activity.getString(R.string.image_save_failed), false);
                        }
                    }
                } else {
                    // A denied permission leaves the layout and the stored bitmap untouched.
                    app.leverage.SnackbarHelper snackbarHelper3 = app.leverage.SnackbarHelper.instance;
                    android.view.Window window3 = activity.getWindow();
                    if (window3 != null) {
                        view = window3.getDecorView();
                    }
                    snackbarHelper3.showSnackbar(view, activity.getString(R.string.storage_permission_denied), false);
                }
            }
        });
    }
}
