// Stand-in for PagerGridLayoutManager (com.gcssloop.widget): lays items out as pages of rows x columns, scrolled page by page; reports the page count and the current page to its listener (field v).
package com.gcssloop.widget;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /** Page listener: a(page) = the shown page changed, b(count) = the number of pages changed. */
    public interface a {
        void a(int pageIndex);

        void b(int pageSize);
    }

    /** The page listener. */
    public a v;
    private final int rows;
    private final int columns;
    private final int orientation;
    private int offsetX;
    private int offsetY;
    private int lastPageCount = -1;
    private int lastPage = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public int getOnePageSize() {
        return rows * columns;
    }

    public int getTotalPageCount() {
        return (getItemCount() + getOnePageSize() - 1) / getOnePageSize();
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private boolean horizontal() {
        return orientation == HORIZONTAL;
    }

    /** Scroll offset of the page holding position, along the scroll axis. */
    int offsetOfPosition(int position) {
        int page = position / getOnePageSize();
        return page * (horizontal() ? pageWidth() : pageHeight());
    }

    int currentOffset() {
        return horizontal() ? offsetX : offsetY;
    }

    int pageExtent() {
        return horizontal() ? pageWidth() : pageHeight();
    }

    public int getCurrentPage() {
        int extent = pageExtent();
        return extent <= 0 ? 0 : Math.round(currentOffset() / (float) extent);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // Unlike the library, which takes the offered size as exact, a height that is not EXACTLY
        // is set here to rows times the first item's measured height plus padding, capped by an
        // AT_MOST limit.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            View probe = recycler.getViewForPosition(0);
            int cellW = (width - getPaddingLeft() - getPaddingRight()) / columns;
            probe.measure(View.MeasureSpec.makeMeasureSpec(cellW, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int wanted = probe.getMeasuredHeight() * rows + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(probe);
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = offsetY = 0;
            notifyPages();
            return;
        }
        int max = Math.max(0, (getTotalPageCount() - 1) * pageExtent());
        if (horizontal()) {
            offsetX = Math.min(offsetX, max);
        } else {
            offsetY = Math.min(offsetY, max);
        }
        fill(recycler);
        notifyPages();
    }

    private void notifyPages() {
        int count = getTotalPageCount();
        if (v != null && count != lastPageCount) {
            lastPageCount = count;
            v.b(count);
        }
        notifyPage();
    }

    private void notifyPage() {
        int page = getCurrentPage();
        if (v != null && page != lastPage) {
            lastPage = page;
            v.a(page);
        }
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int w = pageWidth(), h = pageHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        int cellW = w / columns, cellH = h / rows;
        int perPage = getOnePageSize();
        int firstPage = currentOffset() / pageExtent();
        int from = firstPage * perPage;
        int to = Math.min(getItemCount(), (firstPage + 2) * perPage);
        for (int i = from; i < to; i++) {
            int page = i / perPage, idx = i % perPage;
            int left = getPaddingLeft() + (idx % columns) * cellW;
            int top = getPaddingTop() + (idx / columns) * cellH;
            if (horizontal()) {
                left += page * w - offsetX;
            } else {
                top += page * h - offsetY;
            }
            if (left + cellW <= 0 || left >= getWidth() || top + cellH <= 0 || top >= getHeight()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(cellW, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellH, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + cellW, top + cellH);
        }
        for (RecyclerView.ViewHolder scrap : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(scrap.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal();
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal();
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int max = Math.max(0, (getTotalPageCount() - 1) * pageExtent());
        int current = currentOffset();
        int target = Math.max(0, Math.min(max, current + delta));
        if (horizontal()) {
            offsetX = target;
        } else {
            offsetY = target;
        }
        fill(recycler);
        return target - current;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPage();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (horizontal()) {
            offsetX = offsetOfPosition(position);
        } else {
            offsetY = offsetOfPosition(position);
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int diff = Integer.signum(offsetOfPosition(targetPosition) - currentOffset());
        return horizontal() ? new PointF(diff, 0) : new PointF(0, diff);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return horizontal() ? getTotalPageCount() * pageWidth() : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offsetY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return horizontal() ? 0 : getTotalPageCount() * pageHeight();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return pageHeight();
    }
}
