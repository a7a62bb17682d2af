/*
 * Orders QuotesData.Tick items by a key fixed at construction, each case delegating to
 * CommonUtils.compareStrings: 0 by name, 1 and 2 both by type in the same direction, and 3 by name
 * with the arguments swapped to reverse key 0.
 */
package unnamed;

import com.garvarex.exchange.bean.QuotesData;

import java.util.Comparator;

import app.common.CommonUtils;

public final class QuotesTickComparator2<T> implements Comparator<T> {
    public final int sortKey;

    @Override
    public final int compare(T t, T t2) {
        int i = sortKey;
        if (i == 0) {
            return CommonUtils.compareStrings(((QuotesData.Tick) t).getName(), ((QuotesData.Tick) t2).getName());
        }
        if (i == 1) {
            return CommonUtils.compareStrings(((QuotesData.Tick) t).getType(), ((QuotesData.Tick) t2).getType());
        }
        if (i == 2) {
            return CommonUtils.compareStrings(((QuotesData.Tick) t).getType(), ((QuotesData.Tick) t2).getType());
        }
        if (i == 3) {
            return CommonUtils.compareStrings(((QuotesData.Tick) t2).getName(), ((QuotesData.Tick) t).getName());
        }
        // Any key outside 0 to 3 throws a NullPointerException on the first comparison.
        throw null;
    }

    public QuotesTickComparator2(int i) {
        this.sortKey = i;
    }
}
