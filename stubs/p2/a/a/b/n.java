// Stand-in for io.reactivex.rxjava3.core.Observable (minified p2.a.a.b.n): a real Observable over a source; Retrofit hands these out (see RxJava3CallAdapterFactory).
package p2.a.a.b;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

public class n<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public n(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> n<T> wrap(ObservableSource<T> source) {
        // Observable.wrap checks for null and runs the assembly hook; this skips both and wraps
        // any source that is not an n.
        if (source instanceof n) {
            return (n<T>) source;
        }
        return new n<>(source);
    }

    public static n<Long> interval(long period, TimeUnit unit) {
        return wrap(Observable.interval(period, unit));
    }

    public static n<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return wrap(Observable.interval(initialDelay, period, unit));
    }

    public static n<Long> timer(long delay, TimeUnit unit) {
        return wrap(Observable.timer(delay, unit));
    }

    @Override
    protected void subscribeActual(io.reactivex.rxjava3.core.Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
