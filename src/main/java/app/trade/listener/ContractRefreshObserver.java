/*
 * Observer that runs three refreshes of the contract trade screen on each emitted item: orders,
 * then balance, then positions. Completion and errors are ignored here.
 */
package app.trade.listener;

import com.garvarex.exchange.new_version.fragment.ContractTradeFragment;

import org.jetbrains.annotations.NotNull;

public final class ContractRefreshObserver extends p2.a.a.g.c {
    public final ContractTradeFragment fragment;


    public ContractRefreshObserver(ContractTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onNext(Object result) {
        ((Number) result).longValue();
        fragment.refreshOrders();
        fragment.refreshBalance();
        ContractTradeFragment.refreshPositions(fragment);
    }
}
