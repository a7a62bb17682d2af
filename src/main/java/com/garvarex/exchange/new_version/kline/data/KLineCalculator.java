/*
 * Fills every bar of a list with its indicator values in one pass from oldest to newest. The
 * moving averages keep running sums: each step adds the new close and drops the one that left the
 * window. BOLL rescans its 20 bars at every step. MACD, KDJ and RSI carry smoothed state from one
 * bar to the next, so every result depends on all earlier bars. The list must therefore be ordered
 * oldest first and recalculated whole after any change.
 */
package com.garvarex.exchange.new_version.kline.data;

import com.garvarex.exchange.new_version.kline.entity.KLineEntity;

import java.util.List;

/**
 * Computes the indicators of a bar series in place: MA5/10/30 and volume MA5/10, BOLL(20, 2),
 * MACD(12, 26, 9), KDJ(14, 1, 3), RSI(14) and WR(14). Values that need more bars than exist stay 0.
 */
public final class KLineCalculator {
    private KLineCalculator() {
    }

    public static void calculate(List<KLineEntity> list) {
        if (list == null || list.isEmpty()) return;
        int n = list.size();
        float sum5 = 0, sum10 = 0, sum30 = 0, vsum5 = 0, vsum10 = 0;
        float ema12 = 0, ema26 = 0, dea = 0;
        // K and D start at 50, so the first bar's K is (2 × 50 + rsv) / 3.
        float k = 50, d = 50;
        float gain = 0, loss = 0;
        for (int i = 0; i < n; i++) {
            KLineEntity e = list.get(i);
            float c = e.getClose();
            sum5 += c; sum10 += c; sum30 += c;
            vsum5 += e.getVol(); vsum10 += e.getVol();
            // Removes the value that left the window: at i = 5, sum5 drops bar 0 and holds bars 1
            // to 5.
            if (i >= 5) { sum5 -= list.get(i - 5).getClose(); vsum5 -= list.get(i - 5).getVol(); }
            if (i >= 10) { sum10 -= list.get(i - 10).getClose(); vsum10 -= list.get(i - 10).getVol(); }
            if (i >= 30) sum30 -= list.get(i - 30).getClose();
            // A window is full only from index size − 1, so MA5 first appears on the fifth bar.
            e.ma5 = i >= 4 ? sum5 / 5 : 0;
            e.ma10 = i >= 9 ? sum10 / 10 : 0;
            e.ma30 = i >= 29 ? sum30 / 30 : 0;
            e.volMa5 = i >= 4 ? vsum5 / 5 : 0;
            e.volMa10 = i >= 9 ? vsum10 / 10 : 0;

            // BOLL(20, 2)
            if (i >= 19) {
                // Mean of the last 20 closes; the deviation below divides by 20, not 19.
                float mb = 0;
                for (int t = i - 19; t <= i; t++) mb += list.get(t).getClose();
                mb /= 20;
                float var = 0;
                for (int t = i - 19; t <= i; t++) {
                    float dv = list.get(t).getClose() - mb;
                    var += dv * dv;
                }
                float sd = (float) Math.sqrt(var / 20);
                e.bollMb = mb;
                e.bollUp = mb + 2 * sd;
                e.bollDn = mb - 2 * sd;
            } else {
                e.bollMb = e.bollUp = e.bollDn = 0;
            }

            // MACD(12, 26, 9)
            if (i == 0) {
                ema12 = c;
                ema26 = c;
            } else {
                // An EMA with weight 2 / (N + 1): for N = 12 the old value keeps 11/13 and the new
                // close adds 2/13.
                ema12 = ema12 * 11 / 13 + c * 2 / 13;
                ema26 = ema26 * 25 / 27 + c * 2 / 27;
            }
            float dif = ema12 - ema26;
            // DEA is the 9-period EMA of DIF (weight 2/10).
            dea = i == 0 ? dif : dea * 8 / 10 + dif * 2 / 10;
            e.dif = dif;
            e.dea = dea;
            e.macd = (dif - dea) * 2;

            // KDJ(14, 1, 3) and WR(14)
            int from = Math.max(0, i - 13);
            float hh = e.getHigh(), ll = e.getLow();
            for (int t = from; t <= i; t++) {
                hh = Math.max(hh, list.get(t).getHigh());
                ll = Math.min(ll, list.get(t).getLow());
            }
            // A flat range (high equals low) gives 50 instead of dividing by zero. Example: low
            // 100, high 110, close 108 gives rsv 80.
            float rsv = hh == ll ? 50 : (c - ll) / (hh - ll) * 100;
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            e.k = k;
            e.d = d;
            e.j = 3 * k - 2 * d;
            // Measured from the top: the same bar gives (110 − 108) / 10 × 100 = 20.
            e.wr = hh == ll ? 0 : (hh - c) / (hh - ll) * 100;

            // RSI(14), Wilder smoothing
            if (i > 0) {
                float ch = c - list.get(i - 1).getClose();
                float up = Math.max(ch, 0), down = Math.max(-ch, 0);
                // Each average keeps 13/14 of its old value and starts from 0. The first bar has
                // no earlier close, so its RSI stays 0.
                gain = (gain * 13 + up) / 14;
                loss = (loss * 13 + down) / 14;
                e.rsi = gain + loss == 0 ? 50 : gain / (gain + loss) * 100;
            } else {
                e.rsi = 0;
            }
        }
    }
}
