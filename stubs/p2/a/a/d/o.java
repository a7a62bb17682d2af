// Stand-in for io.reactivex.rxjava3.functions.Function (minified p2.a.a.d.o).
package p2.a.a.d;

public interface o<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
