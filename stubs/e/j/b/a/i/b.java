// Stand-in for MPAndroidChart's OnChartGestureListener (minified e.j.b.a.i.b): a = gesture start, g = gesture end, b = single tap, f = double tap, h = long press, c = drag, d = scale, e = fling.
package e.j.b.a.i;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;

public interface b {
    void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void b(MotionEvent me);

    void c(MotionEvent me, float dX, float dY);

    void d(MotionEvent me, float scaleX, float scaleY);

    void e(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void f(MotionEvent me);

    void g(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void h(MotionEvent me);
}
