/*
 * Loads the notice list into NoticeActivity. onSuccess copies the returned notices into
 * activity.noticeList and builds a NoticeAdapter over that same list on rv_notice, with an
 * empty-list layout and NoticeItemClickListener for taps. Because the click listener indexes
 * activity.noticeList, the adapter and that field must hold the same list. Errors show the server
 * message as a toast.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.dev.NoticeBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.adapter.NoticeAdapter;
import com.garvarex.exchange.ui.new_ui.NoticeActivity;

import app.network.gson.BaseObserver;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 消息列表 Callback
 * */
public final class NoticeCallback extends BaseObserver {
    public final NoticeActivity activity;

    public NoticeCallback(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        List<NoticeBean.NoticeInfo> list = ((NoticeBean) data) != null ? ((NoticeBean) data).getNoticeInfoList() : null;
        // Copying into a new ArrayList means later changes to the bean's list do not reach the
        // activity's list.
        ArrayList<NoticeBean.NoticeInfo> data_list = list != null ? new ArrayList<NoticeBean.NoticeInfo>(list) : null;
        // A null bean or a null notice list throws NullPointerException here, before any activity
        // state changes.
        if (data_list == null) { throw new NullPointerException(); }
        activity.noticeList = data_list;

        final BaseQuickAdapter<NoticeBean.NoticeInfo, BaseViewHolder> adapter = new NoticeAdapter(activity.noticeList);
        final RecyclerView rv = (RecyclerView) activity.findCachedView(R.id.rv_notice);
        rv.setLayoutManager(new LinearLayoutManager(activity.context));
        adapter.bindToRecyclerView((RecyclerView) activity.findCachedView(R.id.rv_notice));
        // The adapter shows the layout_list_empty view whenever the list holds no items.
        adapter.setEmptyView(R.layout.layout_list_empty);
        final RecyclerView rv2 = (RecyclerView) activity.findCachedView(R.id.rv_notice);
        rv2.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoticeItemClickListener(activity));
    }

    @Override
    public void handleErrorCode(final int code, final @Nullable String msg) {
        super.handleErrorCode(code, msg);

        final String TAG = activity.TAG;
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

}
