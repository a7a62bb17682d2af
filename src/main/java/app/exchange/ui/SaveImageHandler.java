/*
 * Bridge handler that saves an image the page sends as a string. It takes the "imageData" field
 * and breaks it with r2.n.h.w on ",". When that yields more than one piece, it requests storage
 * write permission and leaves the save and its snackbar to ImageSaveConsumer. Otherwise it shows
 * the failure snackbar at once.
 */
package app.exchange.ui;

import android.content.Context;
import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.smallbuer.jsbridge.core.BridgeHandler;
import com.smallbuer.jsbridge.core.CallBackFunction;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.leverage.SnackbarHelper;
import r2.j.b.g;

public final class SaveImageHandler extends BridgeHandler {
    public final InnerBrowserActivity activity;

    public SaveImageHandler(InnerBrowserActivity innerBrowserActivity) {
        this.activity = innerBrowserActivity;
    }

    @Override
    public void handler(@Nullable Context context, @Nullable String str, @Nullable CallBackFunction callBackFunction) {
        try {
            InnerBrowserActivity.Companion companion = InnerBrowserActivity.companion;
            String tag = InnerBrowserActivity.className;
            String optString = new JSONObject(str).optString("imageData");
            g.b(optString, "dataString");
            // The image arrives as a data URL; the part after the comma is the payload.
            List w = r2.n.h.w(optString, new String[]{","}, false, 0, 6);
            // Fewer than two pieces skips the permission request and goes straight to the failure
            // snackbar.
            if (w.size() > 1) {
                InnerBrowserActivity innerBrowserActivity = this.activity;
                String str2 = (String) w.get(1);
                if (innerBrowserActivity == null) {
                    throw null;
                }
                try {
                    // The permission name is passed to e.t.a.e_2.a, and its result is subscribed
                    // to with ImageSaveConsumer, which holds the second piece until that result
                    // arrives.
                    new e.t.a.e_2(innerBrowserActivity).a("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new ImageSaveConsumer(innerBrowserActivity, str2));
                    return;
                } catch (NullPointerException e) {
                    // A NullPointerException from the request is printed and swallowed, so the
                    // page gets no snackbar in that case.
                    e.printStackTrace();
                    return;
                }
            } else {
                SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                Window window = this.activity.getWindow();
                snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.insurance_save_insurance_voucher_failed), false);
            }
        } catch (Throwable thrown) {
            // Other throwables, including JSON parse errors, are rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
