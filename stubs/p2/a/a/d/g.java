// Stand-in for io.reactivex.rxjava3.functions.Consumer (minified p2.a.a.d.g).
package p2.a.a.d;

public interface g<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
