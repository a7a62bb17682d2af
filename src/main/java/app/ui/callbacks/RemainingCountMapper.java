/*
 * Maps an incoming count to what remains of total, as a Long: with total 60, input 0 gives 60 and
 * input 59 gives 1.
 */
package app.ui.callbacks;

/**
 * 倒计时：剩余数量
 * */
public final class RemainingCountMapper implements p2.a.a.d.o {
    public final int total;

    public RemainingCountMapper(final int total) { this.total = total; }

    @Override
    public final Object apply(final Object o) {
        final long aLong = ((Number) o).longValue();
        return Long.valueOf(total - (aLong));
    }
}
