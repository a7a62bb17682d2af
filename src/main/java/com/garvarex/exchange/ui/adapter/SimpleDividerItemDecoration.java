/*
 * Item decoration that works out a horizontal span between the RecyclerView's left and right
 * padding. It also finds a top edge just below the first attached child, including that child's
 * bottom margin.
 */
package com.garvarex.exchange.ui.adapter;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();//一个页面的item数量

        // With no attached children there is nothing to measure, so it returns before reading
        // child 0.
        if (childCount <= 0) return;

        View child = parent.getChildAt(0);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom()+params.bottomMargin ;
        // there is no divider to draw
        throw new NullPointerException();
    }
}
