// Stand-in for io.reactivex.rxjava3.disposables.Disposable under the package p2.a.a.c; also a p2.a.a.c.b, so both names meet.
package p2.a.a.c;

public interface Disposable extends b {

    /** Hands a library Disposable to code typed with the minified names. */
    static Disposable of(io.reactivex.rxjava3.disposables.Disposable disposable) {
        // RxJava lacks this; a plain Disposable gets a fresh view per call.
        if (disposable instanceof Disposable) {
            return (Disposable) disposable;
        }
        return new Disposable() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
