/*
 * Keeps the two-dot page indicator of the fragment's pager grid in step with the current page. b
 * stores the page count on the fragment and a reads it, so a changes no dot until b has reported a
 * count above one.
 */
package app.trade.listener;

import android.widget.ImageView;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment;

public final class PageIndicatorListener implements PagerGridLayoutManager.a {
    public final NewVersionHomepageFragment fragment;

    public PageIndicatorListener(NewVersionHomepageFragment fragment) {
        this.fragment = fragment;
    }

    // Highlights the indicator of the current page when there is more than one page
    @Override
    public void a(int page) {
        if (fragment.pageCount <= 1) {
            return;
        }
        // Only pages 0 and 1 are handled; any higher page leaves both dots as they were.
        if (page == 0) {
            ImageView ivFirst = (ImageView) fragment.getCachedView(R.id.iv_first);
            if (ivFirst != null) {
                ivFirst.setBackgroundResource(R.drawable.indicator_dot_selected);
            }
            ImageView ivSecond = (ImageView) fragment.getCachedView(R.id.iv_second);
            if (ivSecond != null) {
                ivSecond.setBackgroundResource(R.drawable.indicator_dot_normal);
            }
        } else if (page == 1) {
            ImageView ivFirst = (ImageView) fragment.getCachedView(R.id.iv_first);
            if (ivFirst != null) {
                ivFirst.setBackgroundResource(R.drawable.indicator_dot_normal);
            }
            ImageView ivSecond = (ImageView) fragment.getCachedView(R.id.iv_second);
            if (ivSecond != null) {
                ivSecond.setBackgroundResource(R.drawable.indicator_dot_selected);
            }
        }
    }

    @Override
    public void b(int count) {
        // This stored count is what a checks first, e.g. a count of 1 turns every later page
        // change into a no-op.
        fragment.pageCount = count;
    }
}
