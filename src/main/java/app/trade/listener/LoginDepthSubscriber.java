/*
 * On each onNext while the user is logged in, asks ApiManager for the entrust orders of
 * CVCTradeFragment's current coin symbol and hands the result to CVCTradeCallback. Once logged
 * out, it clears the fragment's disposables instead.
 */
package app.trade.listener;

import app.api.ApiManager;
import app.market.coin.LoginManager;
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment;
import r2.j.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LoginDepthSubscriber extends p2.a.a.g.c {
    public final CVCTradeFragment fragment;

    @Override
    public void onComplete() {
    }

    public LoginDepthSubscriber(CVCTradeFragment cVCTradeFragment) {
        this.fragment = cVCTradeFragment;
    }

    @Override
    public void onNext(Object obj) {
        ((Number) obj).longValue();
        // The emitted value must be a Number, or the cast above throws ClassCastException.
        CVCTradeFragment cVCTradeFragment = this.fragment;
        LoginManager loginManager = LoginManager.getInstance();
        Intrinsics.b(loginManager, "LoginManager.getInstance()");
        if (!loginManager.isLogin()) {
            // When logged out, this clears the fragment's disposables and returns without sending
            // a request.
            cVCTradeFragment.disposables.clear();
            return;
        }
        // Lazily create the shared ApiManager instance
        if (ApiManager.instance == null) {
            // The second null check inside the lock means threads that both saw null construct
            // only one ApiManager.
            synchronized (ApiManager.class) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }
        ApiManager apiManager = ApiManager.instance;
        if (apiManager == null) {
            Intrinsics.l();
            throw null;
        }
        // The symbol is read on every emission, so a coin change takes effect on the next request.
        String symbol = cVCTradeFragment.coinMap.getSymbol();
        ApiManager.getEntrustOrders(apiManager, symbol, null, null, 6).subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(new CVCTradeCallback(cVCTradeFragment));
    }

    @Override
    public void onError(@NotNull Throwable th) {
        Intrinsics.f(th, "e");
    }
}
