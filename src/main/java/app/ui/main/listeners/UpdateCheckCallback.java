/*
 * Handles the app-update check reply for MainActivity. When the reported build is higher than the
 * installed version code, it configures a TDialog through its controller. The controller gets the
 * dialog_update layout, UpdateDialogBinder to fill it, UpdateDialogClickListener for the close and
 * go buttons, and BackKeyBlocker. It then calls m() on the dialog. Errors go only to the base
 * handler.
 */
package app.ui.main.listeners;

import androidx.fragment.app.FragmentManager;

import app.network.gson.BaseObserver;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.AppUpdateBean;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;

import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

public final class UpdateCheckCallback extends BaseObserver {

    public final MainActivity activity;

    public UpdateCheckCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String message) {
        super.handleErrorCode(errorCode, message);
        String logTag = MainActivity.TAG;
    }

    @Override
    public void onSuccess(Object o) {
        AppUpdateBean bean = (AppUpdateBean) o;
        if (bean != null) {
            String logTag = MainActivity.TAG;
            String.valueOf("====检查更新：=======" + bean);

            // E.g. installed version code 41 and bean build 42 builds the dialog; an equal or
            // lower build does nothing.
            if (CommonUtils.getVersionCode(this.activity) < bean.getBuild()) {
                MainActivity activity = this.activity;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

                // Width is 80% of what BaseDialogFragment.l returns for the activity, cut down to
                // an int.
                int width = (int) (BaseDialogFragment.l(activity) * 0.8F);
                UpdateDialogBinder viewBinder = new UpdateDialogBinder(activity, bean);
                int[] ids = {R.id.layout_close, R.id.layout_go};
                UpdateDialogClickListener listener = new UpdateDialogClickListener(activity, bean);
                // BackKeyBlocker and isCancelableOutside false keep the back key and outside taps
                // from closing the dialog. layout_close and layout_go are the ids wired to the
                // click listener.
                BackKeyBlocker onKeyListener = BackKeyBlocker.INSTANCE;
                TDialog dialog = new TDialog();
                TController controller = dialog.d;
                controller.fragmentManager = supportFragmentManager;
                controller.layoutRes = R.layout.dialog_update;
                if (width > 0) {
                    controller.width = width;
                }
                controller.dimAmount = 0.8F;
                // 17 is Android's Gravity.CENTER.
                controller.gravity = 17;
                controller.tag = "TDialog";
                controller.ids = ids;
                controller.isCancelableOutside = false;
                controller.onViewClickListener = listener;
                controller.onBindViewListener = viewBinder;
                controller.onDismissListener = null;
                controller.dialogAnimationRes = 0;
                controller.onKeyListener = onKeyListener;
                // layoutRes was set above, so this check passes here; it guards against a dialog
                // that has neither a layout nor a view.
                if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                    throw new IllegalArgumentException("请先调用setLayoutRes()方法设置弹窗所需的xml布局!");
                }
                // The 600 fallback applies only when l gave a non-positive width and no height is
                // set.
                if (controller.width <= 0 && controller.height <= 0) {
                    controller.width = 600;
                }
                dialog.m();
            }
        }
    }
}
