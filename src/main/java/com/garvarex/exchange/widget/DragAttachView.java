/*
 * Floating container that takes all touch from its children and tells a tap from a drag with the
 * system touch slop. A move becomes a drag once the finger leaves the slop, and the view then
 * shifts, clamped inside its parent. Up or cancel snaps a drag to the nearer side, and only up
 * reports a tap. The down and last raw positions and the dragging flag carry state between events.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating button that the user can drag around its parent; when released it snaps to the
 * nearest side edge. A tap (no drag) goes to the listener set with setDragViewOnClickListener.
 */
public class DragAttachView extends FrameLayout {

    private View.OnClickListener dragViewOnClickListener;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;

    public DragAttachView(Context context) {
        this(context, null);
    }

    public DragAttachView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragAttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The platform's scaled slop, so the drag threshold matches the one other views use for
        // scrolling.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setDragViewOnClickListener(View.OnClickListener listener) {
        this.dragViewOnClickListener = listener;
        // Also registered as the normal click listener, so performClick from accessibility reaches
        // the same code. Touch taps are delivered from onTouchEvent instead.
        setOnClickListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never get the touch; this view handles the tap and the drag itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas come from the previous event, while the slop test measures from the down
                // point. Raw coordinates stay valid while the view itself moves.
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                if (!dragging && (Math.abs(event.getRawX() - downRawX) > touchSlop
                        || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                }
                // Motion inside the slop is never applied. For example, with slop 8, moving from
                // 100 to 106 leaves the view still, and moving on to 112 starts the drag but
                // shifts it only 6.
                if (dragging) {
                    moveBy(dx, dy);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    attachToEdge();
                } else if (dragViewOnClickListener != null) {
                    dragViewOnClickListener.onClick(this);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel never counts as a tap, but an interrupted drag still snaps to an edge.
                if (dragging) {
                    attachToEdge();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // Moves the view, kept inside its parent's bounds.
    private void moveBy(float dx, float dy) {
        ViewGroup parent = (ViewGroup) getParent();
        float x = getX() + dx;
        float y = getY() + dy;
        if (parent != null) {
            // Clamping keeps the view fully inside the parent, and a view wider than its parent
            // goes to 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    // Snaps to the left or right edge, whichever is closer.
    private void attachToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // For example, with parent 1080 and view 120, x 300 has centre 360 and goes to 0, while x
        // 700 has centre 760 and goes to 960.
        float target = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(target).setDuration(200).start();
    }
}
