// Stand-in for MPAndroidChart's CandleDataProvider (minified e.j.b.a.h.a.d): gives the candle data and a(side) = the value-to-pixel transformer of an axis side.
package e.j.b.a.h.a;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;

import e.j.b.a.l.h;

public interface d {
    CandleData getCandleData();

    h a(YAxis.AxisDependency side);
}
