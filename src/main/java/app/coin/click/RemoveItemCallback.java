package app.coin.click;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.adapter.CurAdapter;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 删除 item 回调
 */
public final class RemoveItemCallback extends BaseObserver<Object> {

    public final CurAdapter adapter;
    public final int position;

    public RemoveItemCallback(CurAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onSuccess(@Nullable Object o) {
        // An empty list returns early without a toast, since remove(position) on an empty list
        // would throw IndexOutOfBoundsException.
        if (this.adapter.getData().isEmpty()) {
            return;
        }
        this.adapter.getData().remove(position);
        this.adapter.notifyItemRemoved(position);
        // The full refresh after the targeted notification rebinds every row, including those
        // whose positions shifted after the removal.
        this.adapter.notifyDataSetChanged();
        String msg = this.adapter.mContext.getString(2131689695);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override public void showErrorMessage(@Nullable String msg) {
        // Errors go through handleErrorCode with code -1 before the message is shown.
        handleErrorCode(-1, msg);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

}
