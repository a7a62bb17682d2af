/*
 * Handles a tap on a homepage app tile by opening that item's target. When the item's HTTP URL is
 * empty, its native URL is turned into route parameters for the fragment to dispatch; otherwise a
 * detail screen loads the HTTP URL. The listener shares the fragment and the tile list with its
 * creator and reads both only when a tap arrives.
 */
package app.trade.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.bean.newhomepage.HomepageIndexBean;
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment;
import com.garvarex.exchange.ui.new_ui.ItemDetailActivity;

import java.util.ArrayList;
import java.util.List;

public final class HomepageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final NewVersionHomepageFragment fragment;
    public final ArrayList list;

    public HomepageItemClickListener(NewVersionHomepageFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void onItemClick(final BaseQuickAdapter<Object, BaseViewHolder> adapter,
                                  View view, final int position) {
        // A tap is ignored when the fragment has no activity, or when that activity is finishing
        // or already destroyed.
        if (fragment.getActivity() == null) {
            return;
        }

        Activity finishingActivity = fragment.getActivity();
        // getActivity is read again here, so if it has turned null since the first check a
        // NullPointerException is thrown instead of returning quietly.
        Boolean finishing = finishingActivity != null ? finishingActivity.isFinishing() : null;
        if (finishing == null) {
            throw new NullPointerException();
        }
        if (finishing) {
            return;
        }
        Activity destroyedActivity = fragment.getActivity();
        Boolean destroyed = destroyedActivity != null ? destroyedActivity.isDestroyed() : null;
        if (destroyed == null) {
            throw new NullPointerException();
        }
        if (!destroyed) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // The routing is posted to the UI thread, so the list entry at this position is
                // read when the runnable runs rather than at tap time.
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // TextUtils.isEmpty treats a null URL and an empty one alike, so
                                // either sends the item down the native route.
                                if (TextUtils.isEmpty(((HomepageIndexBean.CmsAppData) list.get(position)).getHttpUrl())) {
                                    List<String> params =
                                            r2.n.h.w(((HomepageIndexBean.CmsAppData) list.get(position)).getNativeUrl(),
                                                    new String[]{"?"}, false, 0, 6);

                                    fragment.dispatchRoute(params);
                                } else {
                                    ItemDetailActivity.Companion.start(
                                            NewVersionHomepageFragment.contextOf(fragment),
                                            ((HomepageIndexBean.CmsAppData) list.get(position)).getHttpUrl(),
                                            "");
                                }
                            }
                        });
            }
        }
    }
}
