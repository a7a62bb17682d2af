/*
 * Small 3x3 preview that marks which gesture cells a path uses. setPath stores the string of cell
 * ids and invalidates the view. onDraw then draws each of the nine cells with the selected
 * drawable if its id digit appears in the path, and with the normal drawable otherwise. Cell size
 * and spacing come from the selected drawable, and only the attribute constructor, used when
 * inflating from a layout, loads drawables and the paint.
 */
package com.garvarex.exchange.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.garvarex.exchange.R;

public class LockIndicator extends View {

    public int cellWidth;
    public int cellHeight;
    /**
     * The default 5 px gap is replaced by a quarter of the cell size once the drawables load.
     */
    public int gapX = 40 / 8;
    public int gapY = 40 / 8;
    public String path;
    public Paint paint = null;
    public Drawable normalDrawable = null;
    public Drawable selectedDrawable = null;

    public LockIndicator(Context context) {
        super(context);
        this.cellWidth = 40;
        this.cellHeight = 40;
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.cellWidth = 40;
        this.cellHeight = 40;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(3);
        this.paint.setStyle(Paint.Style.STROKE);
        this.normalDrawable = this.getResources().getDrawable(R.drawable.gesture_indicator_cell_normal);
        this.selectedDrawable = this.getResources().getDrawable(R.drawable.gesture_indicator_cell_selected);
        if (null != this.selectedDrawable) {
            this.cellWidth = this.selectedDrawable.getIntrinsicWidth();
            this.cellHeight = this.selectedDrawable.getIntrinsicHeight();
            // A 40 px drawable, for example, gives a 10 px gap.
            this.gapX = this.cellWidth / 4;
            this.gapY = this.cellHeight / 4;
            // Both drawables are bounded at the origin; onDraw moves the canvas for each cell
            // instead of the bounds.
            this.selectedDrawable.setBounds(0, 0, cellWidth, cellHeight);
            this.normalDrawable.setBounds(0, 0, cellWidth, cellHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With the single-argument constructor both drawables stay null, so nothing is drawn.
        if (null != this.selectedDrawable && null != this.normalDrawable) {

            for (int i = 0; i < 3; ++i) {
                for (int j = 0; j < 3; ++j) {
                    this.paint.setColor(0xff000000);

                    // Each column and row step is the cell size plus the gap. With 40 px cells and
                    // 10 px gaps, cell 6 (row 1, column 2) is drawn at (100, 50).
                    int translateX = this.cellHeight * j + this.gapY * j;
                    int translateY = this.cellWidth * i + this.gapX * i;

                    canvas.save();
                    canvas.translate(translateX, translateY);
                    String id = String.valueOf(i * 3 + j + 1);
                    if (!TextUtils.isEmpty(this.path)) {
                        // Matching is by character, so order and repeats in the path make no
                        // difference. An empty or null path draws every cell as normal.
                        if (this.path.indexOf(id) == -1) {
                            this.normalDrawable.draw(canvas);
                        } else {
                            this.selectedDrawable.draw(canvas);
                        }
                    } else {
                        this.normalDrawable.draw(canvas);
                    }
                    canvas.restore();
                }
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (null != this.selectedDrawable) {
            // Each side holds three cells and two gaps: 3 × 40 + 2 × 10 = 140 px with 40 px cells.
            int width = this.gapY * 2 + this.cellHeight * 3;
            int height = this.gapX * 2 + this.cellWidth * 3;
            this.setMeasuredDimension(width, height);
        }
    }

    /**
     * The edit screen passes an empty string to clear the preview.
     */
    public void setPath(String path) {
        this.path = path;
        this.invalidate();
    }
}
