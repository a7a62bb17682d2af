// Stand-in for SuperTextView (com.coorchice.library): a text view drawing a rounded box behind its text; field j = fill colour, k = stroke width.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    /** Fill colour of the box. */
    public int j = Color.TRANSPARENT;
    /** Stroke width of the box outline, in pixels. */
    public float k;
    private int strokeColor = Color.TRANSPARENT;
    private float corner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        // Unlike the library, no stv_ attributes are read from XML, so corner, fill and stroke
        // come only from code.
        super(context, attrs);
        corner = 4 * getResources().getDisplayMetrics().density;
    }

    public void setCorner(float corner) {
        this.corner = corner;
        postInvalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = k / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        if (Color.alpha(j) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(j);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        if (k > 0 && Color.alpha(strokeColor) != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(k);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        super.onDraw(canvas);
    }
}
