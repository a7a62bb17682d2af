/*
 * Draws circle-shaped indicator items on a canvas. Each item's a and b are used as the circle
 * centre and its c as the outer radius.
 */
package app.exchange.screening.listener;

import android.graphics.Canvas;
import android.graphics.Paint;

import e.v.a.c.a;
import e.v.a.d.b;

import java.util.List;

public class CircleIndicatorRenderer extends b {
    /**
     * Draws a filled dot of radius c/3, then a ring of radius c with stroke width c/20. For c = 30
     * that gives a dot of radius 10 and a ring 1.5 wide.
     */
    @Override
    public void b(a itemInfo, Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(itemInfo.a, itemInfo.b, itemInfo.c / (float)3, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(itemInfo.c / (float)20);
        canvas.drawCircle(itemInfo.a, itemInfo.b, itemInfo.c, paint);
    }

    @Override
    public void c(List<a> list, float positionOffset, float startX, int flag, Canvas canvas) {
        super.c(list, positionOffset, startX, flag, canvas);
    }

    /**
     * Draws only the c/3 dot, using whatever style and stroke width the paint already has. It does
     * not force FILL, so a paint left in STROKE by b or f draws an outline here.
     */
    @Override
    public void d(a itemInfo, Canvas canvas, Paint paint) {
        canvas.drawCircle(itemInfo.a, itemInfo.b, itemInfo.c / (float)3, paint);
    }

    /**
     * Draws the same way as b, a dot plus a ring, and also leaves the paint in STROKE style with
     * the ring's stroke width.
     */
    @Override
    public void f(a itemInfo, Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(itemInfo.a, itemInfo.b, itemInfo.c / (float)3, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(itemInfo.c / (float)20);
        canvas.drawCircle(itemInfo.a, itemInfo.b, itemInfo.c, paint);
    }
}
