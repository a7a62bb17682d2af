/*
 * Opens the detail screen for a tapped notice. The item is read from activity.noticeList by the
 * click position rather than from the adapter.
 */
package app.ui.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.bean.dev.NoticeBean;
import com.garvarex.exchange.ui.new_ui.ItemDetailActivity;
import com.garvarex.exchange.ui.new_ui.NoticeActivity;

/**
 * 消息列表 ItemClickListener
 * */
public final class NoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final NoticeActivity activity;
    public NoticeItemClickListener(final NoticeActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(final BaseQuickAdapter<Object, BaseViewHolder> adapter, final View view, final int position) {
        // This relies on noticeList being the list NoticeCallback handed to the adapter; a
        // different list would map positions to the wrong notice.
        final NoticeBean.NoticeInfo info = activity.noticeList.get(position);

        // 进入详情页
        final ItemDetailActivity.Companion companion = ItemDetailActivity.Companion;
        companion.start(activity.context, String.valueOf(info.getId()), info.getTitle());
    }
}
