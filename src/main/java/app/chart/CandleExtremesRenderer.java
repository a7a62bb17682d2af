package app.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import app.util2.AppUtils;
import e.j.b.a.k.e_2;
import e.j.b.a.l.h;
import e.j.b.a.l.j;
import e.j.b.a.l.k;
import e.l.a.l;

import java.util.List;

public class CandleExtremesRenderer extends e_2 {
    public CandleExtremesRenderer(e.j.b.a.h.a.d chart, e.j.b.a.a.a animator, k viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void e(Canvas canvas) {
        List<e.j.b.a.h.b.d> dataSets = h.getCandleData().i;
        for (int i = 0; i < dataSets.size(); i++) {
            e.j.b.a.h.b.d set = dataSets.get(i);
            if (set.j0() && set.v0() != 0) {
                int idx;
                float[] vals;
                e.j.b.a.h.b.d candleDataSet = set;
                a(candleDataSet);
                h trans = h.a(candleDataSet.s0());
                // Clamped at zero; it is the offset that turns a pair index back into an entry
                // index.
                int minx = Math.max(this.f_2.a, 0);
                int maxx = Math.min(this.f_2.b + 1, set.v0());
                e.j.b.a.a.a animator = b;
                float[] tmpVals = trans.a(candleDataSet, animator.c, animator.b, this.f_2.a, this.f_2.b);
                j.d(5.0f);
                CandleEntry highest = null;
                CandleEntry lowest = null;
                boolean firstFound = true;
                // tmpVals holds x,y pairs, hence the step of two; idx 6 is the fourth pair, entry
                // minx + 3. The scan stops at the first pair whose x fails a_3.h.
                for (idx = 0; idx < tmpVals.length; idx += 2) {
                    if (a_3.h(tmpVals[idx])) {
                        float x = tmpVals[idx];
                        float y = tmpVals[idx + 1];
                        if (a_3.g(x) && a_3.k(y)) {
                            CandleEntry candleEntry = (CandleEntry) set.E0(idx / 2 + minx);
                            if (candleEntry == null) {
                                throw new NullPointerException();
                            }
                            // The first qualifying entry seeds both extremes, so the comparisons
                            // below never read null.
                            if (firstFound) {
                                highest = candleEntry;
                                lowest = candleEntry;
                                firstFound = false;
                            }
                            // Strict comparisons keep the earliest entry when several share the
                            // same high or low.
                            if (candleEntry.getHigh() > highest.getHigh()) highest = candleEntry;
                            if (candleEntry.getLow() < lowest.getLow()) lowest = candleEntry;
                        }
                    } else {
                        break;
                    }
                }
                // No entry qualified, so nothing is drawn for this set.
                if (highest == null) continue;
                String text2 = l.i1(Float.toString(highest.getHigh())) + " →";
                int offsetX = j.c(e_3, text2);
                j.a(e_3, text2);
                vals = new float[2];
                vals[0] = highest.g;
                vals[1] = highest.getHigh();
                // trans.h rewrites vals in place, and the label is drawn at the resulting
                // coordinates.
                trans.h(vals);
                e_3.setColor(candleDataSet.x(0));
                // Shifted left by half of offsetX, using integer division, so an offsetX of 41
                // moves it 20.
                canvas.drawText(text2, vals[0] - ((float) (offsetX / 2)), vals[1], e_3);
                String text = AppUtils.newStringBuilder("← ").append(l.i1(Float.toString(lowest.getLow()))).toString();
                offsetX = j.c(e_3, text);
                j.a(e_3, text);
                vals = new float[2];
                vals[0] = lowest.g;
                vals[1] = lowest.getLow();
                trans.h(vals);
                e_3.setColor(candleDataSet.x(0));
                // Mirrors the high label, shifting right by half of offsetX so the arrow points
                // back at the low.
                canvas.drawText(text, vals[0] + ((float) (offsetX / 2)), vals[1], e_3);
            }
        }
    }
}
