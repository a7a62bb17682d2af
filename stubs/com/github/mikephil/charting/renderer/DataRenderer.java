// Stand-in for MPAndroidChart's DataRenderer: base of the chart renderers. a_3 = viewport, b = animator, e_3 = value text paint, f_2 = index bounds of the visible entries; drawData draws, e(canvas) draws the value texts, a(set) styles the value paint.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import e.j.b.a.l.h;
import e.j.b.a.l.j;
import e.j.b.a.l.k;

public abstract class DataRenderer {
    public final k a_3;
    public final e.j.b.a.a.a b;
    public final Paint e_3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint render = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final XBounds f_2 = new XBounds();

    protected DataRenderer(e.j.b.a.a.a animator, k viewPortHandler) {
        this.b = animator;
        this.a_3 = viewPortHandler;
        e_3.setTextSize(j.d(9f));
        // Left-aligns value text; MPAndroidChart's DataRenderer centres it.
        e_3.setTextAlign(Paint.Align.LEFT);
    }

    public abstract void drawData(Canvas c);

    /** Draws the value texts; nothing by default. */
    public void e(Canvas c) {
    }

    /** Applies the set's value text style to e_3. */
    public void a(IDataSet set) {
        // Takes the set's value colour and a fixed size; MPAndroidChart's applyValueTextStyle
        // applies the set's own value typeface and text size instead.
        e_3.setColor(set.x(0));
        e_3.setTextSize(j.d(9f));
    }

    /** Index range [a, b] of a set's entries within the visible x range (one extra each side). */
    public static class XBounds {
        public int a;
        public int b;

        public void set(h trans, k viewPort, IDataSet set) {
            float low = trans.pixelToValue(viewPort.content.left, 0)[0];
            float high = trans.pixelToValue(viewPort.content.right, 0)[0];
            int n = set.v0();
            a = 0;
            b = n - 1;
            while (a < n - 1 && set.E0(a + 1).getX() < low) a++;
            while (b > 0 && set.E0(b - 1).getX() > high) b--;
            b = Math.max(b, a);
        }
    }

    /** Draws every entry of data's sets as a dot of radius px (used for bubble and scatter data). */
    protected void drawPoints(Canvas c, BarLineChartBase<?> chart, ChartData<?> data, float radius) {
        if (data == null) return;
        for (IDataSet set : data.i) {
            h trans = chart.a(set.s0());
            render.setColor(set.getColor());
            render.setStyle(Paint.Style.FILL);
            float[] pt = new float[2];
            for (int n = 0; n < set.v0(); n++) {
                Entry e = set.E0(n);
                pt[0] = e.getX();
                pt[1] = e.getY() * b.b;
                trans.h(pt);
                if (a_3.isInBounds(pt[0], pt[1])) c.drawCircle(pt[0], pt[1], radius, render);
            }
        }
    }
}
