/*
 * Receives the reply to a cash-flow scene request for CashFlow4Activity. A non-empty scene list
 * replaces the activity's scenes and is also handed to the screening popup. An error message is
 * shown in a snackbar.
 */
package app.click;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.CashFlow4Activity;
import com.garvarex.exchange.new_version.bean.CashFlowSceneBean;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

public final class CashFlowCallback extends BaseObserver {

    public CashFlowCallback(CashFlow4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        // The snackbar is anchored to the window's decor view, or to null when the activity has no
        // window.
        SnackbarHelper.instance.showSnackbar(activity.getWindow() != null ? activity.getWindow().getDecorView() : null, message, false);
        String tag = activity.tag;
    }

    @Override
    public void onSuccess(Object result) {
        CashFlowSceneBean bean = (CashFlowSceneBean) result;
        String tag = activity.tag;
        if (bean != null) {
            bean.toString();
        }

        if (bean != null) {
            // An empty list returns early, so the scenes already held by the activity and the
            // popup stay in place.
            if (bean.getSceneList().isEmpty()) {
                return;
            }

            activity.scenes.clear();
            activity.scenes.addAll(bean.getSceneList());
            ScreeningPopupWindowView popupView = (ScreeningPopupWindowView) activity.findCachedView(R.id.spw_layout);
            if (popupView != null) {
                popupView.setScenes(bean.getSceneList());
            }
        }

    }

    public final CashFlow4Activity activity;
}
