/*
 * Compares QuotesData.Tick values by a key chosen through the kind. Kind 0 compares getClose, and
 * kind 3 compares getClose with the arguments swapped to give the reverse order. Kinds 1 and 2
 * both compare getType the same way. Any other kind throws a NullPointerException on the first
 * comparison.
 */
package unnamed;

import app.common.CommonUtils;

import com.garvarex.exchange.bean.QuotesData;

import java.util.Comparator;

public final class TickComparator<T> implements Comparator<T> {
    public final int kind;

    @Override
    public final int compare(T t1, T t2) {
        switch (this.kind) {
            case 0:
                return CommonUtils.compareValues(((QuotesData.Tick) t1).getClose(), ((QuotesData.Tick) t2).getClose());
            case 1:
                return CommonUtils.compareValues(((QuotesData.Tick) t1).getType(), ((QuotesData.Tick) t2).getType());
            case 2:
                // Kind 2 gives the same result as kind 1 for every pair.
                return CommonUtils.compareValues(((QuotesData.Tick) t1).getType(), ((QuotesData.Tick) t2).getType());
            case 3:
                // This is kind 0 with t1 and t2 exchanged, so every pair is ordered the other way.
                return CommonUtils.compareValues(((QuotesData.Tick) t2).getClose(), ((QuotesData.Tick) t1).getClose());
            default:
                throw null;
        }
    }

    public TickComparator(int i) {
        this.kind = i;
    }
}
