/*
 * Comparator over QuotesData.Tick values, chosen by kind and computed through
 * CommonUtils.compareValues. Kind 0 orders by close ascending, kind 3 by close descending, and
 * kinds 1 and 2 both by type ascending.
 */
package unnamed;

import com.garvarex.exchange.bean.QuotesData;

import java.util.Comparator;

import app.common.CommonUtils;

/**
 * T is not checked; elements that are not QuotesData.Tick throw a ClassCastException during the
 * sort.
 */
public final class TickComparator2<T> implements Comparator<T> {
    public final int kind;

    public TickComparator2(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(T o1, T o2) {
        switch (this.kind) {
            case 0:
                return CommonUtils.compareValues(((QuotesData.Tick) o1).getClose(), ((QuotesData.Tick) o2).getClose());
            case 1:
                return CommonUtils.compareValues(((QuotesData.Tick) o1).getType(), ((QuotesData.Tick) o2).getType());
            case 2:
                return CommonUtils.compareValues(((QuotesData.Tick) o1).getType(), ((QuotesData.Tick) o2).getType());
            case 3:
                // The arguments are swapped, which reverses the order of kind 0.
                return CommonUtils.compareValues(((QuotesData.Tick) o2).getClose(), ((QuotesData.Tick) o1).getClose());
            default:
                throw null;
        }
    }
}
