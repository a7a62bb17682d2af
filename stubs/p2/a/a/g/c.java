// Stand-in for io.reactivex.rxjava3.observers.DisposableObserver (minified p2.a.a.g.c).
package p2.a.a.g;

import io.reactivex.rxjava3.observers.DisposableObserver;

import p2.a.a.c.Disposable;

public abstract class c<T> extends DisposableObserver<T> implements Disposable {
}
