// Stand-in for MPAndroidChart's Highlight under its minified name e.j.b.a.g.d (returned by BarLineChartBase.k()).
package e.j.b.a.g;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;

public class d extends Highlight {
    public d(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        super(x, y, xPx, yPx, dataSetIndex, axis);
    }
}
