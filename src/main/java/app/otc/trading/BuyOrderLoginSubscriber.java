/*
 * Reacts to each emitted value by reloading the current buy order's detail, but only when
 * AppUtils.isLoggedIn returns true. The fetched detail goes to BuyOrderRefreshCallback, which
 * rebinds the activity with it.
 */
package app.otc.trading;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;

import app.api.ApiManager;
import app.util2.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public final class BuyOrderLoginSubscriber extends p2.a.a.g.c {
    public final NewVersionBuyOrderActivity activity;

    public BuyOrderLoginSubscriber(NewVersionBuyOrderActivity newVersionBuyOrderActivity) {
        this.activity = newVersionBuyOrderActivity;
    }

    @Override
    public void onNext(Object t) {
        long uid = ((Number) t).longValue();
        NewVersionBuyOrderActivity buyOrderActivity = this.activity;
        // Reload the order detail only while a user is logged in
        if (AppUtils.isLoggedIn("LoginManager.getInstance()")) {
            try {
                // ApiManager.instance is created on first use with double-checked locking, so
                // concurrent callers share one instance.
                if (ApiManager.instance == null) {
                    synchronized (ApiManager.class) {
                        if (ApiManager.instance == null) {
                            ApiManager.instance = new ApiManager(null);
                        }
                    }
                }
                ApiManager apiManager = ApiManager.instance;
                // The request uses the activity's orderId, and results are observed on the Android
                // main thread so the callback can update views.
                apiManager.getOrderDetail(buyOrderActivity.orderId).subscribeOn(p2.a.a.h.a.b).observeOn(AndroidSchedulers.mainThread()).subscribe(new BuyOrderRefreshCallback(buyOrderActivity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stream errors and completion are ignored; only onNext does any work.
     */
    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
