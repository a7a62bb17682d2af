/*
 * Both arguments are cast to QuotesData.Tick on every call, so the comparator may only sort ticks;
 * the type parameter T does not enforce that, and another element type throws ClassCastException.
 */
package unnamed;

import com.garvarex.exchange.bean.QuotesData;

import java.util.Comparator;

import app.common.CommonUtils;

/**
 * Orders QuotesData.Tick values for the price column: mode 0 by close price ascending, modes 1
 * and 2 by type, mode 3 by close price descending (numeric comparison). Other modes throw.
 */
public final class PriceTickComparator<T> implements Comparator<T> {
    public final int mode;

    public PriceTickComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(T first, T second) {
        QuotesData.Tick a = (QuotesData.Tick) first;
        QuotesData.Tick b = (QuotesData.Tick) second;
        switch (mode) {
            case 0:
                return CommonUtils.compare(a.getClose(), b.getClose());
            case 1:
            case 2:
                return Integer.compare(a.getType(), b.getType());
            case 3:
                // Descending comes from swapping the arguments: closes 2 and 5 compare as 5
                // against 2, giving 1, so 5 sorts first.
                return CommonUtils.compare(b.getClose(), a.getClose());
            default:
                throw new IllegalArgumentException("sort mode " + mode);
        }
    }
}
