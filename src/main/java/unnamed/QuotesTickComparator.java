/*
 * Orders QuotesData.Tick items by a key chosen at construction, comparing through
 * CommonUtils.compareValues. Index 0 orders by close price, indexes 1 and 2 both order by type,
 * and index 3 orders by close in reverse. Any other index throws a NullPointerException.
 */
package unnamed;

import com.garvarex.exchange.bean.QuotesData;

import java.util.Comparator;

import app.common.CommonUtils;

public final class QuotesTickComparator<T> implements Comparator<T> {

    // Selects the sort key and direction.
    public final int caseIndex;

    public QuotesTickComparator(int i) {
        this.caseIndex = i;
    }

    @Override
    public final int compare(T tick, T o2) {
        switch(this.caseIndex) {
            case 0: {
                return CommonUtils.compareValues(((QuotesData.Tick)tick).getClose(), ((QuotesData.Tick)o2).getClose());
            }
            case 1: 
            case 2: 
            {
                return CommonUtils.compareValues(((QuotesData.Tick)tick).getType(),
                        ((QuotesData.Tick)o2).getType());
            }
            case 3: {
                // The arguments are swapped relative to case 0, so this gives the exact reverse of
                // that order for any pair of ticks.
                return CommonUtils.compareValues(((QuotesData.Tick)o2).getClose(),
                        ((QuotesData.Tick)tick).getClose());
            }
        }
        throw null;
    }
}
