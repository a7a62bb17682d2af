/*
 * Refresh subscriber for LikesFragment. Each emitted number triggers loadTopData, and the
 * subscription handle is stored in fragment.subscription. Errors and completion do nothing further
 * here.
 */
package app.coin.select;

import com.garvarex.exchange.ui.fragment.LikesFragment;

import org.jetbrains.annotations.NotNull;

import p2.a.a.b.u;
import p2.a.a.c.Disposable;
import r2.j.b.Intrinsics;

/**
 * 数据刷新 Subscriber
 */
public final class RefreshSubscriber implements u {

    public final LikesFragment fragment;

    public RefreshSubscriber(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object obj) {
        long it = ((Number) obj).longValue();
        // The emission only has to be a Number; its value does not affect the reload.
        fragment.loadTopData();
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        Intrinsics.f(d, "d");
        fragment.subscription = d;
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Intrinsics.f(e, "e");
    }

    @Override
    public void onComplete() {
    }
}
