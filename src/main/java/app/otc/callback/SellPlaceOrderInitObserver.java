/*
 * On each value from the stream it subscribes to, reads the order id from the activity's intent,
 * stores it in the activity and requests that order's detail. SellPlaceOrderCallback handles the
 * detail on the main thread; errors and completion are ignored.
 */
package app.otc.callback;

import android.content.Intent;

import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity;

import app.api.ApiManager;
import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 计时触发时获取订单详情
 */
public final class SellPlaceOrderInitObserver extends p2.a.a.g.c {

    public final SellPlaceOrderActivity activity;

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onNext(Object value) {
        ((Number) value).longValue();
        SellPlaceOrderActivity orderActivity = this.activity;
        Intent intent = orderActivity.getIntent();
        String orderId;
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        } else {
            orderId = null;
        }
        // A missing intent or orderId extra throws here, before any request is sent.
        if (orderId == null) {
            throw new NullPointerException();
        }
        orderActivity.orderId = orderId;
        // Lazily creates the shared ApiManager under double-checked locking.
        if (ApiManager.instance == null) {
            synchronized (ApiManager.class) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }

        ApiManager apiManager = ApiManager.instance;

        // Each value sends a fresh detail request.
        apiManager.getOtcOrderDetail(orderActivity.orderId)
                .subscribeOn(p2.a.a.h.a.b).observeOn(AndroidSchedulers.mainThread()).subscribe(new SellPlaceOrderCallback(orderActivity));
    }

    @Override
    public void onComplete() {
    }

    public SellPlaceOrderInitObserver(SellPlaceOrderActivity activity) {
        super();
        this.activity = activity;
    }
}
