/*
 * Measures itself from the text and draws it centred, with an underline only when checked and
 * needDraw are both true. Every setter that changes the look calls invalidate. Those that change
 * the text or its size also call requestLayout, since onMeasure sizes the view from them.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A checkable label drawn by hand, as used for the K-line time scales: the middle text in the
 * centre colour and size and, when drawing is on, an underline in the third colour.
 */
public class CustomCheckBoxView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String middle = "";
    private boolean checked;
    private boolean needDraw;
    private int thirdColor = 0xFF1E88E5;

    public CustomCheckBoxView(Context context) {
        this(context, null);
    }

    public CustomCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF888888);
        setCenterSize(12f);
    }

    public void setMiddle(String text) {
        middle = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public String getMiddle() {
        return middle;
    }

    public void setCenterColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** Text size in sp. */
    public void setCenterSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Also sets the selected state, so drawable states follow checked.
        setSelected(checked);
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsNeedDraw(boolean needDraw) {
        this.needDraw = needDraw;
        invalidate();
    }

    public int getThirdColor() {
        return thirdColor;
    }

    public void setThirdColor(int color) {
        thirdColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text width plus padding plus a 16 px margin: 40 px of text and no padding measures 56.
        int w = (int) textPaint.measureText(middle) + getPaddingLeft() + getPaddingRight() + 16;
        int h = (int) (textPaint.getFontSpacing() * 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        // Shifts the baseline so the glyphs sit centred: with ascent -30 and descent 8, y is
        // height/2 + 11.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(middle, x, y, textPaint);
        if (checked && needDraw) {
            linePaint.setColor(thirdColor);
            float half = textPaint.measureText(middle) / 2f;
            // A 4 px bar along the bottom edge, as wide as the text.
            canvas.drawRect(x - half, getHeight() - 4f, x + half, getHeight(), linePaint);
        }
    }
}
