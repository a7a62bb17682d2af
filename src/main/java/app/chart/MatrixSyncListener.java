/*
 * Keeps target charts aligned with a source chart. Every callback of e.j.b.a.i.b ignores its
 * arguments and calls syncMatrices. That copies the source view-port matrix (field a) into each
 * visible target and hands the result to the target handler's o with refresh set to true. Only the
 * source chart is read, so targets never push changes back unless they have their own listener.
 */
package app.chart;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;

public class MatrixSyncListener implements e.j.b.a.i.b {

    public final BarLineChartBase sourceChart;
    /**
     * Varargs targets. An empty array makes every sync a no-op.
     */
    public final Chart[] targetCharts;

    public MatrixSyncListener(BarLineChartBase sourceChart, Chart... targetCharts) {
        this.sourceChart = sourceChart;
        this.targetCharts = targetCharts;
    }

    @Override
    public void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        syncMatrices();
    }

    @Override
    public void b(MotionEvent me) {
        syncMatrices();
    }

    @Override
    public void c(MotionEvent me, float dX, float dY) {
        syncMatrices();
    }

    @Override
    public void d(MotionEvent me, float scaleX, float scaleY) {
        syncMatrices();
    }

    @Override
    public void e(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        syncMatrices();
    }

    @Override
    public void f(MotionEvent me) {
        syncMatrices();
    }

    @Override
    public void g(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        syncMatrices();
    }

    @Override
    public void h(MotionEvent me) {
        syncMatrices();
    }

    public void syncMatrices() {
        // Fresh nine-value buffers on each sync, in android.graphics.Matrix's 3x3 row-major order.
        float[] val1 = new float[9];
        float[] val2 = new float[9];

        Matrix m1 = sourceChart.getViewPortHandler().a;
        m1.getValues(val1);

        for(Chart chart : targetCharts) {
            // INVISIBLE or GONE targets are skipped. They keep their old matrix until a sync
            // happens while they are visible.
            if(chart.getVisibility() == View.VISIBLE) {
                Matrix m2 = chart.getViewPortHandler().a;
                m2.getValues(val2);
                // All nine entries are copied, so the target ends as an exact copy of the source
                // matrix.
                val2[Matrix.MSCALE_X] = val1[Matrix.MSCALE_X];
                val2[Matrix.MSKEW_X] = val1[Matrix.MSKEW_X];
                val2[Matrix.MTRANS_X] = val1[Matrix.MTRANS_X];
                val2[Matrix.MSKEW_Y] = val1[Matrix.MSKEW_Y];
                val2[Matrix.MSCALE_Y] = val1[Matrix.MSCALE_Y];
                val2[Matrix.MTRANS_Y] = val1[Matrix.MTRANS_Y];
                val2[Matrix.MPERSP_0] = val1[Matrix.MPERSP_0];
                val2[Matrix.MPERSP_1] = val1[Matrix.MPERSP_1];
                val2[Matrix.MPERSP_2] = val1[Matrix.MPERSP_2];
                m2.setValues(val2);

                // setValues must run before this call so o receives the updated matrix.
                chart.getViewPortHandler().o(m2, chart, true);
            }
        }
    }
}
