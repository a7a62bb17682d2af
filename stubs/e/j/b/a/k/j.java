// Stand-in for MPAndroidChart's LineChartRenderer (minified e.j.b.a.k.j): draws each line set as a polyline, optionally filled below and with circles.
package e.j.b.a.k;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;

import e.j.b.a.l.h;
import e.j.b.a.l.k;

public class j extends DataRenderer {
    protected final BarLineChartBase<?> chart;

    public j(BarLineChartBase<?> chart, e.j.b.a.a.a animator, k viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    private float[] points(LineDataSet set, h trans) {
        f_2.set(trans, a_3, set);
        int count = Math.max(0, (int) ((f_2.b - f_2.a) * b.c) + 1);
        count = Math.min(count, set.v0() - f_2.a);
        float[] pts = new float[Math.max(0, count) * 2];
        for (int n = 0; n < count; n++) {
            Entry e = set.E0(f_2.a + n);
            pts[2 * n] = e.getX();
            pts[2 * n + 1] = e.getY() * b.b;
        }
        trans.h(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = chart.getLineData();
        if (data == null) return;
        for (LineDataSet set : data.i) {
            if (set.v0() == 0) continue;
            float[] pts = points(set, chart.a(set.s0()));
            if (pts.length < 2) continue;
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            // Points are always joined by straight segments here, unlike MPAndroidChart, which
            // also draws cubic, horizontal-bezier and stepped lines by the set's mode.
            for (int n = 2; n < pts.length; n += 2) path.lineTo(pts[n], pts[n + 1]);
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(pts[pts.length - 2], a_3.content.bottom);
                fill.lineTo(pts[0], a_3.content.bottom);
                fill.close();
                render.setStyle(Paint.Style.FILL);
                render.setColor(set.getFillColor());
                // Fill alpha is fixed here, unlike MPAndroidChart, which uses the set's fill
                // alpha.
                render.setAlpha(85);
                c.drawPath(fill, render);
            }
            render.setStyle(Paint.Style.STROKE);
            render.setColor(set.getColor());
            render.setStrokeWidth(e.j.b.a.l.j.d(set.getLineWidth()));
            c.drawPath(path, render);
            if (set.isDrawCirclesEnabled()) {
                render.setStyle(Paint.Style.FILL);
                for (int n = 0; n < pts.length; n += 2) c.drawCircle(pts[n], pts[n + 1], e.j.b.a.l.j.d(3f), render);
            }
        }
    }

    @Override
    public void e(Canvas c) {
        LineData data = chart.getLineData();
        if (data == null) return;
        for (LineDataSet set : data.i) {
            if (!set.j0() || set.v0() == 0) continue;
            a(set);
            float[] pts = points(set, chart.a(set.s0()));
            for (int n = 0; n < pts.length; n += 2) {
                Entry en = set.E0(f_2.a + n / 2);
                // Labels use the axis formatter here, unlike MPAndroidChart, which formats each
                // value with the data set's own value formatter.
                c.drawText(chart.getAxis(set.s0()).getValueFormatter().getFormattedValue(en.getY()), pts[n], pts[n + 1] - e.j.b.a.l.j.d(4f), e_3);
            }
        }
    }
}
