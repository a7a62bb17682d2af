/*
 * Forwards each tick of a timer stream to the chat activity's onTick, and keeps the subscription
 * in the activity so the activity can dispose it; errors and completion are ignored.
 */
package app.otc.callback;

import com.garvarex.exchange.otc.activity.OTCIMActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 订单即时通讯计时回调
 */
public final class OTCIMObserver implements Observer {

    public final OTCIMActivity activity;

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        this.activity.disposable = d;
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onNext(Object value) {
        ((Number) value).longValue();
        // Each value must be a Number; its value is unused.
        this.activity.onTick();
    }

    @Override
    public void onComplete() {
    }

    public OTCIMObserver(OTCIMActivity activity) {
        super();
        this.activity = activity;
    }
}
