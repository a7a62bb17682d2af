/*
 * Observer whose onNext, on each emitted number, rereads the orderId extra from the activity's
 * launching intent, stores it on the activity and requests that order's details.
 * OrderDetailCallback2 then handles the response. Each emission starts a new detail request, and
 * onComplete does nothing.
 */
package app.otc.callback;

import android.content.Intent;

import com.garvarex.exchange.otc.activity.BuyPlaceOrderActivity;

import app.api.ApiManager;

import org.jetbrains.annotations.NotNull;

public final class OrderIdObserver extends p2.a.a.g.c {
    public final BuyPlaceOrderActivity activity;

    public OrderIdObserver(BuyPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        String.valueOf(((Number) result).longValue());
        Intent intent = activity.getIntent();
        String orderIdString = intent != null?intent.getStringExtra("orderId"):null;
        // If the intent or its orderId extra is missing, the method ends by throwing, before any
        // request is sent.
        if (orderIdString == null) {
            r2.j.b.g.l();
            throw null;
        }
        // The id is stored on the activity before the request so that other callbacks, such as
        // BuyOrderStateCallback, read the same value.
        activity.orderId = orderIdString;
        // lazily create the shared API client
        if (ApiManager.instance == null) {
            synchronized (ApiManager.class) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }
        ApiManager apiManager = ApiManager.instance;
        if (apiManager == null) {
            r2.j.b.g.l();
            throw null;
        }
        // OrderDetailCallback2 receives the same activity, so its status check acts on this
        // screen's disposables.
        apiManager.getOtcOrderDetail(activity.orderId).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new OrderDetailCallback2(activity));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NotNull Throwable e) {
        r2.j.b.g.f(e, "e");
    }
}
