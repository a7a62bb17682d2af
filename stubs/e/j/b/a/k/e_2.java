// Stand-in for MPAndroidChart's CandleStickChartRenderer (minified e.j.b.a.k.e_2): draws each candle (high-low shadow and open-close body); h = the chart.
package e.j.b.a.k;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.DataRenderer;

import e.j.b.a.l.k;

public class e_2 extends DataRenderer {
    public static final int INCREASING = 0xFF26A69A;
    public static final int DECREASING = 0xFFEF5350;
    /** The chart giving the candle data and transformers. */
    public final e.j.b.a.h.a.d h;

    public e_2(e.j.b.a.h.a.d chart, e.j.b.a.a.a animator, k viewPortHandler) {
        super(animator, viewPortHandler);
        this.h = chart;
    }

    @Override
    public void drawData(Canvas c) {
        CandleData data = h.getCandleData();
        if (data == null) return;
        float[] pts = new float[8];
        for (e.j.b.a.h.b.d set : data.i) {
            if (set.v0() == 0) continue;
            e.j.b.a.l.h trans = h.a(set.s0());
            f_2.set(trans, a_3, set);
            for (int n = f_2.a; n <= f_2.b && n < set.v0(); n++) {
                Entry en = set.E0(n);
                if (!(en instanceof CandleEntry)) continue;
                CandleEntry ce = (CandleEntry) en;
                float x = ce.getX(), phase = b.b;
                pts[0] = x; pts[1] = ce.getHigh() * phase;
                pts[2] = x; pts[3] = ce.getLow() * phase;
                // The body half-width is fixed at 0.35 here, unlike MPAndroidChart, which derives
                // it from the data set's bar space.
                pts[4] = x - 0.35f; pts[5] = ce.getOpen() * phase;
                pts[6] = x + 0.35f; pts[7] = ce.getClose() * phase;
                trans.h(pts);
                // Colors are fixed by close against open here, unlike MPAndroidChart, which takes
                // the increasing, decreasing and shadow colors from the data set.
                render.setColor(ce.getClose() >= ce.getOpen() ? INCREASING : DECREASING);
                render.setStrokeWidth(e.j.b.a.l.j.d(1f));
                render.setStyle(Paint.Style.FILL);
                c.drawLine(pts[0], pts[1], pts[2], pts[3], render);
                c.drawRect(Math.min(pts[4], pts[6]), Math.min(pts[5], pts[7]), Math.max(pts[4], pts[6]),
                        Math.max(Math.max(pts[5], pts[7]), Math.min(pts[5], pts[7]) + 1f), render);
            }
        }
    }

    @Override
    public void e(Canvas c) {
        CandleData data = h.getCandleData();
        if (data == null) return;
        for (e.j.b.a.h.b.d set : data.i) {
            if (!set.j0() || set.v0() == 0) continue;
            a(set);
            e.j.b.a.l.h trans = h.a(set.s0());
            f_2.set(trans, a_3, set);
            float[] pts = trans.a(set, b.c, b.b, f_2.a, f_2.b);
            for (int n = 0; n < pts.length; n += 2) {
                Entry en = set.E0(f_2.a + n / 2);
                String text = en instanceof CandleEntry ? String.valueOf(((CandleEntry) en).getClose()) : String.valueOf(en.getY());
                c.drawText(text, pts[n], pts[n + 1] - e.j.b.a.l.j.d(4f), e_3);
            }
        }
    }
}
