/*
 * Receives cash-flow types for NewCashFlowActivity and appends them to its typeList. It appends
 * all of them when isAllTypes is set, or only those whose key equals typeKey. Both the success and
 * error paths dismiss the progress dialog first, and errors show the message as a toast.
 */
package app.ui.callbacks;

import com.garvarex.exchange.bean.CashFlowTypeBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.NewCashFlowActivity;

import app.network.gson.BaseObserver;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class CashFlowTypeCallback extends BaseObserver {
    public final NewCashFlowActivity activity;

    public CashFlowTypeCallback(final NewCashFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        final CashFlowTypeBean bean = (CashFlowTypeBean) data;

        // The dialog is dismissed before any checks, so a null bean or null list still clears the
        // progress dialog.
        activity.dismissProgressDialog();
        if (bean != null && bean.getCenceList() != null) {
            final ArrayList<CashFlowTypeBean.CenceList> cenceList = bean.getCenceList();
            // This block is skipped once the activity is finishing or destroyed, so typeList is
            // not touched after the screen goes away.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (activity.isAllTypes) {
                    final int size = cenceList.size();
                    for (int i = 0; i < size; i++) {
                        activity.typeList.add(cenceList.get(i));
                    }
                } else {
                    // 只保留 key 与当前类型相同的条目
                    final int size = cenceList.size();
                    for (int i = 0; i < size; i++) {
                        // Objects.equals tolerates nulls: an entry with a null key matches only
                        // when typeKey is null too.
                        if (Objects.equals(cenceList.get(i).getKey(), activity.typeKey)) {
                            activity.typeList.add(cenceList.get(i));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void handleErrorCode(final int code, final @Nullable String msg) {
        super.handleErrorCode(code, msg);

        activity.dismissProgressDialog();
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }
}
