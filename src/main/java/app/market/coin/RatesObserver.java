/*
 * Drives periodic rate refreshes for RatesService. Each emission calls RatesService.refreshRates,
 * and the subscription's Disposable is handed to the service.
 */
package app.market.coin;

import com.garvarex.exchange.manager.RatesService;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RatesObserver implements Observer {
	public final RatesService service;

	// Every timer tick refreshes the rates.
	@Override
	public void onNext(Object t) {
		RatesService.refreshRates(service);
	}

	@Override
	public void onSubscribe(@NonNull Disposable d) {
		// The service keeps the Disposable, so the subscription can be disposed from there.
		service.disposable = d;
	}

	@Override
	public void onComplete() {
	}

	/**
	 * Errors are ignored; under RxJava's contract the stream then ends, and no further refresh
	 * happens.
	 */
	@Override
	public void onError(@NonNull Throwable e) {
	}

	public RatesObserver(RatesService service) {
		this.service = service;
	}
}
