// Stand-in for io.reactivex.rxjava3.core.Observer under the package p2.a.a.b.
package p2.a.a.b;

public interface Observer<T> extends u<T> {
}
