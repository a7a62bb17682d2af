// Stand-in for io.reactivex.rxjava3.core.Observer (minified p2.a.a.b.u); onSubscribe reaches whichever Disposable form the class overrides.
package p2.a.a.b;

import p2.a.a.c.Disposable;
import p2.a.a.c.b;

public interface u<T> extends io.reactivex.rxjava3.core.Observer<T> {

    @Override
    default void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
        onSubscribe(Disposable.of(d));
    }

    default void onSubscribe(Disposable d) {
        onSubscribe((b) d);
    }

    /**
     * RxJava's Observer has no default here; this ignores the Disposable.
     */
    default void onSubscribe(b d) {
    }
}
