/*
 * Handles the result of the update check for AboutActivity. onSuccess compares the installed
 * version code with the build number in the returned AppUpdateBean. When the server build is
 * higher, it configures a TDialog on the dialog_about_update layout, wiring in UpdateDialogBinder
 * to fill the dialog, UpdateDialogClickListener for its two buttons and BackKeyListener for keys.
 * Otherwise it shows an already-latest snackbar. handleErrorCode shows the server message in a
 * snackbar instead.
 */
package app.ui.callbacks;

import android.view.Gravity;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.AppUpdateBean;
import com.garvarex.exchange.ui.new_ui.AboutActivity;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

/** 关于，检查更新 */
public final class AboutUpdateCallback extends BaseObserver {
    public final AboutActivity activity;
    public AboutUpdateCallback(final AboutActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(final Object data) {
        // A null result skips both branches, so the user sees neither the dialog nor the snackbar.
        final AppUpdateBean bean = (AppUpdateBean) data;
        if (bean != null) {
            final String TAG = AboutActivity.TAG;
            final String log = "====\u68c0\u67e5\u66f4\u65b0\uff1a=======" + bean;
            final int old = CommonUtils.getVersionCode(activity);
            final int cur = bean.getBuild();
            // The comparison is strict: installed 120 against build 121 opens the dialog, while
            // 121 against 121 falls to the snackbar branch.
            if (old < cur) { // 需要更新版本
                final AboutActivity ctx = activity;
                final FragmentManager fm = ctx.getSupportFragmentManager();
                // Width is 80% of what BaseDialogFragment.l returns for this activity, truncated
                // to int, so 1080 gives 864. A non-positive result skips the width assignment
                // below.
                final int w = (int) (BaseDialogFragment.l(ctx) * 0.8F);
                final UpdateDialogBinder binder = new UpdateDialogBinder(ctx, bean);
                // Only clicks on these two ids reach clickListener, and they are exactly the ids
                // UpdateDialogClickListener branches on.
                final int[] ids = new int[]{R.id.tvLeft2, R.id.tvRight2};
                final UpdateDialogClickListener clickListener = new UpdateDialogClickListener(ctx, bean);
                final BackKeyListener backKeyListener = BackKeyListener.INSTANCE;
                final TDialog dialog = new TDialog();
                final TController controller = dialog.d;
                controller.fragmentManager = fm;
                controller.layoutRes = R.layout.dialog_about_update;
                if (w > 0) {
                    controller.width = w;
                }
                controller.dimAmount = 0.8F;
                controller.gravity = Gravity.CENTER;
                controller.tag = "TDialog";
                controller.ids = ids;
                // With BackKeyListener also consuming the back key, the dialog's buttons are left
                // as the way out of it.
                controller.isCancelableOutside = false;
                controller.onViewClickListener = clickListener;
                controller.onBindViewListener = binder;
                controller.onDismissListener = null;
                controller.dialogAnimationRes = 0;
                controller.onKeyListener = backKeyListener;
                // This check must run after layoutRes is assigned; with neither a layout nor a
                // dialog view it throws IllegalArgumentException.
                if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                    throw new IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!");
                }
                // 未指定宽高时使用默认宽度
                if (controller.width <= 0 && controller.height <= 0) {
                    controller.width = 600;
                }
                dialog.m();
            } else {
                final Window window = activity.getWindow();
                SnackbarHelper.instance.showSnackbar(window != null ? window.getDecorView() : null,
                        activity.getString(R.string.already_latest_version), false);
            }
        }
    }

    @Override
    public void handleErrorCode(final int code, final @Nullable String msg) {
        super.handleErrorCode(code, msg);

        final Window window = activity.getWindow();
        SnackbarHelper.instance.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
        final String TAG = AboutActivity.TAG;
    }
}
