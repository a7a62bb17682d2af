// Stand-in for io.reactivex.rxjava3.core.Flowable (minified p2.a.a.b.h): b = intervalRange, c = observeOn, a = doOnEach(4), d = subscribe().
package p2.a.a.b;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDoOnEach;

import p2.a.a.c.Disposable;

public class h<T> extends Flowable<T> {
    private final Publisher<T> source;

    public h(Publisher<T> source) {
        this.source = source;
    }

    public static h<Long> b(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return new h<>(Flowable.intervalRange(start, count, initialDelay, period, unit));
    }

    public final h<T> c(Scheduler scheduler) {
        return new h<>(observeOn(scheduler));
    }

    public final h<T> a(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                        Action onComplete, Action onAfterTerminate) {
        // Flowable's doOnEach null-checks each callback and runs the assembly hook; this does
        // neither.
        return new h<>(new FlowableDoOnEach<>(this, onNext, onError, onComplete, onAfterTerminate));
    }

    public final Disposable d() {
        return Disposable.of(subscribe());
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }
}
