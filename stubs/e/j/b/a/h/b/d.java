// Stand-in for MPAndroidChart's ICandleDataSet (minified e.j.b.a.h.b.d): a data set of CandleEntry values.
package e.j.b.a.h.b;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public interface d extends IDataSet {
}
