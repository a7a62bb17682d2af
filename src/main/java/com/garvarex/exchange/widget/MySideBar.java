/*
 * Vertical A–Z index strip. A touch or drag is mapped to a letter by its height slot, and the
 * listener is told each time the slot changes. dispatchTouchEvent writes touching and lastIndex
 * and calls invalidate(); onDraw only reads them to highlight the slot, and ACTION_UP resets both.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;

public class MySideBar extends View {
    public OnTouchingLetterChangedListener listener;

    // 触摸事件
    public boolean touching = false;
    /**
     * Slot of the letter last reported and highlighted; -1 means none, so the first touch always
     * counts as a change.
     */
    public int lastIndex = -1;

    public static String[] LETTERS = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public Paint paint = new Paint();

    public final Context context;
    public MySideBar(Context context) {
        super(context);
        this.context = context;
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MySideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int lastIndex = this.lastIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Maps the touch height to a slot: with height 520 and y 130, 130 / 520 * 26 = 6.5,
        // truncated to 6, which is G. Touches below the view give 26 or more and fail the range
        // check below.
        final int index = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Reporting only when the slot differs means a drag calls the listener once per
                // letter crossed, not once per move event.
                if (lastIndex != index) {
                    if (listener != null && index >= 0 && index < LETTERS.length) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                        this.lastIndex = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastIndex != index) {
                    if (listener != null && index >= 0 && index < LETTERS.length) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                        this.lastIndex = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                this.lastIndex = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture so MOVE and UP keep arriving here; super is not
        // called, so onTouchEvent is not reached from this path.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (touching) {
            canvas.drawColor(0x0);
        }

        final int height = getHeight();
        final int width = getWidth();
        // Integer division: a 520 px view gives 20 px rows, and any remainder is left at the
        // bottom.
        final int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setAntiAlias(true);
            paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.mini));
            paint.setColor(ContextCompat.getColor(context, R.color.minor_42));

            if (i == lastIndex) {
                paint.setColor(ContextCompat.getColor(context, R.color.major_13));
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // Baseline sits at the bottom of row i plus 5 divided by density, rounded; at density
            // 2 that is 3 px, so row 0 draws at y 23.
            float yPos = singleHeight * i + singleHeight + (int) (5.0f / context.getResources().getDisplayMetrics().density + 0.5f);

            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Reset clears the highlight color and fake bold, so each letter starts from the same
            // defaults set at the top of the loop.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the letter string from LETTERS for the slot just entered.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String str);
    }
}
