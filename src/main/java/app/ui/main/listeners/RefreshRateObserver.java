/*
 * Connects an RxJava stream to RefreshRateService: the subscription handle is stored on the
 * service, and every emitted item calls RefreshRateService.refreshRates.
 */
package app.ui.main.listeners;

import com.garvarex.exchange.ui.new_ui.main.RefreshRateService;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class RefreshRateObserver implements Observer {

    public final RefreshRateService service;

    public RefreshRateObserver(RefreshRateService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // The service holds the Disposable that can end the stream.
        service.disposable = d;
    }

    @Override
    public void onNext(@NonNull Object o) {
        RefreshRateService.refreshRates(service);
    }

    /**
     * Errors and completion are ignored; after either, the stream emits no more items, so
     * refreshing stops.
     */
    @Override
    public void onError(@NonNull Throwable e) {}

    @Override
    public void onComplete() {}
}
