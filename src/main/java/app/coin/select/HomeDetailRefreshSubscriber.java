/*
 * Refresh subscriber for NewHomeDetailFragment. Each emitted number triggers a reload of the trade
 * list for the fragment's current type, and the subscription handle is stored on the fragment.
 */
package app.coin.select;

import com.garvarex.exchange.ui.fragment.NewHomeDetailFragment;

import org.jetbrains.annotations.NotNull;

import p2.a.a.b.u;
import p2.a.a.c.Disposable;
import r2.j.b.Intrinsics;

/**
 * 首页详情数据刷新 Subscriber
 */
public final class HomeDetailRefreshSubscriber implements u {

    public final NewHomeDetailFragment fragment;

    public HomeDetailRefreshSubscriber(NewHomeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object obj) {
        long it = ((Number) obj).longValue();

        // curType is read on every emission, so a type switch takes effect on the next one. The
        // emitted number itself is not used.
        fragment.loadTradeList(fragment.curType);
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        Intrinsics.f(d, "d");
        fragment.disposable = d;
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Intrinsics.f(e, "e");
    }

    @Override
    public void onComplete() {
    }

}
