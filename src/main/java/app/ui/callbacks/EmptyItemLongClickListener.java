/*
 * Shared, stateless long-click listener for BaseQuickAdapter items that always returns false.
 * Every long press is reported as not consumed, so default handling can still run.
 */
package app.ui.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 不处理长按事件的 LongClickListener
 * */
public final class EmptyItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public static final EmptyItemLongClickListener INSTANCE = new EmptyItemLongClickListener();

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        return false; // 返回 false
    }

}
