// Stand-in for GestureLockView (com.wangnan.library): a 3x3 grid of points the user joins by dragging; reports the pattern ("0".."8" per point) to its listener; e() clears it.
package com.wangnan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import gesture.lock.listener.GestureLockListener;

public class GestureLockView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private GestureLockListener listener;
    private float touchX = -1, touchY = -1;
    private int normalColor = Color.LTGRAY;
    private int selectedColor = 0xFF2F80ED;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setGestureLockListener(GestureLockListener listener) {
        this.listener = listener;
    }

    /** Clears the drawn pattern. */
    public void e() {
        selected.clear();
        touchX = touchY = -1;
        invalidate();
        if (listener != null) {
            listener.onPasswordReset();
        }
    }

    public String getPassword() {
        StringBuilder sb = new StringBuilder();
        for (int i : selected) {
            sb.append(i);
        }
        return sb.toString();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float cx(int i) {
        return (getWidth() - 3 * cell()) / 2f + (i % 3 + 0.5f) * cell();
    }

    private float cy(int i) {
        return (getHeight() - 3 * cell()) / 2f + (i / 3 + 0.5f) * cell();
    }

    private float radius() {
        return cell() / 6f;
    }

    private int hit(float x, float y) {
        float r = cell() / 3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - cx(i), dy = y - cy(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int i = hit(touchX, touchY);
                if (i >= 0 && !selected.contains(i)) {
                    selected.add(i);
                    if (listener != null) {
                        listener.onPasswordUpdate(getPassword());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touchX = touchY = -1;
                invalidate();
                if (listener != null && !selected.isEmpty()) {
                    listener.onPasswordEntered(getPassword());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                e();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected.contains(i) ? selectedColor : normalColor);
            canvas.drawCircle(cx(i), cy(i), radius(), paint);
        }
        paint.setColor(selectedColor);
        for (int n = 1; n < selected.size(); n++) {
            int a = selected.get(n - 1), b = selected.get(n);
            canvas.drawLine(cx(a), cy(a), cx(b), cy(b), paint);
        }
        if (!selected.isEmpty() && touchX >= 0) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(cx(last), cy(last), touchX, touchY, paint);
        }
    }
}
