/*
 * Paints a rounded rectangle behind the text before the normal text drawing runs.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text label drawn on a rounded background of its own colour (transparent by default). */
public class LabelTextView extends AppCompatTextView {
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour 0 has alpha 0, so nothing is painted until a colour is set.
        labelPaint.setColor(0);
    }

    public void setLabelBackgroundColor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (labelPaint.getAlpha() != 0) {
            rect.set(0, 0, getWidth(), getHeight());
            // The corner radius is a quarter of the height: 40 px tall gives 10.
            float r = getHeight() / 4f;
            canvas.drawRoundRect(rect, r, r, labelPaint);
        }
        // Called last so the text draws over the background.
        super.onDraw(canvas);
    }
}
