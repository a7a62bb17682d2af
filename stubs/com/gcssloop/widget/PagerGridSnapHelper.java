// Stand-in for PagerGridSnapHelper (com.gcssloop.widget): makes a RecyclerView laid out by PagerGridLayoutManager settle on whole pages.
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps to page starts: the target page is the current scroll page, or the next one for positive
 * velocity, clamped to the last page, and its first item is the snap position.
 */
public class PagerGridSnapHelper extends SnapHelper {
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
            int distance = lm.offsetOfPosition(lm.getPosition(targetView)) - lm.currentOffset();
            out[lm.canScrollHorizontally() ? 0 : 1] = distance;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        int first = lm.getCurrentPage() * lm.getOnePageSize();
        return lm.findViewByPosition(first);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        int extent = lm.pageExtent();
        if (extent <= 0 || lm.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = lm.canScrollHorizontally() ? velocityX : velocityY;
        int base = lm.currentOffset() / extent;
        int page = velocity > 0 ? base + 1 : base;
        page = Math.max(0, Math.min(page, lm.getTotalPageCount() - 1));
        return page * lm.getOnePageSize();
    }
}
