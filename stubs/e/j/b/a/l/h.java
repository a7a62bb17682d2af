// Stand-in for MPAndroidChart's Transformer (minified e.j.b.a.l.h): converts values to pixels for one axis side (h = points in place, a = a candle set's visible points) and pixels back to values.
package e.j.b.a.l;

import android.graphics.Matrix;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

public class h {
    private final k viewPort;
    private final Matrix valueToPx = new Matrix();
    private final Matrix all = new Matrix();
    private final Matrix inverse = new Matrix();

    public h(k viewPort) {
        this.viewPort = viewPort;
    }

    /** Maps [xMin, xMin+xRange] x [yMin, yMin+yRange] onto the content area (y up). */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        float w = viewPort.content.width(), hgt = viewPort.content.height();
        valueToPx.reset();
        valueToPx.postTranslate(-xMin, -yMin);
        // A zero range scales by 1 here, while MPAndroidChart's Transformer turns an infinite
        // scale into 0.
        valueToPx.postScale(xRange == 0 ? 1 : w / xRange, yRange == 0 ? -1 : -hgt / yRange);
        valueToPx.postTranslate(0, hgt);
    }

    private Matrix matrix() {
        all.set(valueToPx);
        all.postConcat(viewPort.a);
        all.postTranslate(viewPort.content.left, viewPort.content.top);
        return all;
    }

    /** Values {x0, y0, x1, y1, ...} to pixels, in place. */
    public void h(float[] pts) {
        matrix().mapPoints(pts);
    }

    /** Pixel to value. */
    public float[] pixelToValue(float x, float y) {
        float[] p = {x, y};
        matrix().invert(inverse);
        inverse.mapPoints(p);
        return p;
    }

    /** Pixels of the entries from..to of set: x and the high (y * phaseY). */
    public float[] a(e.j.b.a.h.b.d set, float phaseX, float phaseY, int from, int to) {
        int count = Math.max(0, (int) ((to - from) * phaseX) + 1);
        count = Math.min(count, Math.max(0, set.v0() - from));
        float[] pts = new float[count * 2];
        for (int n = 0; n < count; n++) {
            Entry e = set.E0(from + n);
            pts[2 * n] = e.getX();
            pts[2 * n + 1] = (e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getY()) * phaseY;
        }
        h(pts);
        return pts;
    }
}
