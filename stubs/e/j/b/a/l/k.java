// Stand-in for MPAndroidChart's ViewPortHandler (minified e.j.b.a.l.k): the content area and the zoom/pan matrix (field a); o(matrix, view, invalidate) applies a new matrix; g/h/k test whether a pixel is inside the content (left/right/vertical).
package e.j.b.a.l;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class k {
    /** The zoom/pan matrix, applied in content coordinates. */
    public final Matrix a = new Matrix();
    public final RectF content = new RectF();
    private float chartWidth, chartHeight;
    private final float[] values = new float[9];

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        content.set(left, top, chartWidth - right, chartHeight - bottom);
    }

    public float getChartWidth() { return chartWidth; }
    public float getChartHeight() { return chartHeight; }

    /** Takes newMatrix (scale kept at least 1, panning kept inside the data) and redraws view if asked. */
    public Matrix o(Matrix newMatrix, View view, boolean invalidate) {
        a.set(newMatrix);
        a.getValues(values);
        // Only a floor of 1 is kept here; MPAndroidChart also clamps to the handler's minimum and
        // maximum scale and to its drag offsets.
        float sx = Math.max(1f, values[Matrix.MSCALE_X]);
        float sy = Math.max(1f, values[Matrix.MSCALE_Y]);
        values[Matrix.MSCALE_X] = sx;
        values[Matrix.MSCALE_Y] = sy;
        values[Matrix.MTRANS_X] = Math.min(0f, Math.max(-(sx - 1f) * content.width(), values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_Y] = Math.min(0f, Math.max(-(sy - 1f) * content.height(), values[Matrix.MTRANS_Y]));
        a.setValues(values);
        if (invalidate && view != null) {
            view.invalidate();
        }
        newMatrix.set(a);
        return newMatrix;
    }

    public boolean g(float x) { return content.left <= x + 1f; }
    public boolean h(float x) { return content.right >= (int) (x * 100f) / 100f - 1f; }
    public boolean k(float y) { return content.top <= y + 1f && content.bottom >= y - 1f; }
    public boolean isInBounds(float x, float y) { return g(x) && h(x) && k(y); }
}
