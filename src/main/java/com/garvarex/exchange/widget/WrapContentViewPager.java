/*
 * ViewPager whose height is set to the natural height of one registered page. Pages are registered
 * by position with addPageView and setMeasurePosition chooses the page. onMeasure measures that
 * page with unbounded height and forces the pager to exactly that height; setScrollable(false)
 * turns off swiping.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 可变高度的viewpager
 */
public class WrapContentViewPager extends ViewPager {
    public final HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    public int measurePosition;
    public int pageHeight = 0;
    public boolean scrollable = true;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasurePosition(final int position) {
        measurePosition = position;
        // size() > position assumes pages are keyed 0..n-1. The height applied is the one cached
        // by the last measure pass, and the cast requires a LinearLayout parent.
        if (pageViews.size() > position) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
            } else {
                layoutParams.height = pageHeight;
            }

            setLayoutParams(layoutParams);
        }
    }

    public void addPageView(final View v, final int position) {
        pageViews.put(position, v);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        // When not scrollable this returns false, so children keep receiving touches and the pager
        // never starts a swipe.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageViews.size() > measurePosition) {
            View view = pageViews.get(measurePosition);
            if (view != null) {
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeight = view.getMeasuredHeight();
            }
        }
        // With no page measured yet, pageHeight is 0 and the pager is measured 0 px high; a
        // missing page keeps the previous height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        return scrollable && super.onTouchEvent(ev);
    }

    public void setScrollable(boolean flag) {
        this.scrollable = flag;
    }
}
