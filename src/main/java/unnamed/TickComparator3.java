/*
 * A Comparator over items that must be QuotesData.Tick, with kind choosing the key: 0 compares
 * names, 1 and 2 compare types, and 3 compares names with the arguments swapped.
 */
package unnamed;

import com.garvarex.exchange.bean.QuotesData;

import app.common.CommonUtils;

import java.util.Comparator;

public final class TickComparator3<T> implements Comparator<T> {
    public final int kind;

    public TickComparator3(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(T first, T second) {
        switch (this.kind) {
            default: {
                throw null;
            }
            case 0: {
                return CommonUtils.compareValues(((QuotesData.Tick)first).getName(), ((QuotesData.Tick)second).getName());
            }
            case 1: {
                return CommonUtils.compareValues(((QuotesData.Tick)first).getType(), ((QuotesData.Tick)second).getType());
            }
            case 2: {
                return CommonUtils.compareValues(((QuotesData.Tick)first).getType(), ((QuotesData.Tick)second).getType());
            }
            case 3: 
        }
        // Passing second before first reverses the comparison, so kind 3 sorts in the reverse of
        // kind 0's order.
        return CommonUtils.compareValues(((QuotesData.Tick)second).getName(), ((QuotesData.Tick)first).getName());
    }
}
