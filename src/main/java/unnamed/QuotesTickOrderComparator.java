/*
 * Compares QuotesData.Tick items through CommonUtils.compareStrings using the key given at
 * construction: key 0 compares names, keys 1 and 2 both compare types identically, and key 3 swaps
 * the arguments so names sort in the reverse of key 0.
 */
package unnamed;

import com.garvarex.exchange.bean.QuotesData;

import java.util.Comparator;

import app.common.CommonUtils;

public final class QuotesTickOrderComparator<T> implements Comparator<T> {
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
        // Any key other than 0 to 3 throws a NullPointerException as soon as a sort calls compare.
        throw null;
    }

    public QuotesTickOrderComparator(int i) {
        this.sortKey = i;
    }
}
