/*
 * Draws a thin divider under each RecyclerView row. getItemOffsets reserves dp_1 of space below
 * every item, and onDraw paints a rectangle of that height into the reserved gap. The rectangle
 * runs from dp_30 inside the left padding to the right padding edge.
 */
package com.garvarex.exchange.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garvarex.exchange.R

class NarrowItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Every item, including the last, gets a bottom gap of dp_1; the other sides stay at the
     * values the superclass set.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val context = parent.context
        outRect.bottom = context.resources.getDimensionPixelSize(R.dimen.dp_1)

    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val count = parent.childCount
        val paddingLeft = parent.paddingLeft
        val context = parent.context
        // The line starts dp_30 to the right of the left padding and stops at the right padding,
        // so it is inset only on the left.
        val lineLeft = paddingLeft + context.resources.getDimensionPixelSize(R.dimen.dp_30)
        val lineRight = parent.width - parent.paddingRight
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            // Each rectangle starts at the child's bottom and is dp_1 tall, which matches the gap
            // reserved in getItemOffsets.
            val drawRect = Rect(lineLeft, child.bottom, lineRight, child.bottom + context.resources.getDimensionPixelSize(R.dimen.dp_1))
            // A new paint is made for each child on each draw. With no colour set, Paint draws in
            // its default colour, black.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            c.drawRect(drawRect, paint)
        }

    }

}
