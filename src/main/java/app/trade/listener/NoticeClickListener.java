/*
 * Opens the tapped homepage notice in the in-app browser, using the position to pick the notice
 * from the bean's notice list and passing that notice's title and HTTP URL.
 */
package app.trade.listener;

import com.garvarex.exchange.bean.newhomepage.HomepageIndexBean;
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.garvarex.exchange.widget.VerticalTextview4ChainUp;

public final class NoticeClickListener implements VerticalTextview4ChainUp.OnItemClickListener {
    public final NewVersionHomepageFragment fragment;
    public final HomepageIndexBean bean;

    public NoticeClickListener(NewVersionHomepageFragment fragment, HomepageIndexBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void onItemClick(int position) {
        String.valueOf(bean.getNoticeInfoList().get(position).getId());
        // The position must be a valid index into getNoticeInfoList, which is fetched again for
        // each field read.
        String title = bean.getNoticeInfoList().get(position).getTitle();

        InnerBrowserActivity.Companion.start(
                NewVersionHomepageFragment.contextOf(fragment),
                title,
                bean.getNoticeInfoList().get(position).getHttpUrl());
    }
}
