// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): pull the content down past the header height to refresh; field c0 = the refresh listener, C0 = when the last refresh started, o(header) sets the header, f(ms) finishes.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** The refresh listener. */
    public OnRefreshListener c0;
    /** Time (ms) at which the last refresh started. */
    public long C0;
    private View header;
    private final int headerHeight;
    private final int touchSlop;
    private float downY;
    private float offset;
    private boolean dragging;
    private boolean refreshing;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed at 64dp; SmartRefreshLayout's default header height is 100dp and can be changed.
        headerHeight = Math.round(64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        c0 = listener;
        return this;
    }

    /** Sets the header view shown above the content. */
    public SmartRefreshLayout o(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        return this;
    }

    /** Finishes the refresh after delayed ms. */
    public SmartRefreshLayout f(int delayed) {
        // Snaps the content back with no animation; the real finishRefresh animates the header
        // closed after the delay.
        postDelayed(() -> {
            refreshing = false;
            moveTo(0);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return f(delayed);
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    public void autoRefresh() {
        // Starts a refresh at once, even while one is running, and calls the listener again. The
        // real autoRefresh starts only from the idle state and animates the header down.
        startRefresh();
    }

    private void startRefresh() {
        refreshing = true;
        C0 = System.currentTimeMillis();
        moveTo(headerHeight);
        if (c0 != null) {
            c0.onRefresh(this);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveTo(float y) {
        offset = y;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int ch = child == header ? MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), ch);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = Math.round(offset);
        if (header != null) {
            header.layout(0, top - headerHeight, r - l, top);
        }
        View content = content();
        if (content != null) {
            content.layout(0, top, r - l, top + (b - t));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (!refreshing && atTop && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    moveTo(Math.max(0, (ev.getY() - downY) / 2f));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!refreshing) {
                    if (offset >= headerHeight) {
                        startRefresh();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
