/*
 * Builds the 3x3 grid of node images for the gesture lock and pairs it with a GestureDrawline
 * overlay that takes the touches and draws the trail. The constructor creates nine ImageViews and
 * GestureCell hit areas numbered 1 to 9 row by row, then hands the shared cell list to the
 * overlay. setParentView must be called to give both views the same size and attach them, overlay
 * first, to a container. flashPath shows the drawn path as an error and schedules the overlay's
 * reset.
 */
package com.garvarex.exchange.widget.gesture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvarex.exchange.R;

import app.common.CommonUtils;
import app.main.core.view.gesture.GestureCell;

import java.util.ArrayList;
import java.util.List;

public class GestureContentView extends ViewGroup {

    public final int[] screenSize;
    public final int cellSize;
    public final List<GestureCell> cells;
    public final Context context;
    public final GestureDrawline drawline;

    public GestureContentView(Context context, boolean isSetting, String path, GestureDrawline.PathCallback callback) {
        super(context);
        this.screenSize = CommonUtils.getScreenSize(context);
        // The grid side is the screen width minus 250 px, split into three equal cells; for
        // example, a 1080 px wide screen gives 276 px cells.
        this.cellSize = (screenSize[0] - 250) / 3;
        this.cells = new ArrayList<>();
        this.context = context;
        for (int i = 0; i < 9; ++i) {
            ImageView imageView = new ImageView(this.context);
            imageView.setBackgroundResource(R.drawable.gesture_node_normal);
            addView(imageView);
            invalidate();
            // The four values given to each GestureCell bound the middle third of its cell. With
            // 276 px cells, cell 5 (row 1, column 1) spans 368 to 460 on both axes, the same
            // square onLayout gives its node image.
            int row = i / 3, column = i % 3;
            int left = column * cellSize,
                    centerX = left + cellSize / 3,
                    right = left + cellSize,
                    top = row * cellSize,
                    centerY = top + cellSize / 3,
                    bottom = top + cellSize;
            cells.add(new GestureCell(centerX, right - cellSize / 3, centerY, bottom - cellSize / 3, imageView, i + 1));
        }

        drawline = new GestureDrawline(context, cells, isSetting, path, callback);
    }

    public void flashPath(long flashTime) {
        // A zero time skips the colouring and only posts the reset. The edit screen uses this to
        // clear the board after a too-short path or a first draw.
        if (flashTime > 0) {
            // 显示错误路径，期间禁止绘制
            drawline.enabled = false;
            drawline.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawline.paint.setColor(Color.parseColor("#ffd400"));
            for (Pair<GestureCell, GestureCell> pair : drawline.segments) {
                pair.first.setStatus(2);
                pair.second.setStatus(2);
                drawline.canvas.drawLine(pair.first.centerX, pair.first.centerY, pair.second.centerX, pair.second.centerY, drawline.paint);
            }
            drawline.invalidate();
        }
        // Posted even when flashTime is 0, so the reset always runs on a later pass of the current
        // thread's looper. It clears the segments, the path and the cell states, then turns input
        // back on.
        new Handler().postDelayed(drawline.new ResetTask(), flashTime);
    }

    @Override
    public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        // Puts each child image in the middle third of its cell, the same square its GestureCell
        // uses as a hit area. This relies on child order matching cell ids 1 to 9.
        for (int i = 0; i < getChildCount(); ++i) {
            int row = i / 3, column = i % 3;
            getChildAt(i).layout(
                    column * cellSize + cellSize / 3,
                    row * cellSize + cellSize / 3,
                    column * cellSize + cellSize - cellSize / 3,
                    row * cellSize + cellSize - cellSize / 3
            );
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setParentView(ViewGroup parentView) {
        // Both views get the same square size as the overlay's bitmap, so touch coordinates, cell
        // bounds and drawn lines share one coordinate space. The grid is added last and so sits
        // above the overlay.
        ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(screenSize[0] - 250, screenSize[0] - 250);
        setLayoutParams(ll);
        drawline.setLayoutParams(ll);
        parentView.addView(drawline);
        parentView.addView(this);
    }
}
