package app.otc.callback;

import android.view.Window;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;
import com.garvarex.exchange.otc.activity.BlackListActivity;

import org.jetbrains.annotations.Nullable;

/**
 * 拉黑名单删除
 */
public final class BlackListDeleteObserver extends BaseObserver<Object> {

    public final BlackListActivity activity;
    /**
     * Row index captured when the delete was confirmed.
     */
    public final int position;

    private final Object item;

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        // Failures only show msg in a snackbar; the list is left as it was.
        super.handleErrorCode(code, msg);
        SnackbarHelper snackbarHelper = SnackbarHelper.INSTANCE;
        Window window = this.activity.getWindow();
        snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(@Nullable Object t) {
        BlackListActivity blackListActivity = this.activity;
        // Removes the row captured at confirm time from the shared list, then hands the same list
        // back to the adapter to redraw.
        blackListActivity.relationships.remove(this.item);
        blackListActivity.adapter.setNewData(blackListActivity.relationships);
    }

    public BlackListDeleteObserver(BlackListActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
        this.item = activity.relationships.get(position);
    }
}
