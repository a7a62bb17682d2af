/*
 * Receives the blacklist answer and installs its relationship list in the activity and adapter; on
 * error it dismisses the progress dialog and shows the message in a snackbar.
 */
package app.otc.callback;

import android.view.Window;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;
import com.garvarex.exchange.otc.activity.BlackListActivity;
import com.garvarex.exchange.otc.bean.BlackListData;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 获取拉黑名单callback
 */
public final class BlackListObserver extends BaseObserver {

    public final BlackListActivity activity;

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        activity.dismissProgressDialog();
        SnackbarHelper snackbarHelper = SnackbarHelper.INSTANCE;
        Window window = activity.getWindow();
        // With no window, the snackbar gets a null view.
        snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(Object t) {
        BlackListData data = (BlackListData) t;
        activity.dismissProgressDialog();
        ArrayList<BlackListData.Relationship> relationships;
        // A missing answer or missing list becomes an empty list, so activity.relationships is
        // never null after a success, and later row lookups index this list.
        if (data == null || (relationships = data.getRelationshipList()) == null) {
            relationships = new ArrayList<>();
        }
        activity.relationships = relationships;
        activity.adapter.setNewData(activity.relationships);
    }

    public BlackListObserver(BlackListActivity activity) {
        super();
        this.activity = activity;
    }
}
