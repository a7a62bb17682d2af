/*
 * RecyclerView that decides on each move step whether its parent may intercept touches: a mostly
 * vertical step keeps the gesture here, a horizontal or equal one lets the parent take it.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoScrollableRecyclerView extends RecyclerView {

    /**
     * Raw screen coordinates from the previous MOVE; DOWN does not update them, so the first step
     * of a gesture is measured from the last gesture's final point.
     */
    public int lastX;
    public int lastY;

    public NoScrollableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates stay stable while this view's own content scrolls under the finger.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //告诉父View不要拦截onTouch事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //求出水平和竖直方向的距离
                int xDistance = 0;
                int yDistance = 0;
                xDistance += Math.abs(x - lastX);
                yDistance += Math.abs(y - lastY);
                //竖直方向移动更多时不让父View拦截，交给RecyclerView处理；否则允许父View拦截
                if (xDistance < yDistance) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
        }
        // Every event still reaches RecyclerView's own handling after the intercept decision.
        return super.dispatchTouchEvent(ev);
    }
}
