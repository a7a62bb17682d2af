// Stand-in for io.reactivex.rxjava3.disposables.Disposable (minified p2.a.a.c.b); a sub-interface of the real one.
package p2.a.a.c;

public interface b extends io.reactivex.rxjava3.disposables.Disposable {
}
