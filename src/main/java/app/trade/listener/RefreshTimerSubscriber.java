/*
 * Receives the ticks of the position polling interval and asks the fragment to refresh its
 * positions on each one, ignoring the tick value itself.
 */
package app.trade.listener;

import com.garvarex.exchange.new_version.fragment.ContractTradeFragment;

import org.jetbrains.annotations.NotNull;

public final class RefreshTimerSubscriber extends p2.a.a.g.c<Long> {
    public final ContractTradeFragment fragment;

    public RefreshTimerSubscriber(ContractTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Long t) {
        ContractTradeFragment.refreshPositions(fragment);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Errors are dropped with no visible effect.
     */
    @Override
    public void onError(@NotNull Throwable e) {
    }
}
