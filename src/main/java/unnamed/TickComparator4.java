/*
 * Orders QuotesData.Tick values for sorting market lists, with the comparison field and direction
 * fixed by the kind passed at construction. Each case casts both arguments to QuotesData.Tick, so
 * sorting any other element type fails with a ClassCastException.
 */
package unnamed;

import app.common.CommonUtils;
import com.garvarex.exchange.bean.QuotesData;

import java.util.Comparator;

/**
 * 按 kind 比较行情：0 涨跌幅升序，1、2 类型升序，3 涨跌幅降序
 */
public final class TickComparator4<T> implements Comparator<T> {
    public final int kind;

    @Override
    public final int compare(T t1, T t2) {
        switch (kind) {
            case 0: {
                QuotesData.Tick tick2 = (QuotesData.Tick) t2;
                // t1 is passed first, so CommonUtils.compareValues orders by rose in its own
                // direction.
                return CommonUtils.compareValues(((QuotesData.Tick) t1).getRose(), tick2.getRose());
            }
            case 1: {
                QuotesData.Tick tick2 = (QuotesData.Tick) t1;
                // Cases 1 and 2 are identical, so either kind gives the same ordering by type.
                return CommonUtils.compareValues(tick2.getType(), ((QuotesData.Tick) t2).getType());
            }
            case 2: {
                QuotesData.Tick tick2 = (QuotesData.Tick) t1;
                return CommonUtils.compareValues(tick2.getType(), ((QuotesData.Tick) t2).getType());
            }
            case 3: {
                QuotesData.Tick tick2 = (QuotesData.Tick) t2;
                // The rose values are passed in the opposite order from case 0, which reverses
                // that ordering.
                return CommonUtils.compareValues(tick2.getRose(), ((QuotesData.Tick) t1).getRose());
            }
            default: {
                // An unknown kind throws a NullPointerException on the first comparison, and that
                // aborts the sort.
                throw null;
            }
        }
    }

    public TickComparator4(int kind) {
        this.kind = kind;
    }
}
