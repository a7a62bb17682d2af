/*
 * Both arguments are cast to QuotesData.Tick on every call, so only ticks may be sorted.
 * Float.compare puts NaN above every number and -0.0 below 0.0, so a NaN rose sorts last ascending
 * and first descending.
 */
package unnamed;

import com.garvarex.exchange.bean.QuotesData;

import java.util.Comparator;

/**
 * Orders QuotesData.Tick values for the change (limit) column: mode 0 by rose ascending, modes 1
 * and 2 by type, mode 3 by rose descending. Other modes throw.
 */
public final class QuotesTickLimitComparator<T> implements Comparator<T> {
    public final int mode;

    public QuotesTickLimitComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(T first, T second) {
        QuotesData.Tick a = (QuotesData.Tick) first;
        QuotesData.Tick b = (QuotesData.Tick) second;
        switch (mode) {
            case 0:
                return Float.compare(a.getRose(), b.getRose());
            case 1:
            case 2:
                return Integer.compare(a.getType(), b.getType());
            case 3:
                // Swapped arguments give descending order: roses 1.5 and -2.0 compare as -2.0
                // against 1.5, so 1.5 sorts first.
                return Float.compare(b.getRose(), a.getRose());
            default:
                throw new IllegalArgumentException("sort mode " + mode);
        }
    }
}
