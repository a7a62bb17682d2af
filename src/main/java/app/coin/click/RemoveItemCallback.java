package app.coin.click;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.adapter.CurAdapter;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

/**
 * 删除 item 回调
 */
public final class RemoveItemCallback extends BaseObserver<Object> {

    public final CurAdapter adapter;
    public final int position;
    private final Object item;

    public RemoveItemCallback(CurAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        // getItem gives null for a position outside the list (e.g. NO_POSITION).
        this.item = adapter.getItem(position);
    }

    @Override public void onSuccess(@Nullable Object o) {
        // The order is looked up again, since rows may have moved or gone since the click. An
        // order no longer in the list returns early without a toast.
        int index = item == null ? -1 : this.adapter.getData().indexOf(item);
        if (index < 0) {
            return;
        }
        this.adapter.getData().remove(index);
        this.adapter.notifyItemRemoved(index);
        // The full refresh after the targeted notification rebinds every row, including those
        // whose positions shifted after the removal.
        this.adapter.notifyDataSetChanged();
        String msg = this.adapter.mContext.getString(R.string.cancel_success);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override public void showErrorMessage(@Nullable String msg) {
        // Errors go through handleErrorCode with code -1 before the message is shown.
        handleErrorCode(-1, msg);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

}
